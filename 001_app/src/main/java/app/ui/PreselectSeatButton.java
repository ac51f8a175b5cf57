package app.ui;

/**
 * Preselect button carrying an index, a count and an amount.
 */
public class PreselectSeatButton extends PreselectButton
{
    
    /**
     * index and count start at 0 and state starts as null until they are set.
     */
    public PreselectSeatButton(
            )
    {
        super( );
    }
    
    //========================================================
    // Accessors
    //========================================================

    /** Get the index. */
    public int getIndex( )
    {
        return index;
    }

    /** Get the amount. */
    public Amount2 getState( )
    {
        return state;
    }

    /** Get the count. */
    public int getCount( )
    {
        return count;
    }

    /** Set the index. */
    public void setIndex( int index )
    {
        this.index = index;
    }

    /** Set the state. */
    public void setState( Amount2 state )
    {
        this.state = state;
    }

    /** Set the count. */
    public void setCount( int count )
    {
        this.count = count;
    }
    
    //========================================================
    // Properties
    //========================================================

    private int index;

    private int count;

    /**
     * Despite its name, state holds the button's amount. getState and setState read and write it.
     */
    private Amount2 state;

}
