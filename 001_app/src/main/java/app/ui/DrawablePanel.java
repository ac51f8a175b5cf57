package app.ui;

import javax.swing.JPanel;

/**
 * The table's drawing area over its felt (community cards, animations): transparent and laid out by hand.
 */
public class DrawablePanel extends JPanel {
    private IconFactory header;

    public DrawablePanel() {
        super(null);
        setOpaque(false);
    }

    /** The icons the community cards are drawn with. */
    public void setHeader(IconFactory header) {
        this.header = header;
        repaint();
    }
}
