/*
 * Holds a tournament entry fee in final fields: a cash part (cost, percent, extra fee), a VIP part
 * (cost and equivalent), a TimeWindow and a flag that picks the connector word. The full
 * constructor checks currencies, signs, fractions and the percent range through validate. The
 * stream constructor reads the fields in the same order that write emits them, so one can read
 * what the other wrote. describe builds display text whose separators and extras depend on whether
 * the viewer is SERVER or CLIENT, and toString uses the SERVER form.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Entry Fee for tournaments.
 */
public class EntryFee {

    /**
     * describe returns empty text for any fee that equals this shared instance and is not free.
     */
    public static EntryFee ZERO = new EntryFee(new Money(AccountType.REAL,Amount2.BIG));
    private final Money cashCost;
    private final int percent;
    private final Money cashExtraFee;
    private final Money vipCost;
    private final Money vipEquivalent;
    private final TimeWindow rakeInfo;
    private final boolean useAnd;

    /**
     * Delegates to the full constructor, so these defaults also go through validate.
     */
    public EntryFee() {
        this(Money.CHIPS, 0, Money.CHIPS, Money.TOKENS, Money.CHIPS, TimeWindow.EMPTY, false);
    }

    /**
     * Cash-only fee whose other parts take the no-arg defaults; cashCost must still be REAL and
     * non-negative or validate throws.
     */
    public EntryFee(Money cashCost) {
        this(cashCost, 0, Money.CHIPS, Money.TOKENS, Money.CHIPS, TimeWindow.EMPTY, false);
    }

    /**
     * Constructor validating the parameter values:
     *  cashCost currency must be REAL.
     *  cashExtraFee and vipEquivalent must have a decimal currency.
     *  vipCost currency must be VIP and must not have fractions.
     *  no amount may be negative.
     *  percent must be within range [0, 100]
     */
    public EntryFee(Money cashCost, int percent, Money cashExtraFee, Money vipCost, Money vipEquivalent,
                    TimeWindow rakeInfo, boolean useAnd) {
        this.cashCost = cashCost;
        this.percent = percent;
        this.cashExtraFee = cashExtraFee;
        this.vipCost = vipCost;
        this.vipEquivalent = vipEquivalent;
        this.rakeInfo = rakeInfo;
        this.useAnd = useAnd;

        // Runs after every field is assigned because it reads them all, and it throws
        // IllegalArgumentException at the first broken rule.
        validate();
    }

    /**
     * Reads fields in the order write emits them, and percent comes back as one unsigned byte in
     * the range 0 to 255; validate is not called on this path.
     */
    public EntryFee(DataInputStream dis) throws IOException {
        this.cashCost = new Money(dis);
        this.percent = dis.readUnsignedByte();
        this.cashExtraFee = new Money(dis);
        this.vipCost = new Money(dis);
        this.vipEquivalent = new Money(dis);
        this.rakeInfo = new TimeWindow(dis);
        this.useAnd = dis.readBoolean();
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EntryFee)) {
            return false;
        }

        EntryFee entryFee = (EntryFee) o;
        return cashCost.equals(entryFee.cashCost)
            && percent == entryFee.percent
            && cashExtraFee.equals(entryFee.cashExtraFee)
            && vipCost.equals(entryFee.vipCost)
            && vipEquivalent.equals(entryFee.vipEquivalent)
            && rakeInfo.equals(entryFee.rakeInfo);
    }

    /**
     * Returns "Freeroll" or "Free" when no cost is set, and empty text for a fee equal to ZERO.
     * Otherwise it joins the cash part, an optional connector and the VIP part, with extra details
     * only for SERVER.
     */
    public String describe(PurchaseSide viewer, boolean freeroll) {
        String ret = "";

        if (isFree()) {
            if (freeroll) {
                ret = "Freeroll";
            } else {
                ret = "Free";
            }
        } else if (this.equals(ZERO)) {
            ret = "";
        } else {
            // getCashCost adds the extra fee, so this block runs when either cash part is
            // non-zero, though cashCost itself is printed first.
            if (!this.getCashCost().isZero()) {
                ret += this.cashCost;
                // For example, with SERVER and percent 10, "(10%)" follows the cash cost; CLIENT
                // never sees the percent.
                if (viewer == PurchaseSide.SERVER && percent != 0) {
                    ret += "(" + percent + "%)";
                }
                if (!cashExtraFee.isZero()) {
                    ret += "+" +
                           cashExtraFee.formatStyled(
                                DecimalDisplayMode.TRUNCATE_EVEN_NO_CURRENCY);
                }
            }
            if (!this.getVipCost().isZero()) {
                // A connector goes in only when text already exists and the cash total is
                // non-zero, so a VIP-only fee starts directly with the VIP cost.
                if (ret.length() != 0 &&
                     !this.getCashCost().isZero())
                {
                    // With useAnd true, CLIENT gets " and " and SERVER gets "&"; with it false,
                    // CLIENT gets " or " and SERVER gets "/".
                    if (viewer == PurchaseSide.CLIENT) {
                        ret += " ";
                    }
                    if (useAnd) {
                        if (viewer == PurchaseSide.CLIENT) {
                            ret += "and";
                        } else {
                            ret += "&";
                        }
                    } else {
                        if (viewer == PurchaseSide.CLIENT) {
                            ret += "or";
                        }
                        else {
                            ret += "/";
                        }
                    }
                    if (viewer == PurchaseSide.CLIENT) {
                        ret += " ";
                    }
                }
                ret += vipCost;

                if (!vipEquivalent.isZero() && viewer == PurchaseSide.SERVER) {
                    ret += "(" + vipEquivalent + ")";
                }

                // Rake text is added only when the TimeWindow code is non-empty; a viewer other
                // than SERVER or CLIENT leaves it empty.
                if (!rakeInfo.getCode().isEmpty()) {
                    String rakeString = "";
                    if (viewer == PurchaseSide.SERVER) {
                        rakeString = rakeInfo.format(Side.SERVER);
                    } else if (viewer == PurchaseSide.CLIENT) {
                        rakeString = rakeInfo.format(Side.CLIENT);
                    }
                    // An empty or single-character result is added without brackets.
                    if (rakeString.length() > 1) {
                        rakeString = "[" + rakeString + "]";
                    }
                    ret += rakeString;
                }
            }
        }
        return ret;
    }

    public Money getCashCost() {
        return getCashCostFor(1);
    }

    /**
     * Adds cashCost and cashExtraFee, then scales the sum; for example, number 3 gives three times
     * the combined cash price.
     */
    public Money getCashCostFor(int number) {
        return Money.sum(cashCost, cashExtraFee).scaledBy(number);
    }

    public Money getVipCost() {
        return vipCost;
    }

    public TimeWindow getRakeInfo() {
        return rakeInfo;
    }

    public boolean isPercentBased() {
        return useAnd;
    }

    /**
     * Percent and vipEquivalent do not matter here; only the three cost amounts must be zero.
     */
    public boolean isFree() {
        return cashCost.isZero() && cashExtraFee.isZero() && vipCost.isZero();
    }

    /**
     * Folds each field in with the usual 17/37 multiply-and-add, using 0 for a null field.
     */
    public int hashCode() {
        int result = 17;
        result = 37 * result + (cashCost == null ? 0 : cashCost.hashCode());
        result = 37 * result + percent;
        result = 37 * result + (cashExtraFee == null ? 0 : cashExtraFee.hashCode());
        result = 37 * result + (vipCost == null ? 0 : vipCost.hashCode());
        result = 37 * result + (vipEquivalent == null ? 0 : vipEquivalent.hashCode());
        result = 37 * result + (rakeInfo == null ? 0 : rakeInfo.hashCode());
        return result;
    }

    public String toString() {
        return describe(PurchaseSide.SERVER, false);
    }

    /**
     * The checks run in a fixed order: cashCost, percent, cashExtraFee, vipCost, then
     * vipEquivalent. The VIP cost must be a whole amount in VIP currency.
     */
    private void validate(){
        if(cashCost.getCurrency() != AccountType.REAL){
            throw new IllegalArgumentException("cashCost has currency = " + cashCost.getCurrency());
        }

        if(cashCost.getAmount().isNegative()){
            throw new IllegalArgumentException("cashCost is negative = " + cashCost);
        }

        if(percent < 0 || percent > 100) {
            throw new IllegalArgumentException(
                    "percent is not between 0 and 100. percent = " + percent);
        }

        if(!cashExtraFee.isDecimalCurrency()){
            throw new IllegalArgumentException("cashExtraFee has currency = " + cashExtraFee.getCurrency());
        }
        if(cashExtraFee.getAmount().isNegative()){
            throw new IllegalArgumentException("vipCost is negative = " + cashExtraFee);
        }

        if(vipCost.getCurrency() != AccountType.VIP){
            throw new IllegalArgumentException("vipCost has currency = " + vipCost.getCurrency());
        }

        if(vipCost.getAmount().isNegative()){
            throw new IllegalArgumentException("vipCost is negative = " + vipCost);
        }

        if(vipCost.getAmount().hasFraction()) {
            throw new IllegalArgumentException("vipCost has fractions : " + vipCost);
        }

        if(!vipEquivalent.isDecimalCurrency()) {
            throw new IllegalArgumentException("vipEquivalent has currency = " + vipEquivalent.getCurrency());
        }

        if(vipEquivalent.getAmount().isNegative()) {
            throw new IllegalArgumentException("vipEquivalent is negative = " + vipEquivalent);
        }

    }

    public void write(DataOutputStream dos) throws IOException {
        cashCost.write(dos);
        // writeByte keeps the low 8 bits, so a validated percent of 0 to 100 reads back unchanged
        // through readUnsignedByte.
        dos.writeByte(percent);
        cashExtraFee.write(dos);
        vipCost.write(dos);
        vipEquivalent.write(dos);
        rakeInfo.write(dos);
        // The flag comes last, matching the final readBoolean in the stream constructor.
        DataStreamUtil.writeBoolean(dos, useAnd);
    }
}
