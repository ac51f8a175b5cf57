package app.ui;

/**
 * This class defines linked string names.
 * 
 */
public class TrademarkKeys {

    /** Root string. */
    public final static TrademarkKeys BRAND = new TrademarkKeys("brand");

    /** Root keyword to specify the GUI skin. */
    public final static TrademarkKeys SKIN = new TrademarkKeys("skin");

    /** Root keyword to specify trademark branding. */
    public final static TrademarkKeys TRADEMARK = new TrademarkKeys("trademark");

    private final String value;

    /**
     * newValue must not be null, since hashCode calls value.hashCode().
     */
    public TrademarkKeys(String newValue) {
        this.value = newValue;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The hash depends only on the wrapped string.
     */
    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return this.value;
    }
}
