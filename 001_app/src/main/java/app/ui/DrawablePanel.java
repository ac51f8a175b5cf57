package app.ui;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * The table's drawing area over its felt (community cards, animations): transparent and laid out by hand.
 */
public class DrawablePanel extends JPanel {
    private IconFactory header;
    private Painter animations;

    public DrawablePanel() {
        super(null);
        setOpaque(false);
    }

    /** The icons the community cards are drawn with. */
    public void setHeader(IconFactory header) {
        this.header = header;
        repaint();
    }

    /** The animations (the board cards) drawn on the area. */
    public void setAnimations(Painter animations) {
        this.animations = animations;
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (animations != null) {
            animations.paint(g);
        }
    }
}
