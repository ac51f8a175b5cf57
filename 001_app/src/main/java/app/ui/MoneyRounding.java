/*
 * Derives a blind from an initial blind. One cent stays as it is, 2500 cents gives $15, 7500 gives
 * $50, and any other amount is halved with truncation.
 */
package app.ui;

public class MoneyRounding{
    public static Amount2 roundBlind(Amount2 initialBlind){
        long blindCents = initialBlind.getCents();

        if(blindCents == 1)
            return initialBlind;

        if(blindCents == 2500)
            return Amount2.fromWholeDollars(15);

        if(blindCents == 7500)
            return Amount2.fromWholeDollars(50);

        return initialBlind.dividedBy(2);
    }
}
