/*
 * Immutable holder of a name, a description, notes and four Amount2 values. Every field is set
 * once in the constructor and read back through plain getters.
 */
package app.ui;

/**
 * Account summary of the cashier: name, description, notes and four amounts.
 */
public class ScoringRule
{
    private final String name;
    private final String description;
    private final String notes;
    private final Amount2 minValue;
    private final Amount2 maxValue;
    private final Amount2 defaultValue;
    private final Amount2 fallbackValue;

    /**
     * Stores the arguments as given and checks nothing, so null values pass through, and so does a
     * minValue above maxValue or a defaultValue or fallbackValue outside that span.
     */
    public ScoringRule(String name, String description, String notes, Amount2 minValue, Amount2 maxValue,
                       Amount2 defaultValue, Amount2 fallbackValue)
    {
        this.name = name;
        this.description = description;
        this.notes = notes;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public String getNotes()
    {
        return notes;
    }

    public Amount2 getMinValue()
    {
        return minValue;
    }

    public Amount2 getMaxValue()
    {
        return maxValue;
    }

    public Amount2 getDefaultValue()
    {
        return defaultValue;
    }

    public Amount2 getFallbackValue()
    {
        return fallbackValue;
    }
}
