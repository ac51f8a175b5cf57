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
}
