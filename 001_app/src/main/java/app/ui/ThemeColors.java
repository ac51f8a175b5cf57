/*
 * Static getters that each resolve one StyleKey constant to a Color through StyleKey.colorOf at
 * every call; this class keeps no state of its own. The getter names do not follow the key names,
 * so check the key before changing or reusing a getter.
 */
package app.ui;

import java.awt.Color;

/**
 * Accessors for configured theme colors.
 */
public class ThemeColors
{
    /**
     * Returns the configured dialog background color.
     * 
     * @return the dialog background color
     */
    public static Color getBackgroundColor()
    {
        return StyleKey.colorOf( StyleKey.DIALOG_BACKGROUND );
    }

    public static Color getForegroundColor()
    {
        return StyleKey.colorOf( StyleKey.DIALOG_FOREGROUND );
    }

    public static Color getBorderColor()
    {
        return StyleKey.colorOf( StyleKey.DIALOG_TITLE_FOREGROUND );
    }

    public static Color getHighlightColor()
    {
        return StyleKey.colorOf( StyleKey.DIALOG_OBJECT_BACKGROUND );
    }

    public static Color getShadowColor()
    {
        return StyleKey.colorOf( StyleKey.DIALOG_OBJECT_FOREGROUND );
    }

    public static Color getTextColor()
    {
        // Text color is read from the tournament area background key.
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_BACKGROUND );
    }

    public static Color getLinkColor()
    {
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_FOREGROUND );
    }

    public static Color getErrorColor()
    {
        // The error and warning colors come from the tournament area table foreground and
        // background keys respectively.
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_TABLE_FOREGROUND );
    }

    public static Color getWarningColor()
    {
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_TABLE_BACKGROUND );
    }

    public static Color getSuccessColor()
    {
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_DESCRIPTION_FOREGROUND );
    }

    public static Color getAccentColor()
    {
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_DESCRIPTION_BACKGROUND );
    }

    public static Color getMutedColor()
    {
        // The past, present and future schedule keys back the muted, selection and disabled
        // colors, in that order.
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_SCHEDULE_PAST );
    }

    public static Color getSelectionColor()
    {
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_SCHEDULE_PRESENT );
    }

    public static Color getDisabledColor()
    {
        return StyleKey.colorOf( StyleKey.TOURNAMENTAREA_SCHEDULE_FUTURE );
    }
}
