/*
 * Static helpers that format dates, times and whole numbers in the default locale; each call gets
 * a fresh format from DateFormat or NumberFormat.
 */
package app.ui;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

/**
 * Formats of dates, times and whole numbers shown in the tournament lists.
 */
public class DateFormats
{
    public static String formatTime(Date date)
    {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
    }

    public static String formatTimeWithSeconds(Date date)
    {
        return DateFormat.getTimeInstance(DateFormat.MEDIUM).format(date);
    }

    public static String formatShortDateTime(Date date)
    {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }

    public static String formatFullDateTime(Date date)
    {
        // Writes the date in FULL style and the time in SHORT style.
        return DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(date);
    }

    public static String formatNumber(long number)
    {
        // Uses the locale's integer format with grouping, so in an English locale 1234567 becomes
        // 1,234,567.
        return NumberFormat.getIntegerInstance().format(number);
    }
}
