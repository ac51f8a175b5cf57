package app.ui;

/**
 * Mutable value holder.
 */
public abstract class AbstractValueHolder extends SerializableMessage
{
    /**
     * The held value
     */
    private int value;
    
    /**
     * Sets the held amount.
     * 
     * @param wonAmount the amount to set
     */
    public void setValue(final int wonAmount)
    {
        // Stores any int as given, negatives included, without a range check.
        this.value = wonAmount;
    }

    /**
     * The held value: of a request from the server, its message id, which its reply carries.
     */
    public int getValue()
    {
        return value;
    }
}
