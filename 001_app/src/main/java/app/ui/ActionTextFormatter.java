package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts of players' actions and amounts as a seat shows them.
 */
public class ActionTextFormatter {
    private final HandText formatter;

    public ActionTextFormatter(HandText formatter) {
        this.formatter = formatter;
    }

    /** The action's name, then (if it has one and it is asked for) its amount. */
    public List describeAction(PlayerAction action, boolean withAmount) {
        List lines = new ArrayList();
        lines.add(action.toString());
        if (withAmount && action.hasPlayerAmount()) {
            lines.add(formatAmountSimple(action.getPlayerAmount(), 1));
        }
        return lines;
    }

    /** The amount without the currency sign (HandText's modes: 0 whole units, 3 with cents). */
    public String formatAmountSimple(Amount2 amount, int mode) {
        return formatter.formatAmount(amount, mode, false);
    }

    /** The option's name, then (if it has one and it is asked for) its amount: the lines of an action button. */
    public List describeActionParts(int optionId, Amount2 amount, Amount2 extra, boolean withAmount) {
        List lines = new ArrayList();
        lines.add(HandText.actionTag(optionId));
        if (withAmount && amount.isPositive()) {
            lines.add(formatter.formatAmount(amount.plus(extra), 3));
        }
        return lines;
    }

    /** The option and its amount on one line: a check box's or a dialog button's text. */
    public String describeActionLine(int optionId, Amount2 amount, Amount2 extra, boolean withAmount) {
        List lines = describeActionParts(optionId, amount, extra, withAmount);
        return lines.size() == 1 ? (String) lines.get(0) : lines.get(0) + " " + lines.get(1);
    }

    /** The discard option with the number of cards marked (a bit per card). */
    public List describeDiscard(int optionId, int marked, boolean withCount) {
        List lines = new ArrayList();
        lines.add(HandText.actionTag(optionId));
        if (withCount) {
            lines.add(String.valueOf(BitCounter.bitCount(marked)));
        }
        return lines;
    }
}
