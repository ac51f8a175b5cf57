package app.ui;

/**
 * One-letter card ranks, ace low, for the short form of low hands (e.g. "8,7,5,4,A").
 */
public class RankNames
{
    public static final String[] names = { "A", "2", "3", "4", "5", "6", "7", "8", "9", "T", "J", "Q", "K" };

    public static final String[] plurals = { "As", "2s", "3s", "4s", "5s", "6s", "7s", "8s", "9s", "Ts", "Js", "Qs", "Ks" };
}
