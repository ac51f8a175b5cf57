package app.ui;

/**
 * Base of the classes with a fixed set of named instances.
 */
public abstract class NamedEnum
{
    private final String name;

    public NamedEnum(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}
