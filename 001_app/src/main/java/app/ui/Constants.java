/*
 * Shared instances for implementers: a default StyledValue and PendingActions, boxed booleans, and
 * Integers 0, 2 and 4.
 */
package app.ui;

public interface Constants
{
    StyledValue defaultOptions = new StyledValue( null);
    Boolean trueValue = Boolean.TRUE;
    Boolean falseValue = Boolean.FALSE;
    Integer two = new Integer( 2);
    Integer four = new Integer( 4);
    Integer zero = new Integer( 0);
    PendingActions defaults = new PendingActions();
}
