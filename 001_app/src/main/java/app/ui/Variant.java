/*
 * A fixed set of codes with labels. Each value is registered in a code map when it is built, so
 * fromCode can turn a stream integer back into the shared instance.
 */
package app.ui;

import java.util.HashMap;

public class Variant {
	/**
	 * Must be declared before the constants, because static initializers run in order and each
	 * constructor writes to this map.
	 */
	private static HashMap BY_CODE = new HashMap();

    public static Variant NONE = new Variant(0, "NONE");
    public static Variant PBA = new Variant(1, "PBA");
	public static Variant TBA = new Variant(2, "TBA");
	
	private final int code;
	private final String label;

    private Variant(int code, String label) {
        this.code = code;
        this.label = label;

		Integer key = new Integer(code);
		
		// A duplicate code throws, which keeps every code unique.
		if (BY_CODE.containsKey(key))
			throw new IllegalArgumentException("Value already exist: " + code);
		
		BY_CODE.put(key, this);
    }
    
    public int getCode() { return code; }

    public static Variant fromCode(int code)
    {
        Variant v = (Variant)BY_CODE.get(new Integer(code));
        // An unknown code throws instead of returning null.
        if (v == null)
	        throw new IllegalArgumentException("No such value: " + code);
	    return v;
    }
    
    public String toString()
    {
        return label;
    }
    
    public int hashCode()
    {
        return code;
    }
}
