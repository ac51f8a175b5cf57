package app.ui;

import java.util.Map;

/**
 * Supplies the mapping from event class names to view keys.
 */
public interface MappingSource
{
    /**
     * Keys are event class names; values must be ViewKey objects, because ViewFactory2 casts them.
     */
    Map getMappings();
}
