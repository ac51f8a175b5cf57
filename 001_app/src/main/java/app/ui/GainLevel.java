/*
 * Three fixed gain levels, each a label paired with a decibel value at or below zero, plus a
 * lookup that turns a label back into a level. The constructor rejects positive values, and parse
 * matches case-insensitively by upper-casing its input, falling back to MID.
 */
package app.ui;

/**
 * Represents gain level in decibels.
 */
public class GainLevel
{
    public final static GainLevel LOW = new GainLevel( "LOW", -12 );

    public final static GainLevel MID = new GainLevel( "MID", -6 );

    public final static GainLevel HIGH = new GainLevel( "HIGH", 0 );

    private final static GainLevel[] VALUES = { LOW, MID, HIGH };

    private final String label;

    private final float decibels;

    private GainLevel( String label, float decibels )
    {
        // Zero is allowed, so HIGH at 0 dB passes; a positive value would throw while the class
        // initializes.
        if ( decibels > 0 )
            throw new IllegalArgumentException(
                    "The value must be equal or less than zero" ); //$NON-NLS-1$
        this.label = label;
        this.decibels = decibels;
    }

    public String getLabel()
    {
        return label;
    }

    public float getDecibels()
    {
        return decibels;
    }

    @Override
    public String toString()
    {
        return label + "[" + decibels + " dB]"; //$NON-NLS-1$//$NON-NLS-2$
    }

    /**
     * Parse gain Level from a string
     * @param label
     * @return the GainLevel. MID as the default
     */
    public static GainLevel parse( final String label )
    {
        if ( label != null )
        {
            // Labels are stored in upper case, so "low" becomes "LOW" and matches LOW; null or
            // unknown text such as "max" returns MID.
            final String upperLabel = label.toUpperCase();
            for ( int i = 0, count = VALUES.length; i < count; i += 1 )
            {
                if ( VALUES[ i ].getLabel().equals( upperLabel ) )
                    return VALUES[ i ];
            }
        }
        return MID;
    }

}
