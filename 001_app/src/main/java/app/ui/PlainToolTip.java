package app.ui;

import javax.swing.JToolTip;

/**
 * The table's tool tip: its text on several lines.
 */
public class PlainToolTip extends JToolTip {
    public PlainToolTip() {
        setUI(new MultiLineToolTipUI());
    }
}
