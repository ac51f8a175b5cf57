package app.ui;

import javax.swing.Icon;

/**
 * The dealer button shown on the table (object 601).
 */
public class DealerButton extends ComponentOverlay {

    public static Icon ICON = ResourceLoader.getInstance().getIcon("/ui/graphics/dealerbutton.gif");

    public DealerButton() {
        super(601);
        setIcon(ICON);
    }
}
