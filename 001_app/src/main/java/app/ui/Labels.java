package app.ui;

/**
 * Symbol and code of the currency that real money is shown in.
 */
public class Labels
{
    public static String getRealMoneyLabel()
    {
        return currencySymbol();
    }

    public static String currencySymbol()
    {
        return Currency.EURO.getSymbol();
    }

    public static String currencyCode()
    {
        return Currency.EURO.getCode();
    }
}
