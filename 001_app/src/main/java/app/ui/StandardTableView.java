package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * A table window's content: the felt with the table's seats (each shows its player and chips; a free one seats the
 * user, a player's pop-up menu opens the notes on them), the chat with the dealer's commentary, the Leave button
 * while the user sits, and the timed table messages over the felt. The window's title follows the table's
 * connection status.
 */
public class StandardTableView extends JLayeredPane implements TableView, ActivatableView, PaintHandler {
    private static final Color FELT = new Color(0x0B5D30);
    private static final java.awt.Point TOTAL_POT = new java.awt.Point(390, 330);

    private final ClientSettings sounds = new ClientSettings();
    private final JButton leave = new JButton(UiMessages.getMessage("TableView.leave"));
    private final ChipsButton chips = new ChipsButton();
    private ClockInfo clock;
    private int seatIndex = -1;
    private StatusModel message;
    private TableAnimator animator;
    private ConnectionStatusObservable connection;

    public StandardTableView() {
        setOpaque(true);
        setBackground(Color.BLACK);
        setPreferredSize(new Dimension(800, 570));
        leave.setBounds(660, 430, 130, 26);
        leave.setVisible(false);
        leave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clock.leave();
            }
        });
        add(leave);
        chips.setLocation(585, 405);
        chips.setEnabled(false);
        chips.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clock.promptBuyIn();
            }
        });
        add(chips);
        addDecorations();
    }

    /** The branding's decorations under the seats: its logo on the felt and, where it shows it, the no-rake sign. */
    private void addDecorations() {
        add(new BackgroundLogoPanel(), JLayeredPane.FRAME_CONTENT_LAYER);
        HideRakePanel noRake = new HideRakePanel();
        WindowPlacement place = ResourceLoader.getInstance().createWidgetSpec("table.norake");
        noRake.setBounds(new java.awt.Rectangle(place.getLocation(), place.getSize()));
        noRake.setVisible(place.isEnabled());
        add(noRake, JLayeredPane.FRAME_CONTENT_LAYER);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(FELT);
        g.fillOval(60, 50, 680, 330);
    }

    public void setClock(ClockInfo clock) {
        this.clock = clock;
        SeatInfo seats = clock.getState().getSeatInfo();
        for (int i = 0; i < SeatMapping.PLACES; i++) {
            final Seat seat = seats.getPotByIndex(i);
            add(seat.getButton());
            add(seat.getLabel());
            add(seat.getBetLabel(false, 0));
            seat.getButton().addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (seat.getStatus() == 0 && seatIndex == -1) {
                        StandardTableView.this.clock.sitDown(seat.getSeatNumber());
                    }
                }
            });
            seat.getButton().addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    showMenu(e, seat);
                }

                public void mouseReleased(MouseEvent e) {
                    showMenu(e, seat);
                }
            });
        }
        for (int i = 0; i < PotType.ALL.size(); i++) {
            add(((PotType) PotType.ALL.get(i)).getPot(seats));
        }
        add(clock.getChat());
        addAnimations();
        addBettingPanel();
    }

    /**
     * The table's animations (cards, chips, the dealer button) drawn over the seats on a layer of their own;
     * the table's events move them (TableAnimator).
     */
    private void addAnimations() {
        final JComponent layer = new JComponent() {
            public void paintComponent(Graphics g) {
                animator.getResult().paint(g);
            }
        };
        layer.setBounds(0, 0, 800, 570);
        add(layer, JLayeredPane.PALETTE_LAYER);
        clock.getState().getSeatInfo().getTable().setChipPosition(TOTAL_POT);
        animator = new TableAnimator(layer, clock.getState(), sounds, true, true);
        clock.setAnimator(animator);
    }

    /** Repaints the region an animation changed. */
    public void paintRegion(int x, int y, int width, int height, Component source) {
        repaint(SwingUtilities.convertRectangle(source, new java.awt.Rectangle(x, y, width, height), this));
    }

    /** The betting controls at the bottom right, below the Leave button; they repaint through the view. */
    private void addBettingPanel() {
        BettingActionPanel betting = new BettingActionPanel(new ObserverList(100), clock.getState(), new HandText());
        betting.applyConfiguration(BrandingResources.getInstance().getBrandingConfiguration(StyleKey.BETTING));
        betting.accept(new PaintHandler() {
            public void paintRegion(int x, int y, int width, int height, Component source) {
                repaint();
            }
        });
        betting.setExtraCheckBox(new ImageCheckBox());
        clock.setBettingPanel(betting);
        add(betting, JLayeredPane.PALETTE_LAYER);
    }

    /** A player's seat: its pop-up menu opens the notes on the player. */
    private void showMenu(MouseEvent e, final Seat seat) {
        if (!e.isPopupTrigger() || seat.getStatus() < 1) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        JMenuItem notes = new JMenuItem(UiMessages.getMessage("TableView.notes"));
        notes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (UserNoteManager.enabled) {
                    GameFactory.createService().deselect(seat.getPlayerName());
                }
            }
        });
        menu.add(notes);
        Point pointer = e.getLocationOnScreen(); // at the pointer also on a window drawn at a scale
        SwingUtilities.convertPointFromScreen(pointer, e.getComponent());
        menu.show(e.getComponent(), pointer.x, pointer.y);
    }

    /** The seats take their places for the game. */
    public void setStatus(GameTypeRules status) {
        clock.getState().getSeatInfo().setAmount(status.getGameType());
        showTitle();
        repaint();
    }

    public void setSeatIndex(int seat) {
        seatIndex = seat;
        leave.setVisible(seat != -1);
        chips.setEnabled(seat != -1);
        showTitle();
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    /** Shows the message's pages over the felt, in place of an earlier one. */
    public void setCountdown(TableMessage tableMessage, long time) {
        if (message != null) {
            message.hide();
        }
        message = new StatusModel(this, this, 200, 150, tableMessage, time, null);
    }

    /** The connection status changed: the window's title shows the table, its game and the status. */
    public void update(Observable status, Object signal) {
        connection = (ConnectionStatusObservable) status;
        showTitle();
    }

    /** The title also tells whether the user plays at the table (seated and sitting in) or sits out. */
    private void showTitle() {
        GameFrame frame = (GameFrame) SwingUtilities.getWindowAncestor(this);
        NamedValue table = (NamedValue) clock.info;
        TableSlot game = table.getDetails();
        if (frame != null && connection != null) {
            frame.setFormattedTitle(table.getName(), new TableSlot(game.getKind(), game.getLevel(), game.getGroup(), game.getPrimaryAmount(),
                    game.getAnte(), game.getWeight(), seatIndex != -1 && clock.isSittingIn(), false, true), connection.getStatus());
        }
    }

    public ClientSettings getActivator() {
        return sounds;
    }

    public boolean confirm(boolean allowClose) {
        return allowClose;
    }

    public void disposeView() {
        if (message != null) {
            message.hide();
        }
    }

    public void addCard(Amount2 card) {
        // not used
    }

    public void setHoleCards(Amount2 first, Amount2 second) {
        // not used
    }
}
