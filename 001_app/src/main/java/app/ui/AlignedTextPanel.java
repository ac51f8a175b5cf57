/*
 * Draws an Amount2 value as one line of heading-font text inside a transparent panel, at the left
 * edge, centred or flush right. setSource and setAlignment store state and request a repaint.
 * paintComponent reads both, measures the text, and computes an x offset and a vertically centred
 * baseline. A zero amount paints an empty string.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Paints a source <code>Amount2</code> onto a background. The location of the
 * text is controlled by setting the <code>alignment</code> property which
 * corresponds to one of <code>SwingConstants.CENTER</code>,
 * <code>SwingConstants.RIGHT</code> or
 * <code>SwingConstants.LEFT</code>.
 */

public class AlignedTextPanel extends JPanel {

    public AlignedTextPanel() {
        configure();
    }

    /**
     * Values other than LEFT, RIGHT or CENTER are ignored silently, keeping the previous alignment
     * and skipping the repaint.
     */
    public void setAlignment(int alignment) {
        if (alignment == SwingConstants.LEFT
                || alignment == SwingConstants.RIGHT
                || alignment == SwingConstants.CENTER) {
            this.alignment = alignment;
            repaint();
        }
    }

    /**
     * Set the Amount that will be displayed on this panel
     */
    public void setSource(Amount2 value) {
        source = value;
        repaint();
    }

    private void configure() {
        setLayout(null);
        // Not opaque, so the panel's own background is not filled and whatever lies beneath shows
        // around the text.
        setOpaque(false);
        setBorder(null);
        setVisible(true);
        setLocation(0, 0);
        setFont(FontResolver.getInstance().getFont(Fonts.headingFont));
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        String text = source.isZero() ? ""
                : HandText.getSharedInstance().formatAmount(source,
                        0, true);

        if (text != null) {
            g2.setFont(FontResolver.getInstance().getFont(Fonts.headingFont));
            g2.setColor(getForeground());
            g2.setRenderingHint(
                    RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            float x = 0f;
            float width = (float) g2.getFont().getStringBounds(text,
                    g2.getFontRenderContext()).getWidth();
            if (SwingConstants.LEFT == alignment) {
                x = 0f;
            }
            else if (SwingConstants.CENTER == alignment) {
                // Integer half of the panel width minus half the float text width: a 101-pixel
                // panel and 40-pixel text give 50 - 20 = 30.
                x = (float) (getWidth() / 2 - width / 2f);
            }
            else if (SwingConstants.RIGHT == alignment) {
                x = getWidth() - width;
            }
            // The baseline is half the height plus half the font size, less 2; height 40 and size
            // 16 give 20 + 8 - 2 = 26, using integer division.
            g2.drawString(text, x, (float) (getHeight() / 2
                    + g2.getFont().getSize() / 2 - 2));
        }
    }

    private int alignment = SwingConstants.CENTER;
    /**
     * Starts at ZERO so that painting before setSource has a value to test; paintComponent calls
     * isZero on it, so it must not be null.
     */
    private Amount2 source = Amount2.ZERO;

} // End AlignedTextPanel
