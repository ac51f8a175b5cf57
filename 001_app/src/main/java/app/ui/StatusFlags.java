package app.ui;

public class StatusFlags
{
    private String label;
    private int flags;

    /**
     * Create an empty flags
     */
    public StatusFlags()
    {
        label = "";
        flags = 0;
    }

    public void reset()
    {
        flags = 0;
        label = "";
    }

    /**
     * Returns the bit flags.
     *
     * @return int
     */
    public int getFlags()
    {
        return flags;
    }

    public boolean isFlagSet( int i )
    {
        // Flag i is the bit value 1 << i, so flag 2 is the value 4.
        return ( flags & ( 1 << i ) ) > 0;
    }

    public boolean isLabel( String label )
    {
        // A null label set through setLabel matches nothing, not even null.
        if ( this.label == null )
        {
            return false;
        }

        return this.label.equals( label );
    }

    public void setLabel( String label )
    {
        this.label = label;
    }

    /**
     * Sets the flag if it is not set, otherwise clears it.
     */
    public void toggleFlag( int i )
    {
        // XOR flips only bit i, so toggling twice restores the original value.
        flags = flags ^ ( 1 << i );
    }

    /**
     * Returns the label followed by the first five flag bits.
     */
    @Override
    public String toString()
    {
        // Example: label "a" with flags 5 gives "a:10100( 5 )". Bits 0 to 4 are shown lowest
        // first, while the number covers all bits.
        String s = label + ":";

        for ( int i = 0; i < 5; i++ )
        {
            if ( ( flags & ( 1 << i ) ) > 0 )
            {
                s += "1";
            }
            else
            {
                s += "0";
            }
        }

        return s + "( " + flags + " )";
    }

}
