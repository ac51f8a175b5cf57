/*
 * A small seat button label that draws the player's current bet centred over its icon, with the
 * text colour chosen from the player's status. The enabled state selects between the in-turn icon
 * and the disabled out-of-turn icon, and setSeatEnabled moves that change onto the Swing event
 * thread. Repaints can be redirected to a PaintHandler registered through accept. A chip formatter
 * must be set whenever a player is, because paintComponent uses it for every non-null player.
 */
package app.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

/**
 * Displays a seat button.
 */
public class SeatLabel extends JLabel implements GameListener {
    /**
     * Used for the bet text when the player is the dealer.
     */
    private final static Color ACTIVE_COLOR = StyleKey.colorOf(StyleKey.TABLE_SEAT_BUTTON_AWAY_COLOR);

    /**
     * Used for the bet text when the player is sitting out.
     */
    private final static Color ALERT_COLOR = StyleKey.colorOf(StyleKey.TABLE_SEAT_BUTTON_MARKED_COLOR);
    private final static Color TEXT_COLOR = StyleKey.colorOf(StyleKey.TABLE_SEAT_BUTTON_NORMAL_FOREGROUND);

    /**
     * While null, paintComponent draws only the icon and no bet.
     */
    private Seat player = null;

    private boolean enabled = false;

    private HandText chipFormatter = null;

    private int position = 0;

    /**
     * The parent table.
     */
    private Table table;
    /**
     * When set, this handler receives every repaint request for this label instead of Swing.
     */
    private PaintHandler repaintListener;

    /**
     * Creates a new SeatLabel.
     *
     * @param table The parent table.
     */
    public SeatLabel(Table table) {
        this.table = table;

        initialize();
    }

    public void accept(PaintHandler listener) {
        repaintListener = listener;
    }

    /**
     * On the handler path the tm delay is dropped and only the region is passed on.
     */
    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
        if (repaintListener != null) {
            repaintListener.paintRegion(x, y, width, height, this);
        } else {
            super.repaint(tm, x, y, width, height);
        }
    }

    @Override
    public JToolTip createToolTip() {
        PlainToolTip tip = new PlainToolTip();
        tip.setComponent(this);
        TooltipStyler.applyTooltipColors(tip);

        return tip;
    }

    /**
     * Initializes the display.
     */
    private void initialize() {
        setName("SeatLabel");
        setText("");
        setForeground(TEXT_COLOR);
        setDisabledIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/smallseatoutofturn.gif"));
        setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/smallseatinturn.gif"));
        setSize(53, 18);

        // Starts disabled, so the out-of-turn icon shows until setSeatEnabled(true).
        setEnabled(false);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (player != null) {
            // The checks run in priority order, so a sitting-out dealer gets ALERT_COLOR, not
            // ACTIVE_COLOR.
            if (player.isSitOut()) {
                g.setColor(ALERT_COLOR);
            } else if (!player.isSittingIn()) {
                g.setColor(Color.gray);
            } else if (player.isDealer()) {
                g.setColor(ACTIVE_COLOR);
            } else {
                g.setColor(getForeground());
            }

            // Chooses formatting style 3 only in table mode 1 with a bet under 10 whole dollars.
            // For example, a bet of 5 in mode 1 uses style 3, while a bet of 25 uses style 0.
            boolean preDeal = (table.getMode() == 1) && (player.getCurrentBet().isLessThan(Amount2.fromWholeDollars(10L)));

            String bet = chipFormatter.formatAmount(player.getCurrentBet(), preDeal ? 3 : 0);
            FontMetrics fm = g.getFontMetrics();
            // Centres the text. For example, width 53 and text width 21 give x = 16, drawn at 15
            // on baseline 13.
            int x = (getWidth() - fm.stringWidth(bet)) / 2;
            g.drawString(bet, x - 1, 13);
        }
    }

    /**
     * Enables or disables the label.
     *
     * @param enable True if the label is now enabled.
     */
    public void setSeatEnabled(final boolean enable) {
        // Swing state must change on the event thread; off that thread, the call reposts itself
        // and runs the first branch there.
        if (SwingUtilities.isEventDispatchThread()) {
            enabled = enable;

            setEnabled(enabled);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setSeatEnabled(enable);
                }
            });
        }
    }

    /**
     * Sets the position (number) of the seat button.
     *
     * @param value The new position (number).
     */
    public void setPosition(int value) {
        int old = position;
        position = value;

        // Swing's firePropertyChange skips the event when the old and new values are equal, so
        // setting the same position notifies no one.
        this.firePropertyChange("position", new Integer(old), new Integer(position));
    }

    /**
     * Sets the player associated with the seat.
     *
     * @param player The new player.
     */
    public void setPlayer(Seat player) {
        this.player = player;
    }

    /**
     * Sets the formatter for the player's chip amount.
     *
     * @param formatter The new amount formatter.
     */
    public void setChipFormatter(HandText formatter) {
        this.chipFormatter = formatter;
    }
}
