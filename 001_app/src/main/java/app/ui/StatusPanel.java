/*
 * Fixed 400 by 70 Swing panel that draws the message lines of a StatusModel: a one-pixel border,
 * then the lines centred vertically, each placed left, centre or right by its style priority.
 * setModel must be called before the first paint, since paintComponent reads the model without a
 * null check. When a PaintHandler is registered through accept, repaint requests for a region go
 * to it instead of to Swing's own repaint.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Configurable and updateable message panel.
 */
public class StatusPanel extends JPanel implements GameListener {
    /**
     * Size and colours are shared by all panels; the colours are read from the style keys when the
     * class loads.
     */
    private static int             WIDTH            = 400;
    private static int             HEIGHT           = 70;
    private static Color           BACKGROUND       = StyleKey.colorOf(StyleKey.TABLE_MESSAGE_BACKGROUND);
    private static Color           BORDER           = StyleKey.colorOf(StyleKey.TABLE_MESSAGE_BORDER);
    private static Color           TEXT_COLOR       = StyleKey.colorOf(StyleKey.TABLE_MESSAGE_FOREGROUND);
    private        StatusModel     model;
    private        PaintHandler    repaintListener;

    /**
     * Constructs the panel without any messages.
     */
    public StatusPanel() {
        setBackground(BACKGROUND);
        setSize(WIDTH,HEIGHT);
        setLayout(null);
        setPreferredSize(new Dimension(WIDTH, HEIGHT));
    }

    @Override
    public void paintComponent(Graphics g) {
        // Fetch model state
        StatusLines message = model.getStateAt();
        // With no state to show, only the background is painted.
        if (message == null) {
            super.paintComponent(g);
            return;
        }
        super.paintComponent(g);
        g.setColor(BORDER);
        g.drawRect(0,0,WIDTH-1,HEIGHT-1);
        // Get size
        int height  = 0;
        // This first pass sums the line heights so the block can be centred.
        for (int i = 0; i < message.getLineCount(); i++) {
            g.setFont(message.getLine(i).getFont());
            height += g.getFontMetrics().getHeight();
        }
        // Example: a panel height of 70 with two 15-pixel lines gives (70 - 4 - 30) / 2 - 1 = 17.
        // Each line adds its own height before drawing, so the baselines fall at 32 and 47.
        int y = (getHeight()-4-height) / 2-1;
        for (int i = 0; i < message.getLineCount(); i++) {
            TextStyle style    = message.getLine(i);
            String    text     = style.getName();
            g.setFont(style.getFont());
            int       textSize = g.getFontMetrics().stringWidth(text); 
            int       x        = 0;
            y += g.getFontMetrics().getHeight();
            // Priority 0 aligns left with a 3-pixel margin, 1 centres within WIDTH, and 2 aligns
            // right with a 3-pixel margin; any other priority draws at x 0.
            switch (style.getPriority()) {
                case 0:
                    x=3;
                    break;
                case 1: 
                    x=(WIDTH-textSize)/2;
                    break;
                case 2:
                    x=WIDTH-textSize-3;
                    break;
            }
            g.setColor(TEXT_COLOR);
            g.drawString(text,x,y);
        }
    }

    public void setModel(StatusModel modelName) {
        model = modelName;
    }

    public void accept(PaintHandler listener) {
        repaintListener = listener;
    }

    @Override
    public void repaint(long when, int x, int y, int w, int h) {
        // With a handler set, the region and this panel go to it and Swing's own repaint is
        // skipped.
        if (repaintListener != null) {
            repaintListener.paintRegion(x,y,w,h,this);
        } else {
            super.repaint(when,x,y,w,h);
        }
    }
}
