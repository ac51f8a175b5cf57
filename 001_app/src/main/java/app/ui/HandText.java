/*
 * Turns game settings, money amounts, player actions, packed hand scores and durations into
 * display text for a poker client, and parses typed amounts back into Amount2 values. Amount
 * output goes through instance methods that share two static two-decimal formats and a
 * per-instance currency-prefix flag. formatGameString builds its own default instance, so the
 * amounts it prints never carry that prefix. It reads a short letter pattern into at most four
 * field requests, renders each one from a TableSlot and joins the non-empty pieces with spaces.
 * formatScoreDescription decodes an integer score by its top bits, then either hands it to
 * formatHandDescription or builds the phrase itself from rank lists and kicker phrases.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

public class HandText {

    /**
     * Shared by every instance and set up once in the static block. It always prints two decimals
     * and at least one integer digit, in the default locale's number style, and formatAmount uses
     * it whenever cents must be shown.
     */
    private static NumberFormat numberFormat;

    static {
        // Configured when the class loads, so formatAmount never has to check it for null. Because
        // it is shared, changing its digit settings here changes every two-decimal amount the
        // class prints.
        numberFormat = DecimalFormat.getNumberInstance();
        numberFormat.setMinimumIntegerDigits(1);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
    }

    /**
     * Decides whether the formatAmount overloads without an explicit prefix flag put the currency
     * symbol in front. It is false for the no-argument constructor and for the shared instance,
     * and setWithPrefix can change it later.
     */
    private boolean withPrefix;

    /**
     * Built lazily by getCachedFormat and read by parseAmount. It is static, so every instance
     * parses with the same format object.
     */
    private static DecimalFormat cachedFormat;

    /**
     * Created on the first getSharedInstance call and reused after that. It starts without the
     * currency prefix.
     */
    private static HandText sharedInstance = null;


    public HandText() {
        this(false);
    }

    public HandText(boolean z) {
        this.withPrefix = z;
        // Makes sure the static parse format exists before parseAmount is first used. Once the
        // format exists, getCachedFormat returns the same object, so later constructions leave it
        // unchanged.
        cachedFormat = getCachedFormat();
    }


    public String formatAmount(Amount2 amount2, int i) {
        return formatAmount(amount2, i, this.withPrefix);
    }

    /**
     * The mode i picks the style. Mode 0 prints whole dollars by passing getDollars() through a
     * fresh default NumberFormat. Mode 1 does the same unless the amount has a fractional part, in
     * which case it prints two decimals. Any other mode always prints two decimals. For example,
     * with mode 1 an amount with cents prints like 5.50, while with mode 3 a whole amount also
     * prints two decimals.
     */
    public String formatAmount(Amount2 amount2, int i, boolean z) {
        // The currency symbol is joined directly to the digits with no space, and it is left out
        // entirely when z is false.
        String str = z ? Labels.currencySymbol() : "";
        String number = (i != 0 && (i != 1 || amount2.hasFraction())) ? numberFormat.format(amount2.toDouble()) : NumberFormat.getNumberInstance().format(amount2.getDollars());
        return str + "" + number;
    }

    /**
     * true selects mode 0 (whole dollars only) and false selects mode 1 (cents only when present).
     * The prefix comes from withPrefix.
     */
    public String formatAmount(Amount2 amount2, boolean z) {
        return z ? formatAmount(amount2, 0) : formatAmount(amount2, 1);
    }

    /**
     * Same mode choice as the two-argument overload, but the caller decides the prefix instead of
     * withPrefix.
     */
    public String formatAmount(Amount2 amount2, boolean z, boolean z2) {
        return z ? formatAmount(amount2, 0, z2) : formatAmount(amount2, 1, z2);
    }

    /**
     * Wraps the number in a TableSlot through its one-argument constructor. The pattern rules of
     * the TableSlot overload apply, including the IllegalArgumentException it throws for an
     * unknown letter.
     */
    public static String formatGameString(int i, String str) {
        return formatGameString(new TableSlot(i), str);
    }

    public static String formatGameString(int i, int i2, String str) {
        return formatGameString(new TableSlot(i, i2), str);
    }

    /**
     * Asks only for the limit field. z picks the doubled, long-form letter and z2 the lower-case
     * one, so z=true with z2=false gives the pattern "LL" and text such as "No Limit". Only i
     * varies in the slot; the limit field reads the slot's kind and group.
     */
    public static String formatGameType(int i, boolean z, boolean z2) {
        TableSlot rowTarget = new TableSlot(1, 1, i, Amount2.ZERO, Amount2.ZERO, 0);
        return formatGameString(rowTarget, z ? z2 ? "ll" : "LL" : z2 ? "l" : "L");
    }

    /**
     * Asks for the money field followed by the stakes field, using long forms when z is set and
     * lower case when z2 is set. For example, z=false with z2=false gives "MS": the
     * level-dependent currency text, a space, then the stakes.
     */
    public static String formatStakes(int i, int i2, int i3, Amount2 amount2, Amount2 amount22, boolean z, boolean z2) {
        TableSlot rowTarget = new TableSlot(i, i2, i3, amount2, amount22, 0);
        return formatGameString(rowTarget, z ? z2 ? "mmss" : "MMSS" : z2 ? "ms" : "MS");
    }

    /**
     * Renders the pattern in two passes. The first turns letters into IntTriple requests:
     * firstValue is the field number, secondValue is 1 for a doubled letter and thirdValue is 1
     * for upper case. The second pass renders each request from the slot. An empty pattern returns
     * an empty string.
     */
    public static String formatGameString(TableSlot rowTarget, String str) {
        int i = 0;
        // A default instance, so every amount in the stakes field is printed without the currency
        // prefix.
        HandText handText = new HandText();
        int i2 = 0;
        // Has five slots, but the parsing loop stops after four requests. The last slot therefore
        // always stays null and ends the rendering loop.
        IntTriple[] intTripleArr = new IntTriple[5];
        // Each letter picks a field (N name, L limit, M money, C currency, S stakes);
        // a doubled letter asks for the long form, a lower-case one for lower-case text.
        while (true) {
            // A fresh request is made on each pass. It is created before the end-of-pattern check,
            // so the one made on the final pass is never stored.
            IntTriple intTriple = new IntTriple(null);
            if (i >= str.length()) {
                break;
            }
            char charAt = str.charAt(i);
            // Defaults to the short form; only a repeated letter below switches it to the long
            // form.
            intTriple.secondValue = 0;
            switch (charAt) {
                case 'C':
                    intTriple.firstValue = 3;
                    intTriple.thirdValue = 1;
                    break;
                case 'L':
                    intTriple.firstValue = 1;
                    intTriple.thirdValue = 1;
                    break;
                case 'M':
                    intTriple.firstValue = 2;
                    intTriple.thirdValue = 1;
                    break;
                case 'N':
                    intTriple.firstValue = 0;
                    intTriple.thirdValue = 1;
                    break;
                case 'S':
                    intTriple.firstValue = 4;
                    intTriple.thirdValue = 1;
                    break;
                case 'c':
                    intTriple.firstValue = 3;
                    intTriple.thirdValue = 0;
                    break;
                case 'l':
                    intTriple.firstValue = 1;
                    intTriple.thirdValue = 0;
                    break;
                case 'm':
                    intTriple.firstValue = 2;
                    intTriple.thirdValue = 0;
                    break;
                case 'n':
                    intTriple.firstValue = 0;
                    intTriple.thirdValue = 0;
                    break;
                case 's':
                    intTriple.firstValue = 4;
                    intTriple.thirdValue = 0;
                    break;
                default:
                    throw new IllegalArgumentException("Error in format argument " + str);
            }
            // A doubled letter is consumed as one long-form request, so "MMSS" yields two
            // requests, not four. A tripled letter such as "LLL" becomes one long request followed
            // by one short request.
            if (i + 1 < str.length() && charAt == str.charAt(i + 1)) {
                intTriple.secondValue = 1;
                i++;
            }
            intTripleArr[i2] = intTriple;
            i2++;
            // Caps the pattern at four requests; any letters left in the pattern are dropped
            // without error.
            if (i2 >= 4) {
                break;
            }
            i++;
        }
        // Collects the output. Pieces are joined with single spaces and empty pieces are skipped,
        // so a field that renders as "" leaves no double space.
        String str2 = "";
        for (int i3 = 0; i3 < 5; i3++) {
            IntTriple intTriple2 = intTripleArr[i3];
            if (intTriple2 == null) {
                break;
            }
            int i4 = intTriple2.firstValue;
            // Records whether a lower-case letter may lower-case this piece. Only the short
            // lower-case limit text clears it.
            boolean z = true;
            String str4;
            switch (i4) {
                case 0:
                    switch (intTriple2.secondValue) {
                        case 0:
                            // Short game name chosen by the slot's kind. Kind 9 and any other
                            // unlisted kind print "Unknown".
                            switch (rowTarget.getKind()) {
                                case 1:
                                    str4 = "Hold'em";
                                    break;
                                case 2:
                                    str4 = "Omaha Hi";
                                    break;
                                case 3:
                                    str4 = "Omaha H/L";
                                    break;
                                case 4:
                                    str4 = "Soko";
                                    break;
                                case 5:
                                    str4 = "Soko H/L";
                                    break;
                                case 6:
                                    str4 = "7-Stud";
                                    break;
                                case 7:
                                    str4 = "7-Stud H/L";
                                    break;
                                case 8:
                                    str4 = "5-Draw";
                                    break;
                                case 10:
                                    str4 = "Pai Gow";
                                    break;
                                case 11:
                                    str4 = "2-7 3-Draw";
                                    break;
                                case 12:
                                    str4 = "Telesina";
                                    break;
                                case 13:
                                    str4 = "Americana";
                                    break;
                                case 14:
                                    str4 = "Caribbean";
                                    break;
                                default:
                                    str4 = "Unknown";
                                    break;
                            }
                            break;
                        case 1:
                            // Long game name for a doubled N. It covers the same kinds as the
                            // short form, and some names are identical in both forms.
                            switch (rowTarget.getKind()) {
                                case 1:
                                    str4 = "Texas Hold'em";
                                    break;
                                case 2:
                                    str4 = "Omaha High";
                                    break;
                                case 3:
                                    str4 = "Omaha Hi/Lo";
                                    break;
                                case 4:
                                    str4 = "Soko";
                                    break;
                                case 5:
                                    str4 = "Soko Hi/Lo";
                                    break;
                                case 6:
                                    str4 = "7-Card Stud High";
                                    break;
                                case 7:
                                    str4 = "7-Card Stud Hi/Lo";
                                    break;
                                case 8:
                                    str4 = "5-Card Draw";
                                    break;
                                case 10:
                                    str4 = "Pai Gow";
                                    break;
                                case 11:
                                    str4 = "2-7 Triple Draw";
                                    break;
                                case 12:
                                    str4 = "Telesina";
                                    break;
                                case 13:
                                    str4 = "Americana";
                                    break;
                                case 14:
                                    str4 = "Caribbean Stud";
                                    break;
                                default:
                                    str4 = "Unknown";
                                    break;
                            }
                            break;
                        default:
                            throw new IllegalArgumentException("Error in format argument " + str);
                    }
                    break;
                case 1:
                    // Kind 14 has no limit text at all; the empty piece is skipped when the pieces
                    // are joined.
                    if (rowTarget.getKind() == 14) {
                        str4 = "";
                        break;
                    }
                    switch (intTriple2.secondValue) {
                        case 0:
                            // An upper-case single L uses the capitalised short labels. The
                            // lower-case branch has its own spellings, such as "½PL" without a
                            // space.
                            if (intTriple2.thirdValue != 0) {
                                switch (rowTarget.getGroup()) {
                                    case 1:
                                        str4 = "Fixed";
                                        break;
                                    case 2:
                                        str4 = "Spread";
                                        break;
                                    case 3:
                                        str4 = "½ PL";
                                        break;
                                    case 4:
                                        str4 = "PL";
                                        break;
                                    case 5:
                                        str4 = "NL";
                                        break;
                                    default:
                                        str4 = "Unknown";
                                        break;
                                }
                            } else {
                                switch (rowTarget.getGroup()) {
                                    case 1:
                                        str4 = "fixed";
                                        break;
                                    case 2:
                                        str4 = "spread";
                                        break;
                                    case 3:
                                        str4 = "½PL";
                                        break;
                                    case 4:
                                        str4 = "PL";
                                        break;
                                    case 5:
                                        str4 = "NL";
                                        break;
                                    default:
                                        str4 = "unknown";
                                        break;
                                }
                                // keeps "PL"/"NL" upper case in the short lower-case form
                                z = false;
                            }
                            break;
                        case 1:
                            // Long form for "LL" or "ll". With a lower-case letter, the whole
                            // phrase is lower-cased later, so "No Limit" becomes "no limit".
                            switch (rowTarget.getGroup()) {
                                case 1:
                                    str4 = "Fixed Limit";
                                    break;
                                case 2:
                                    str4 = "Spread Limit";
                                    break;
                                case 3:
                                    str4 = "Half Pot Limit";
                                    break;
                                case 4:
                                    str4 = "Pot Limit";
                                    break;
                                case 5:
                                    str4 = "No Limit";
                                    break;
                                default:
                                    str4 = "Unknown";
                                    break;
                            }
                            break;
                        default:
                            throw new IllegalArgumentException("Error in format argument " + str);
                    }
                    break;
                case 2:
                    switch (intTriple2.secondValue) {
                        case 0:
                            // Money field, chosen by the slot's level. Level 1 prints the currency
                            // symbol from Labels and level 2 prints nothing. Level 3 prints
                            // nothing in the short form but "Fun" in the long form. Any other
                            // level prints "Unknown".
                            switch (rowTarget.getLevel()) {
                                case 1:
                                    str4 = Labels.currencySymbol();
                                    break;
                                case 2:
                                    str4 = "";
                                    break;
                                case 3:
                                    str4 = "";
                                    break;
                                default:
                                    str4 = "Unknown";
                                    break;
                            }
                            break;
                        case 1:
                            switch (rowTarget.getLevel()) {
                                case 1:
                                    str4 = Labels.currencySymbol();
                                    break;
                                case 2:
                                    str4 = "";
                                    break;
                                case 3:
                                    str4 = "Fun";
                                    break;
                                default:
                                    str4 = "Unknown";
                                    break;
                            }
                            break;
                        default:
                            throw new IllegalArgumentException("Error in format argument " + str);
                    }
                    break;
                case 3:
                    switch (intTriple2.secondValue) {
                        case 0:
                            // Currency field. It works like the money field but uses the currency
                            // code, and prints "FUN" for level 3 in the long form. A lower-case
                            // letter turns that into "fun".
                            switch (rowTarget.getLevel()) {
                                case 1:
                                    str4 = Labels.currencyCode();
                                    break;
                                case 2:
                                    str4 = "";
                                    break;
                                case 3:
                                    str4 = "";
                                    break;
                                default:
                                    str4 = "Unknown";
                                    break;
                            }
                            break;
                        case 1:
                            switch (rowTarget.getLevel()) {
                                case 1:
                                    str4 = Labels.currencyCode();
                                    break;
                                case 2:
                                    str4 = "";
                                    break;
                                case 3:
                                    str4 = "FUN";
                                    break;
                                default:
                                    str4 = "Unknown";
                                    break;
                            }
                            break;
                        default:
                            throw new IllegalArgumentException("Error in format argument " + str);
                    }
                    break;
                case 4: {
                    Amount2 primaryAmount = rowTarget.getPrimaryAmount();
                    Amount2 ante = rowTarget.getAnte();
                    // Half the primary amount, raised to one cent if halving gives zero, so the
                    // appended half amount never prints as zero. For example, a primary amount of
                    // 2 gives 1.
                    Amount2 dividedBy = primaryAmount.dividedBy(2L);
                    if (dividedBy.isZero()) {
                        dividedBy = Amount2.ofCents(1L);
                    }
                    // Kind 14 prints the primary amount and the ante as a range separated by " -
                    // ", with no group-specific handling.
                    if (rowTarget.getKind() == 14) {
                        str4 = handText.formatAmount(primaryAmount, false) + " - " + handText.formatAmount(ante, false);
                        break;
                    }
                    // Kinds 4, 5, 6, 7, 12 and 13 skip this block and take the path further down.
                    // All other kinds print a pair of amounts here.
                    if (rowTarget.getKind() != 4 && rowTarget.getKind() != 5 && rowTarget.getKind() != 12 && rowTarget.getKind() != 13 && rowTarget.getKind() != 6
                            && rowTarget.getKind() != 7) {
                        // Group 1 shows the primary amount and its double, so 1 gives "1/2".
                        // Groups 2 to 5 show MoneyRounding.roundBlind of the primary amount
                        // followed by the primary amount itself. Any other group shows "?/?".
                        switch (rowTarget.getGroup()) {
                            case 1:
                                str4 = handText.formatAmount(primaryAmount, false) + "/" + handText.formatAmount(primaryAmount.times(2L), false);
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 5: {
                                Amount2 roundBlind = MoneyRounding.roundBlind(primaryAmount);
                                str4 = handText.formatAmount(roundBlind, false) + "/" + handText.formatAmount(primaryAmount, false);
                                break;
                            }
                            default:
                                str4 = "?/?";
                                break;
                        }
                        // A non-zero ante is appended. The short form adds "+X" and the long form
                        // adds " and X ante", with "Ante" capitalised for an upper-case letter.
                        // For example, "1/2" becomes "1/2+0.25".
                        if (!rowTarget.getAnte().isZero()) {
                            switch (intTriple2.secondValue) {
                                case 0:
                                    str4 = str4 + "+" + handText.formatAmount(ante, false);
                                    break;
                                case 1:
                                    str4 = str4 + " and " + handText.formatAmount(ante, false) + (intTriple2.thirdValue == 0 ? " ante" : " Ante");
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    // For the listed kinds the text starts as the formatted ante. Group 1 replaces
                    // it with the primary/double pair. Groups 2 to 5 keep it and may append the
                    // half amount, and other groups leave the ante alone.
                    str4 = handText.formatAmount(ante, false);
                    switch (rowTarget.getGroup()) {
                        case 1:
                            str4 = handText.formatAmount(primaryAmount, false) + "/" + handText.formatAmount(primaryAmount.times(2L), false);
                            // Only the long form mentions the ante, and only when it is non-zero,
                            // giving for example "1/2 - Ante 0.25".
                            if (intTriple2.secondValue == 1 && !ante.isZero()) {
                                str4 = str4 + " - " + (intTriple2.thirdValue == 0 ? "ante" : "Ante") + " " + handText.formatAmount(ante, false);
                            }
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            // With no ante, the half amount follows the ante text: the short form
                            // adds "-X" and the long form adds " - X bring-in". With a non-zero
                            // ante, the ante text stands alone.
                            switch (intTriple2.secondValue) {
                                case 0:
                                    if (rowTarget.getAnte().isZero()) {
                                        str4 = str4 + "-" + handText.formatAmount(dividedBy, false);
                                    }
                                    break;
                                case 1:
                                    if (rowTarget.getAnte().isZero()) {
                                        str4 = str4 + " - " + handText.formatAmount(dividedBy, false) + (intTriple2.thirdValue == 0 ? " bring-in" : " Bring-In");
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                }
                default:
                    str4 = "Unknown field";
                    break;
            }
            String str3 = str4;
            // Empty pieces are dropped together with their separating space. These come from the
            // kind-14 limit field and from money or currency text for levels 2 and 3.
            if (str3.length() != 0) {
                // Lower-casing is applied after the piece is built, so it covers whole game names
                // and phrases; for example, "Hold'em" becomes "hold'em". The limit branch opts out
                // through z.
                if (intTriple2.thirdValue == 0 && z) {
                    str3 = str3.toLowerCase();
                }
                if (str2.length() != 0) {
                    str2 = str2 + " ";
                }
                str2 = str2 + str3;
            }
        }
        return str2;
    }

    /**
     * Maps rank index 0 (deuce) through 12 (ace). Any other value gives an empty string, which
     * then appears as a missing word in the caller's text.
     */
    public static String rankName(int i) {
        String str = "";
        switch (i) {
            case 0:
                str = "deuce";
                break;
            case 1:
                str = "three";
                break;
            case 2:
                str = "four";
                break;
            case 3:
                str = "five";
                break;
            case 4:
                str = "six";
                break;
            case 5:
                str = "seven";
                break;
            case 6:
                str = "eight";
                break;
            case 7:
                str = "nine";
                break;
            case 8:
                str = "ten";
                break;
            case 9:
                str = "jack";
                break;
            case 10:
                str = "queen";
                break;
            case 11:
                str = "king";
                break;
            case 12:
                str = "ace";
                break;
        }
        return str;
    }

    /**
     * Plural form of rankName, with the same 0-to-12 indexing and the same empty result outside
     * that range.
     */
    public static String rankPlural(int i) {
        String str = "";
        switch (i) {
            case 0:
                str = "deuces";
                break;
            case 1:
                str = "threes";
                break;
            case 2:
                str = "fours";
                break;
            case 3:
                str = "fives";
                break;
            case 4:
                str = "sixes";
                break;
            case 5:
                str = "sevens";
                break;
            case 6:
                str = "eights";
                break;
            case 7:
                str = "nines";
                break;
            case 8:
                str = "tens";
                break;
            case 9:
                str = "jacks";
                break;
            case 10:
                str = "queens";
                break;
            case 11:
                str = "kings";
                break;
            case 12:
                str = "aces";
                break;
        }
        return str;
    }

    /**
     * Shifts the index by five to suit the 3-bit rank fields of formatHandDescription, so 0 reads
     * as seven and 7 as ace. Values above 7 fall outside rankName's table and give "".
     */
    private static String rankNameShifted(int i) {
        return rankName(i + 5);
    }

    private static String suitPhrase(int i) {
        return "of " + suitName(i);
    }

    /**
     * Suit numbering used by every packed score field. Any value outside 0 to 3 yields "", so
     * suitPhrase would return a bare "of ".
     */
    private static String suitName(int i) {
        switch (i) {
            case 0:
                return "spades";
            case 1:
                return "clubs";
            case 2:
                return "diamonds";
            case 3:
                return "hearts";
            default:
                return "";
        }
    }

    /**
     * Combines a shifted rank with its suit; for example, (7, 3) gives "ace of hearts".
     */
    private static String rankWithSuit(int i, int i2) {
        return rankNameShifted(i) + " " + suitPhrase(i2);
    }

    private static String rankPluralShifted(int i) {
        return rankPlural(i + 5);
    }

    /**
     * Lists the i2 highest ranks set in mask i. For example, a mask with ace, king and five set
     * and i2 = 3 gives "ace, king and five". At most five names are printed, and an i2 of zero or
     * less returns "".
     */
    public static String cardList(int i, int i2) {
        String str = "";
        if (i2 > 0) {
            int[] cardRanks = cardRanks(i);
            // Clamping keeps the switch from reading past the rank array when the caller asks for
            // more names than the mask holds.
            if (i2 > cardRanks.length) {
                i2 = cardRanks.length;
            }
            switch (i2) {
                case 1:
                    str = str + rankName(cardRanks[0]);
                    break;
                case 2:
                    str = (str + rankName(cardRanks[0]) + " ") + "and" + " " + rankName(cardRanks[1]);
                    break;
                case 3:
                    str = ((str + rankName(cardRanks[0]) + ", ") + rankName(cardRanks[1]) + " ") + "and" + " " + rankName(cardRanks[2]);
                    break;
                case 4:
                    str = (((str + rankName(cardRanks[0]) + ", ") + rankName(cardRanks[1]) + ", ") + rankName(cardRanks[2]) + " ") + "and" + " " + rankName(cardRanks[3]);
                    break;
                default:
                    str = ((((str + rankName(cardRanks[0]) + ", ") + rankName(cardRanks[1]) + ", ") + rankName(cardRanks[2]) + ", ") + rankName(cardRanks[3]) + " ") + "and" + " " + rankName(cardRanks[4]);
                    break;
            }
        }
        return str;
    }

    /**
     * Created on first use, with the default locale's decimal pattern and exactly two fraction
     * digits, matching the style numberFormat prints.
     */
    public static DecimalFormat getCachedFormat() {
        if (cachedFormat == null) {
            cachedFormat = new DecimalFormat();
            cachedFormat.setMinimumIntegerDigits(1);
            cachedFormat.setMinimumFractionDigits(2);
            cachedFormat.setMaximumFractionDigits(2);
        }
        return cachedFormat;
    }

    /**
     * Builds the kicker tail for a made hand: i is the kicker rank mask, i2 is the number of cards
     * the hand itself uses and i3 is the number of kickers wanted. For a pair (i2 = 2) asking for
     * 4 kickers, the count drops to 3, giving ", with ace, king and nine as kickers". It returns
     * "" when i3 is not positive or no room is left.
     */
    public static String kickerPhrase(int i, int i2, int i3) {
        String str = "";
        if (i3 > 0) {
            int i4 = i3;
            // at most five cards count, i2 of them already used by the made hand
            if (i4 > 5 - i2) {
                i4 = 5 - i2;
            }
            if (i4 > 0) {
                str = str + ", with " + cardList(i, i4) + " ";
                // Four of a kind uses four cards, so at most one kicker fits and the singular "as
                // kicker" is chosen.
                if (i4 == 1) {
                    str = str + "as kicker";
                } else {
                    str = str + "as kickers";
                }
            }
        }
        return str;
    }

    /**
     * Upper-case short names for action codes. Code 10 and any code not listed return "UNKNOWN_"
     * followed by the code, and formatActionAmount returns that text unchanged for such codes.
     */
    public static String actionName(int i) {
        switch (i) {
            case 0:
                return "NONE";
            case 1:
                return "SIT OUT";
            case 2:
                return "FOLD";
            case 3:
                return "CHECK";
            case 4:
                return "CALL";
            case 5:
                return "BET";
            case 6:
                return "RAISE";
            case 7:
                return "SMALL B";
            case 8:
                return "BIG B";
            case 9:
                return "SB&BB";
            case 11:
                return "ALL-IN";
            case 12:
                return "MUCK";
            case 13:
                return "SHOW";
            case 14:
                return "ANTE";
            case 15:
                return "BRING-IN";
            case 17:
                return "JACKPOT";
            case 16:
                return "DISCARD";
            default:
                return "UNKNOWN_" + i;
        }
    }

    /**
     * Title-case labels for the same codes as actionName. Unlike actionName it has no entry for
     * 16, so discard prints "UNKNOWN_16".
     */
    public static String actionLabel(int i) {
        switch (i) {
            case 0:
                return "None";
            case 1:
                return "Sit Out";
            case 2:
                return "Fold";
            case 3:
                return "Check";
            case 4:
                return "Call";
            case 5:
                return "Bet";
            case 6:
                return "Raise";
            case 7:
                return "Small Blind";
            case 8:
                return "Big Blind";
            case 9:
                return "Small + Big Blind";
            case 11:
                return "All-In";
            case 12:
                return "Muck Cards";
            case 13:
                return "Show Cards";
            case 14:
                return "Ante";
            case 15:
                return "Bring-In";
            case 17:
                return "Jackpot";
            default:
                return "UNKNOWN_" + i;
        }
    }

    /**
     * Gives the verb phrase that follows a player's name, starting with a space; for example, code
     * 6 gives " raises (10)". Codes 0 and 16 return null, so callers must handle a missing phrase.
     * Actions that carry money print getTotalAmount() in mode 1, and z decides the currency
     * prefix.
     */
    public String formatAction(PlayerAction playerAction, boolean z) {
        switch (playerAction.getActionId()) {
            case 0:
                return null;
            case 1:
                return " is sitting out";
            case 2:
                return " folds";
            case 3:
                return " checks";
            case 4:
                return " calls" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 5:
                return " bets" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 6:
                return " raises" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 7:
                return " posts small blind" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 8:
                return " posts big blind" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 9:
                return " posts small and big blind" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 11:
                return " is all-in" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 12:
                return " mucks cards";
            case 13:
                return " show cards";
            case 14:
                return " posts ante" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 15:
                return " brings in" + " (" + formatAmount(playerAction.getTotalAmount(), false, z) + ")";
            case 16:
                return null;
            case 17:
                return " pays jackpot";
            // Codes 50 to 53 have phrases only here; actionName and actionLabel return the
            // UNKNOWN_ form for them.
            case 50:
                return " shows high cards";
            case 51:
                return " shows low cards";
            case 52:
                return " mucks high cards";
            case 53:
                return " mucks low cards";
        }
        return "UNKNOWN_" + playerAction.getActionId();
    }

    public String formatActionAmount(PlayerAction playerAction, boolean z) {
        // z selects mode 1 (cents only when present) and false selects mode 3 (always two
        // decimals). The prefix follows withPrefix.
        int i = z ? 1 : 3;
        String str = actionName(playerAction.getActionId());
        switch (playerAction.getActionId()) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 14:
            case 15:
            case 17:
                return str + " (" + formatAmount(playerAction.getTotalAmount(), i) + ")";
            case 9:
                // Combined blinds show two amounts, getExtraAmount() as the small blind and
                // getPlayerAmount() as the big blind, for example "SB (1) & BB (2)".
                return ("SB (" + formatAmount(playerAction.getExtraAmount(), i) + ") & ") + "BB" + " (" + formatAmount(playerAction.getPlayerAmount(), i) + ")";
            case 10:
            // 11 + 1 is code 12. It, 10, 13 and any unlisted code return the bare name with no
            // amount.
            case 11 + 1:
            case 13:
            default:
                return str;
            case 16:
                // 255 marks a forced stand pat, otherwise a bit mask of discarded cards
                if (playerAction.getDiscardedCards() == 255) {
                    return "STAND PAT (forced)";
                }
                // Counts the set bits of the discard mask. None prints "STAND PAT", one prints the
                // singular "(1 card)" and more print the plural; for example, a mask with three
                // bits set gives "DISCARD (3 cards)".
                int bitCount2 = BitCounter.bitCount(playerAction.getDiscardedCards());
                return bitCount2 == 0 ? "STAND PAT" : bitCount2 == 1 ? str + " (1 card)" : str + " (" + bitCount2 + " cards)";
        }
    }

    /**
     * Uses its own code numbering, not actionName's: 1 is a combined fold-or-check, and 11 returns
     * two spaces instead of a word.
     */
    public static String actionTag(int i) {
        switch (i) {
            case 1:
                return "FOLD/CHECK";
            case 2:
                return "FOLD";
            case 3:
                return "CHECK";
            case 4:
                return "CALL";
            case 5:
                return "BET";
            case 6:
                return "RAISE";
            case 7:
                return "ALL-IN";
            case 8:
                return "MUCK";
            case 9:
                return "SHOW";
            case 10:
                return "BRING-IN";
            case 11:
                return "  ";
            case 12:
                return "DISCARD";
            case 13:
                return "ANTE";
            case 14:
                return "SIT OUT";
            case 15:
                return "JACKPOT";
            default:
                return "UNKNOWN_" + i;
        }
    }

    /**
     * Lazily creates one instance without the currency prefix for callers that do not keep their
     * own. Because it is shared, setWithPrefix on it changes the prefix for every later user.
     */
    public static HandText getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new HandText();
        }
        return sharedInstance;
    }

    /** The label of pot number pot (0 the main pot) won by that many winners, in a hand with side pots or not. */
    public static String potLabel(int pot, boolean sidePots, int winners) {
        // Pot 1 with 2 winners gives label 3, then 3 + 2 = 5, " split side pot". Pot 0 without
        // side pots and with one winner stays 0, which prints nothing. With several winners, 0
        // becomes 1 (split pot) and 2 becomes 4 (split main pot).
        int label = pot > 0 ? 3 : sidePots ? 2 : 0;
        return potLabel(winners < 2 ? label : label == 0 ? 1 : label + 2);
    }

    /**
     * Every label starts with a space so it can be appended after other text. Code 1001 is
     * separate from the pot labels, and unknown codes return "".
     */
    public static String potLabel(int i) {
        switch (i) {
            case 1:
                return " split pot";
            case 2:
                return " main pot";
            case 3:
                return " side pot";
            case 4:
                return " split main pot";
            case 5:
                return " split side pot";
            case 1001:
                return " Bad Beat Jackpot";
            default:
                return "";
        }
    }

    // Ranks set in the 13-bit mask, highest first.
    private static int[] cardRanks(int i) {
        // The first pass counts set bits among the low 13 only, so higher bits of i are ignored
        // and the array has exactly the right size.
        int i2 = 0;
        int i3 = 1;
        for (int i4 = 0; i4 < 13; i4++) {
            if ((i3 & i) != 0) {
                i2++;
            }
            i3 *= 2;
        }
        int[] iArr = new int[i2];
        int i5 = i2 - 1;
        int i6 = 1;
        // The second pass fills the array from the end, so the highest rank lands at index 0; for
        // example, bits 0, 3 and 12 give [12, 3, 0].
        for (int i7 = 0; i7 < 13; i7++) {
            if ((i6 & i) != 0) {
                iArr[i5] = i7;
                i5--;
            }
            i6 *= 2;
        }
        return iArr;
    }

    /**
     * Reads the text with the shared two-decimal DecimalFormat and converts through double. Text
     * that cannot be parsed from its start returns Amount2.ZERO instead of throwing. DecimalFormat
     * stops at the first character it cannot use, so "12.5x" parses as 12.5.
     */
    public Amount2 parseAmount(String str) {
        Amount2 amount2 = Amount2.ZERO;
        try {
            DecimalFormat p = getCachedFormat();
            return Amount2.fromDouble(p.parse(str).doubleValue());
        } catch (ParseException e) {
            return amount2;
        }
    }

    /**
     * Turns a count of seconds into words, largest unit first, joined by " and ". A day count
     * hides minutes and seconds, more than nine days also hides hours, and any hours hide seconds.
     * For example, 3725 gives "1 hour and 2 minutes" and 90061 gives "1 day and 1 hour".
     */
    public static String formatDuration(int i, boolean z) {
        String[] strArr = new String[]{"second", "minute", "hour", "day"};
        int[] iArr = new int[4];
        String[] strArr2 = new String[4];
        // Splits i into seconds, minutes, hours and whole days; the day count has no upper limit.
        iArr[0] = i % 60;
        iArr[1] = (i / 60) % 60;
        iArr[2] = (i / 3600) % 24;
        iArr[3] = i / 86400;
        if (iArr[3] > 0) {
            iArr[0] = -1;
            iArr[1] = -1;
            if (iArr[3] > 9) {
                iArr[2] = -1;
            }
        }
        // Runs after the day rule. With more than nine days, hours are already -1 and this test is
        // false.
        if (iArr[2] > 0) {
            iArr[0] = -1;
        }
        for (int i6 = 0; i6 < 4; i6++) {
            if (iArr[i6] == -1) {
                strArr2[i6] = "";
            } else if (iArr[i6] == 0) {
                // Zero units are dropped, except that the seconds slot prints "0 seconds" when the
                // whole duration is 0 or z is set. So formatDuration(0, false) still returns text,
                // and formatDuration(120, true) gives "2 minutes and 0 seconds".
                strArr2[i6] = (i6 != 0 || (i != 0 && !z)) ? "" : "0 seconds";
            } else {
                if (iArr[i6] == 1) {
                    // Uses the singular for exactly one and otherwise adds s to the unit name, as
                    // in "2 minutes".
                    strArr2[i6] = "1 " + strArr[i6];
                } else {
                    strArr2[i6] = (iArr[i6] + " ") + strArr[i6] + "s";
                }
            }
        }
        String str = "";
        // Joins the parts from days down to seconds, skipping empty ones.
        for (int i7 = 3; i7 >= 0; i7--) {
            if (strArr2[i7].length() > 0) {
                if (str.length() > 0) {
                    str = str + " and ";
                }
                str = str + strArr2[i7];
            }
        }
        return str;
    }

    public void setWithPrefix(boolean z) {
        this.withPrefix = z;
    }

    /**
     * Lists the ranks set in bits 12 down to 0 of the score, comma-separated with no spaces, but
     * only when HandTypes reports a known type. The result is accepted only if its length is
     * exactly 9 for hand type 0, or exactly 7 for hand type 1, which then gains a "4-card "
     * prefix. Anything else, including other hand types, returns "Error formatting score".
     */
    public static String formatScore(int i) {
        String str = "";
        boolean z = false;
        int handType = HandTypes.getHandType(i);
        if (HandTypes.hasKnownType(i)) {
            int i2 = 4096;
            for (int i3 = 12; i3 >= 0; i3--) {
                if ((i & i2) != 0) {
                    if (str.length() != 0) {
                        str = str + ",";
                    }
                    str = str + RankNames.names[i3];
                }
                i2 /= 2;
            }
        }
        switch (handType) {
            case 0:
                if (str.length() == 9) {
                    z = true;
                }
                break;
            case 1:
                if (str.length() == 7) {
                    z = true;
                }
                str = "4-card " + str;
                break;
        }
        if (!z) {
            return "Error formatting score";
        }
        return str;
    }

    /**
     * Collects the set bits of an 8-bit mask from the top: the highest goes to index 4, the next
     * to index 3 and so on, leaving unused low slots at 0. For a mask with bits 7 and 2 set, the
     * result is [0, 0, 0, 2, 7].
     */
    private static int[] rankIndices(int i) {
        int[] iArr = new int[5];
        int i2 = 4;
        for (int i3 = 7; i3 >= 0; i3--) {
            if ((i & (1 << i3)) != 0) {
                iArr[i2] = i3;
                i2--;
            }
        }
        return iArr;
    }

    // Describes a packed score: bits 24-27 hold the hand class, the rest ranks, suits and kickers.
    public static String formatHandDescription(int i, int i2) {
        // The hand class picks the layout. Classes 0 to 4 are high-card hands of class + 1 cards,
        // and higher classes use the made-hand layout. i2 is the detail level: each step adds
        // another rank or the suit of a named card.
        int i3 = (i & 0xf000000) >> 24;
        String str = "";
        if (0 <= i3 && i3 <= 4) {
            int cardCount = (i3 - 0) + 1;
            // High-card layout from bit 23 down: rank1 in bits 21-23, suit1 in 19-20, rank2 in
            // 16-18, suit2 in 14-15, rank3 in 11-13, suit3 in 9-10, rank4 in 6-8, suit4 in 4-5,
            // rank5 in 2-3 and suit5 in 0-1.
            int rank1 = (i & 0xe00000) >> 21;
            int suit1 = (i & 0x1f0000) >> 19;
            int rank2 = (i & 0x70000) >> 16;
            int suit2 = (i & 0xc000) >> 14;
            int rank3 = (i & 0x3f00) >> 11;
            int suit3 = (i & 0x700) >> 9;
            int rank4 = (i & 0x1c0) >> 6;
            int suit4 = (i & 0x30) >> 4;
            int rank5 = (i & 0xc) >> 2;
            int suit5 = i & 3;
            // Detail is capped at two steps per card minus one, so a 3-card hand (class 2) allows
            // up to 5. Even steps add the next rank and odd steps add the suit of the last named
            // rank; for example, 5 gives "high card ace, king, and queen of hearts". Detail 0 or
            // less names only the top card.
            int min = Math.min(i2, (cardCount * 2) - 1);
            str = "high card " + rankNameShifted(rank1);
            switch (min) {
                case 1:
                    str = str + " of " + suitName(suit1);
                    break;
                case 2:
                    str = str + " and " + rankNameShifted(rank2);
                    break;
                case 3:
                    str = str + " and " + rankWithSuit(rank2, suit2);
                    break;
                case 4:
                    str = (((str + ", ") + rankNameShifted(rank2) + ", ") + "and" + " ") + rankNameShifted(rank3);
                    break;
                case 5:
                    str = (((str + ", ") + rankNameShifted(rank2) + ", ") + "and" + " ") + rankWithSuit(rank3, suit3);
                    break;
                case 6:
                    str = ((((str + ", ") + rankNameShifted(rank2) + ", ") + rankNameShifted(rank3) + ", ") + "and" + " ") + rankNameShifted(rank4);
                    break;
                case 7:
                    str = ((((str + ", ") + rankNameShifted(rank2) + ", ") + rankNameShifted(rank3) + ", ") + "and" + " ") + rankWithSuit(rank4, suit4);
                    break;
                case 8:
                    str = ((((str + ", ") + rankNameShifted(rank2) + ", ") + rankNameShifted(rank3) + ", ") + rankNameShifted(rank4) + ", ") + "and" + " " + rankNameShifted(rank5);
                    break;
                case 9:
                    str = ((((str + ", ") + rankNameShifted(rank2) + ", ") + rankNameShifted(rank3) + ", ") + rankNameShifted(rank4) + ", ") + "and" + " " + rankWithSuit(rank5, suit5);
                    break;
                default:
                    break;
            }
        } else {
            // Made-hand layout: topRank in bits 21-23 (the first group of two pairs or a full
            // house), rank in bits 18-20, an 8-bit kicker mask in bits 10-17, then five 2-bit
            // suits from bits 8-9 down to 0-1.
            int topRank = (i & 0xe00000) >> 21;
            int rank = (i & 0x1c0000) >> 18;
            int kickerMask = (i & 0x3fc00) >> 10;
            int kickerCount = BitCounter.bitCount(kickerMask);
            int suit1 = (i & 0x300) >> 8;
            int suit2 = (i & 0xc0) >> 6;
            int suit3 = (i & 0x30) >> 4;
            int suit4 = (i & 0xc) >> 2;
            int suit5 = i & 3;
            // Kickers come out highest first: kicker1 is the top set bit of the mask, kicker2 the
            // next and kicker3 the third. The shifted names read bit 0 as seven.
            int[] rankIndices = rankIndices(kickerMask);
            int kicker1 = rankIndices[4];
            int kicker2 = rankIndices[3];
            int kicker3 = rankIndices[2];
            switch (i3) {
                case 5:
                    // Pair: the detail that applies grows with the kicker count, two steps per
                    // kicker plus one. For example, one kicker at detail 2 gives "a pair of aces,
                    // with king of spades as kicker".
                    str = "a pair of " + rankPluralShifted(rank);
                    switch (kickerCount) {
                        case 0:
                            switch (Math.min(i2, 1)) {
                                case 1:
                                    str = str + " " + suitName(suit1);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 1:
                            switch (Math.min(i2, 3)) {
                                case 1:
                                    str = ((str + ", with ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                case 2:
                                    str = ((str + ", with ") + rankWithSuit(kicker1, suit1) + " ") + "as kicker";
                                    break;
                                case 3:
                                    str = ((((str + " ") + suitName(suit2) + ", ") + "with" + " ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 2:
                            switch (Math.min(i2, 5)) {
                                case 1:
                                    str = ((str + ", with ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                case 2:
                                    str = (((str + ", with ") + rankNameShifted(kicker1) + " ") + "and" + " ") + rankNameShifted(kicker2) + " " + "as kickers";
                                    break;
                                case 3:
                                    str = (((str + ", with ") + rankWithSuit(kicker1, suit1) + " ") + "and" + " ") + rankNameShifted(kicker2) + " " + "as kickers";
                                    break;
                                case 4:
                                    str = (((str + ", with ") + rankNameShifted(kicker1) + " ") + "and" + " ") + rankWithSuit(kicker2, suit2) + " " + "as kickers";
                                    break;
                                case 5:
                                    str = ((((str + " ") + suitName(suit3) + ", ") + "with" + " ") + rankNameShifted(kicker1) + " ") + "and" + " " + rankNameShifted(kicker2) + " " + "as kickers";
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 3:
                            switch (Math.min(i2, 7)) {
                                case 1:
                                    str = ((str + ", with ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                case 2:
                                    str = (((str + ", with ") + rankNameShifted(kicker1) + " ") + "and" + " ") + rankNameShifted(kicker2) + " " + "as kickers";
                                    break;
                                case 3:
                                    str = ((((str + ", with ") + rankNameShifted(kicker1) + ", ") + rankNameShifted(kicker2) + ", ") + "and" + " ") + rankNameShifted(kicker3) + " " + "as kickers";
                                    break;
                                case 4:
                                    str = ((((str + ", with ") + rankWithSuit(kicker1, suit1) + ", ") + rankNameShifted(kicker2) + ", ") + "and" + " ") + rankNameShifted(kicker3) + " " + "as kickers";
                                    break;
                                case 5:
                                    str = ((((str + ", with ") + rankNameShifted(kicker1) + ", ") + rankWithSuit(kicker2, suit2) + ", ") + "and" + " ") + rankNameShifted(kicker3) + " " + "as kickers";
                                    break;
                                case 6:
                                    str = ((((str + ", with ") + rankNameShifted(kicker1) + ", ") + rankNameShifted(kicker2) + ", ") + "and" + " ") + rankWithSuit(kicker3, suit3) + " " + "as kickers";
                                    break;
                                case 7:
                                    str = (((((str + " ") + suitName(suit3) + ", ") + "with" + " ") + rankNameShifted(kicker1) + ", ") + rankNameShifted(kicker2) + " ") + "and" + " " + rankNameShifted(kicker3) + " " + "as kickers";
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 6:
                    // Two pairs: topRank names the first pair and rank the second. Detail steps
                    // add a suit to one of the pairs, or the single kicker's rank and suit.
                    str = "two pairs, ";
                    switch (kickerCount) {
                        case 0:
                            switch (Math.min(i2, 2)) {
                                case 0:
                                    str = ((str + rankPluralShifted(topRank) + " ") + "and" + " ") + rankPluralShifted(rank);
                                    break;
                                case 1:
                                    str = (((str + rankPluralShifted(topRank) + " ") + suitName(suit1) + " ") + "and" + " ") + rankPluralShifted(rank);
                                    break;
                                case 2:
                                    str = ((str + rankPluralShifted(topRank) + " ") + "and" + " ") + rankPluralShifted(rank) + " " + suitName(suit2);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 1:
                            switch (Math.min(i2, 4)) {
                                case 0:
                                    str = ((str + rankPluralShifted(topRank) + " ") + "and" + " ") + rankPluralShifted(rank);
                                    break;
                                case 1:
                                    str = (((((str + rankPluralShifted(topRank) + " ") + "and" + " ") + rankPluralShifted(rank) + ", ") + "with" + " ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                case 2:
                                    str = (((((str + rankPluralShifted(topRank) + " ") + "and" + " ") + rankPluralShifted(rank) + ", ") + "with" + " ") + rankWithSuit(kicker1, suit1) + " ") + "as kicker";
                                    break;
                                case 3:
                                    str = ((((((str + rankPluralShifted(topRank) + " ") + suitName(suit2) + " ") + "and" + " ") + rankPluralShifted(rank) + ", ") + "with" + " ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                case 4:
                                    str = ((((((str + rankPluralShifted(topRank) + " ") + "and" + " ") + rankPluralShifted(rank) + " ") + suitName(suit3) + ", ") + "with" + " ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 7:
                    // Three of a kind follows the same pattern as the pair, with up to two
                    // kickers.
                    str = "three of a kind, " + rankPluralShifted(rank);
                    switch (kickerCount) {
                        case 0:
                            switch (Math.min(i2, 1)) {
                                case 1:
                                    str = str + " " + suitName(suit1);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 1:
                            switch (Math.min(i2, 3)) {
                                case 1:
                                    str = ((str + ", with ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                case 2:
                                    str = ((str + ", with ") + rankWithSuit(kicker1, suit1) + " ") + "as kicker";
                                    break;
                                case 3:
                                    str = ((((str + " ") + suitName(suit1) + ", ") + "with" + " ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 2:
                            switch (Math.min(i2, 5)) {
                                case 1:
                                    str = ((str + ", with ") + rankNameShifted(kicker1) + " ") + "as kicker";
                                    break;
                                case 2:
                                    str = (((str + ", with ") + rankNameShifted(kicker1) + " ") + "and" + " ") + rankNameShifted(kicker2) + " " + "as kickers";
                                    break;
                                case 3:
                                    str = (((str + ", with ") + rankWithSuit(kicker1, suit1) + " ") + "and" + " ") + rankNameShifted(kicker2) + " " + "as kickers";
                                    break;
                                case 4:
                                    str = (((str + ", with ") + rankNameShifted(kicker1) + " ") + "and" + " ") + rankWithSuit(kicker2, suit2) + " " + "as kickers";
                                    break;
                                case 5:
                                    str = ((((str + " ") + suitName(suit3) + ", ") + "with" + " ") + rankNameShifted(kicker1) + " ") + "and" + " " + rankNameShifted(kicker2) + " " + "as kickers";
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 8: {
                    // Straight: detail n from 1 to 5 names the suit of the nth-highest card from
                    // the matching suit field; for example, 2 adds ", with 2nd highest card"
                    // followed by suit2.
                    int min = Math.min(i2, 5);
                    str = "a straight, " + rankNameShifted(rank) + " " + "high";
                    switch (min) {
                        case 1:
                            str = str + ", with highest card " + suitName(suit1);
                            break;
                        case 2:
                            str = str + ", with 2nd highest card " + suitName(suit2);
                            break;
                        case 3:
                            str = str + ", with 3rd highest card " + suitName(suit3);
                            break;
                        case 4:
                            str = str + ", with 4th highest card " + suitName(suit4);
                            break;
                        case 5:
                            str = str + ", with 5th highest card " + suitName(suit5);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 9: {
                    int min = Math.min(i2, 2);
                    // Full house: topRank is the first group and rank the group after "full of".
                    // Detail 1 puts suit1 after the first group, and detail 2 puts suit2 after the
                    // second.
                    str = "a full house, " + rankPluralShifted(topRank) + " ";
                    switch (min) {
                        case 0:
                            str = str + "full of " + rankPluralShifted(rank);
                            break;
                        case 1:
                            str = ((str + suitName(suit1) + " ") + "full of" + " ") + rankPluralShifted(rank);
                            break;
                        case 2:
                            str = str + "full of " + rankPluralShifted(rank) + " " + suitName(suit2);
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 10:
                    str = "a flush of " + suitName(suit1);
                    break;
                case 11:
                    // Without a kicker the detail is forced to 0, so only the rank is named. With
                    // a kicker, detail 1 names its rank and higher detail adds its suit.
                    if (kickerCount == 0) {
                        i2 = 0;
                    }
                    str = "four of a kind, " + rankPluralShifted(rank);
                    if (i2 == 1) {
                        str = ((str + ", with ") + rankNameShifted(kicker1) + " ") + "as kicker";
                        break;
                    }
                    if (i2 > 1) {
                        str = ((str + ", with ") + rankWithSuit(kicker1, suit1) + " ") + "as kicker";
                    }
                    break;
                case 12:
                    // Rank field 7 shifts to ace, so an ace-high straight flush prints as a royal
                    // flush.
                    if (rank == 7) {
                        str = "a royal flush of " + suitName(suit1);
                        break;
                    }
                    str = "a straight flush of " + suitName(suit1) + ", " + rankNameShifted(rank) + " " + "high";
                    break;
                default:
                    break;
            }
        }
        return str;
    }

    /**
     * Dispatches on the score's top four bits: the value 3 goes to formatHandDescription, and the
     * rest are decoded here with plain 0-to-12 rank indices. i2 is again the detail level, raised
     * by one or two and capped at 5 where ranks are listed.
     */
    public static String formatScoreDescription(int i, int i2) {
        // Because >> keeps the sign, a score with bit 31 set gives a negative value here, which
        // matches none of the values tested below.
        int i3 = (i & 0xf0000000) >> 28;
        if (i3 == 3) {
            return formatHandDescription(i, i2);
        }
        int i4 = (i & 0xf000000) >> 24;
        int i5;
        int i6;
        int i7;
        // i4 is the hand type from bits 24-27. For type 3 with a zero top value, the rank mask i7
        // sits in bits 8-23 and i6 in bits 0-3. Otherwise i5 comes from bits 20-23, i6 from bits
        // 16-19 and i7 from the low 16 bits.
        if (i4 == 3 && i3 == 0) {
            i5 = 0;
            i6 = i & 0xf;
            i7 = (i & 0xffff00) >> 8;
        } else {
            i5 = (i & 0xf00000) >> 20;
            i6 = (i & 0xf0000) >> 16;
            i7 = i & 0xffff;
        }
        // Scores with top value 4 use a different type numbering, which HandTypes maps onto the
        // cases below.
        if (i3 == 4) {
            i4 = HandTypes.mapReducedHandType(i4);
        }
        switch (i4) {
            case 0:
                // Top value 2 lists every set rank of i7 in plural from RankNames.plurals, high to
                // low, comma-separated with no spaces.
                if (i3 == 2) {
                    int i8 = 4096;
                    String str = "";
                    for (int i9 = 12; i9 >= 0; i9--) {
                        if ((i7 & i8) != 0) {
                            if (str.length() != 0) {
                                str = str + ",";
                            }
                            str = str + RankNames.plurals[i9];
                        }
                        i8 /= 2;
                    }
                    return str;
                }
                // Within this fixed score range, the detail is raised by two instead of one and
                // the list has no "high card" prefix. An empty mask returns "" before cardList is
                // reached.
                if (i3 == 5 && 1342183431 <= i && i <= 1342185088) {
                    i2 += 2;
                    if (i2 > 5) {
                        i2 = 5;
                    }
                    if (i7 == 0) {
                        return "";
                    }
                    return cardList(i7, i2);
                }
                // General high card: detail + 1 names, capped at 5; for example, detail 2 gives
                // "high card ace, king and nine".
                if (++i2 > 5) {
                    i2 = 5;
                }
                if (i7 == 0) {
                    return "";
                }
                return "high card " + cardList(i7, i2);
            case 1:
                // A pair uses two cards, so kickerPhrase names at most three of the i7 kickers.
                return "a pair of " + rankPlural(i6) + kickerPhrase(i7, 2, i2);
            case 2: {
                String str2 = ("a 4-straight, " + rankName(i5) + " ") + "high";
                // The 4-straight names its high card from i5. It adds the kicker i6 only when the
                // detail is positive and i6 is not 15.
                if (i2 > 0 && i6 != 15) {
                    str2 = (str2 + ", with ") + rankName(i6) + " " + "as kicker";
                }
                return str2;
            }
            case 3: {
                if (++i2 > 5) {
                    i2 = 5;
                }
                // The 4-flush lists at most four ranks. Its kicker is added only when the raised
                // detail reaches 5; for example, detail 4 becomes 5 and adds ", with X as kicker".
                String str2 = ("a 4-flush, " + cardList(i7, Math.min(i2, 4)) + " ") + "high";
                if (i2 == 5 && i6 != 15) {
                    str2 = (str2 + ", with ") + rankName(i6) + " " + "as kicker";
                }
                return str2;
            }
            case 4:
                // Two pairs use four cards, leaving room for one kicker.
                return ("two pairs, " + rankPlural(i5) + " ") + "and" + " " + rankPlural(i6) + kickerPhrase(i7, 4, i2);
            case 5:
                // Three of a kind uses three cards, leaving room for two kickers.
                return "three of a kind, " + rankPlural(i6) + kickerPhrase(i7, 3, i2);
            case 6:
                return ("a straight, " + rankName(i6) + " ") + "high";
            case 7:
                if (++i2 > 5) {
                    i2 = 5;
                }
                // A flush lists detail + 1 ranks of i7, capped at five, so detail 0 names only the
                // top card.
                return ("a flush, " + cardList(i7, i2) + " ") + "high";
            case 8:
                // Full house: i5 is the first group and i6 the group after "full of".
                return ("a full house, " + rankPlural(i5) + " ") + "full of" + " " + rankPlural(i6);
            case 9:
                return "four of a kind, " + rankPlural(i6) + kickerPhrase(i7, 4, i2);
            case 10:
                // Rank 12 is ace in the unshifted indexing, so an ace-high straight flush prints
                // as "a royal flush" without a suit.
                if (i6 == 12) {
                    return "a royal flush";
                }
                return ("a straight flush, " + rankName(i6) + " ") + "high";
            default:
                return "Error formatting score";
        }
    }
}
