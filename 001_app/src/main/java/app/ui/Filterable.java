package app.ui;

/**
 * A list row that can tell whether it is the row a key (an id, the shown object) looks for.
 */
public interface Filterable {

    boolean matches(Object key, Object value);
}
