/*
 * Maps a primitive boolean to the shared Boolean.TRUE or Boolean.FALSE constant.
 */
package app.ui;

/**
 * Common <code>Boolean</code> manipulation routines.
 */
public class BooleanUtils
{
    public static Boolean valueOf(boolean bool)
    {
        if (bool)
        {
            return Boolean.TRUE;
        }
        else
        {
            return Boolean.FALSE;
        }
    }
}
