package app.ui;

/**
 * Marker type used as the parameter of the public {@link IntTriple} constructor.
 */
public class ConstructorAccessTag
{
}
