package app.ui;

/**
 * Allows obtaining information about table layout
 */
public interface TableLayoutProvider
{
    /**
     * Returns the slots for players on the left side.
     */
    public LabeledItem[] getLeftSlots();
    
    /**
     * Returns the slots for players on the right side.
     */
    public LabeledItem[] getRightSlots();
    
    /**
     * Returns the slots for players in the center.
     */
    public LabeledItem[] getCenterSlots();
    
    
    /**
     * Looks for a slot matching the given features.
     */
    public LabeledItem findSlot( Ident ident, Feature features );
}
