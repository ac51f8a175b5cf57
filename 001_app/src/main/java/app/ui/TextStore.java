package app.ui;

/**
 * Receives the entries of a menu definition, in document order.
 */
public interface TextStore {

    /** Switches the resource key prefix; returns the previous one. */
    String getEntry(String propertyPrefix);

    /** Opens a menu bar. */
    void addEntry(String id);

    /** Opens a menu. */
    void removeEntry(String name);

    /** Adds an item bound to the action of that id. */
    void addEntryWithValue(String id, String text);

    /** Adds a check item for the preference key. */
    void updateEntry(String id, String label);

    /** Adds a radio item that sets the preference key to the value. */
    void addEntryWithKey(String id, String label, String value);

    /** Puts a separator before the next item. */
    void flush();

    /** Opens a panel of link buttons. */
    void deleteEntry(String id);

    /** Adds a link button bound to the action of that id. */
    void updateEntryValue(String id, String value);

    /** Closes the open menu bar, menu or panel. */
    void clearEntries();
}
