/*
 * Two named storage modes, CURRENT and STORING; the private constructor allows no others.
 */
package app.ui;

public class StorageMode extends NamedEnum {
    public static final StorageMode CURRENT = new StorageMode("CURRENT");
    public static final StorageMode STORING = new StorageMode("STORING");
    
    private StorageMode(String description) {
    	super(description);
    }
}
