package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Encapsulates a chip value in a common currency.
 */
public class Money {
    /**
     * Empty amounts in the real-money and the token currency.
     */
    public static final Money CHIPS  = new Money(AccountType.REAL);
    public static final Money TOKENS = new Money(AccountType.VIP);

    /**
     * The format of the value (x.yy).
     */
    private static NumberFormat twoDecimalFormat;
    private static NumberFormat wholeFormat;
    private static NumberFormat ungroupedFormat;

    static {
        twoDecimalFormat = DecimalFormat.getNumberInstance(Locale.US);
        twoDecimalFormat.setMaximumFractionDigits(2);
        twoDecimalFormat.setMinimumFractionDigits(2);

        wholeFormat = DecimalFormat.getNumberInstance(Locale.US);
        wholeFormat.setMaximumFractionDigits(0);
        wholeFormat.setMinimumFractionDigits(0);

        ungroupedFormat = DecimalFormat.getNumberInstance(Locale.US);
        ungroupedFormat.setMaximumFractionDigits(2);
        ungroupedFormat.setMinimumFractionDigits(2);
        ungroupedFormat.setGroupingUsed(false);
    }

    public static final Money ZERO = new Money(AccountType.REAL, Amount2.ZERO);

    /**
     * The currency of this amount of money.
     */
    private final AccountType currency;

    /**
     * The API amount of the money.
     */
    private final Amount2 amount;

    /**
     * Creates a new Money instance.
     *
     * @param currency The currency of the money.
     */
    public Money(AccountType currency) {
        this.currency = currency;
        amount = Amount2.ZERO;
    }

    /**
     * Creates a new Money instance.
     *
     * @param currency The currency of the money.
     * @param amount   The amount represented by the instance.
     */
    public Money(AccountType currency, Amount2 amount) {
        this.currency = currency;
        this.amount = amount;
    }

    /**
     * Reads a Money instance from a data stream.
     *
     * @param in The data input stream..
     * @throws IOException
     */
    public Money(DataInputStream in) throws IOException {
        currency = AccountType.read(in);
        amount = new Amount2(in);
    }

    /**
     * Adds two amounts of money together and returns the result.
     *
     * @param other The other money.
     * @return A new instance representing the sum of the two instances.
     */
    public Money plus(Money other) {
        if (other.currency != currency) {
            throw new IllegalArgumentException("Unable to add " + other + " to " + this);
        }

        return new Money(currency, amount.plus(other.amount));
    }

    public static Money sum(Money m1, Money m2) {
        if (m1.currency != m2.currency) {
            throw new IllegalArgumentException("Unable to add " + m1 + " with " + m2);
        }

        return new Money(m1.currency, m1.amount.plus(m2.amount));
    }

    /**
     * Returns -1 if this Money's amount is less than the specified object's amount, 0 if this Money's amount is numerically equal to the
     * specified object's amount, and 1 if this Money's amount is numerically greater than the specified object's amount.
     *
     * @param other the Object to be compared.
     * @return -1, 0 or 1 as this Money amount is numerically less than, equal to, or greater than the specified object's amount.
     */
    public int compareAmount(Object other) {
        Money that = (Money) other;

        if (that.getCurrency() != this.currency) {
            throw new IllegalArgumentException("Unable to compare " + this + " with " + other);
        }

        if (amount.isLessThan(that.getAmount())) {
            return -1;
        }

        if (amount.isGreaterThan(that.getAmount())) {
            return 1;
        }

        return 0;
    }

    /**
     * @param obj the reference object with which to compare.
     * @return true if this object is the same as the obj argument;,false</code> otherwise.
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof Money)) {
            return false;
        }

        Money that = (Money) obj;

        return (this.currency == that.currency) && this.amount.equals(that.amount);
    }

    /**
     * Formats the <code>Money</code> instance and returns the result as a string.
     *
     * @return The formatted string.
     */
    public String getText() {
        return formatStyled(DecimalDisplayMode.TRUNCATE_EVEN);
    }

    public String formatStyled(DecimalDisplayMode display) {
        boolean truncate = (amount.getCents() % 100) == 0;
        int precision;

        if ((display == DecimalDisplayMode.ALWAYS_TO_DECIMALS) || (display == DecimalDisplayMode.ALWAYS_TWO_DECIMALS_NO_CURRENCY)) {
            precision = 2;
        } else if ((display == DecimalDisplayMode.TRUNCATE_EVEN) || (display == DecimalDisplayMode.TRUNCATE_EVEN_NO_CURRENCY)) {
            precision = truncate ? 0 : 2;
        } else {
            precision = 2;
        }

        String result = (precision == 0) ? wholeFormat.format(amount.getDollars()) : twoDecimalFormat.format(amount.toDouble());

        if ((display == DecimalDisplayMode.TRUNCATE_EVEN) || (display == DecimalDisplayMode.ALWAYS_TO_DECIMALS)) {
            if (currency.isRealMoney()) {
                if (amount.isNegative()) {
                    String magnitude = (precision == 0) ? wholeFormat.format(Math.abs(amount.getCents()) / 100) : twoDecimalFormat.format(Math
                            .abs(amount.getCents()) / 100D);

                    return "-" + currency.getLabel() + magnitude;
                }

                return currency.getLabel() + result;
            } else {
                return result + " " + currency.getLabel();
            }
        } else {
            return result;
        }
    }

    /**
     * Returns the API amount of the <code>Money</code> item.
     *
     * @return The API amount of the <code>Money</code> item.
     */
    public long getValue() {
        return amount.getCents();
    }

    /**
     * Returns the number of decimal places necessary to represent the <code>Money</code> item.
     *
     * @return The number of decimal places necessary to represent the <code>Money</code> item.
     */
    public int getScale() {
        return amount.getCentsPart();
    }

    /**
     * Formats the amount of the <code>Money</code> object and returns the result as a string.
     *
     * @return The formatted string.
     */
    public String formatAmount() {
        return formatCents(amount.getCents());
    }

    /**
     * Formats a monetary object into a decimal number with two places after the radix.
     *
     * @param amount The monetary amount to display.
     * @return The formatted amount
     */
    public String formatCents(long amount) {
        if ((amount % 100) == 0) {
            return "" + (amount / 100);
        }

        return ungroupedFormat.format(amount / 100D);
    }

    /**
     * Returns the currency of the monetary value represented by the object.
     *
     * @return The currency.
     */
    public AccountType getCurrency() {
        return currency;
    }

    public boolean isZero() {
        return amount.isZero();
    }

    /**
     * Returns a hash code value for the object. This method is supported for the benefit of hashtables such as those provided by
     * <code>java.util.Hashtable</code>.
     *
     * @return The hash code value.
     * @see java.lang.Object#hashCode
     * @see java.lang.Object#equals(Object)
     * @see java.util.Hashtable
     */
    public int hashCode() {
        int result = 17;

        result = 37 * result + currency.hashCode();
        result = 37 * result + amount.hashCode();

        return result;
    }

    public boolean isPositive() {
        return amount.isPositive();
    }

    /**
     * Returns a new money instance scaled by the specified factor.
     *
     * @param factor The number of times to multiple the instance by.
     * @return The multiplied money.
     */
    public Money scaledBy(int factor) {
        return (factor == 1) ? this : new Money(currency, amount.times(factor));
    }

    public static Money scale(Money m, int factor) {
        return new Money(m.currency, m.amount.times(factor));
    }

    /**
     * Returns a <code>String</code> that represents the value of the money object.
     *
     * @return A Stringt hat represents the value of the object.
     * @see java.lang.Object#toString()
     */
    public String toString() {
        if (currency.isRealMoney()) {
            if (amount.isNegative()) {
                return "-" + currency.getLabel() + formatCents(Math.abs(amount.getCents()));
            }

            return currency.getLabel() + formatAmount();
        } else {
            return formatAmount() + currency.toString();
        }
    }

    /**
     * Indicates if the currency supports decimal values (x.yy) or only whole values (x).
     *
     * @return The format state.
     */
    public boolean isDecimalCurrency() {
        return currency.isReal();
    }

    /**
     * Outputs a serialized version of the object.
     *
     * @param out The output stream.
     * @throws IOException
     */
    public void write(DataOutputStream out) throws IOException {
        currency.writeIndex(out);
        amount.write(out);
    }

    public long getCents() {
        return amount.getCents();
    }

    public Amount2 getAmount() {
        return amount;
    }
}
