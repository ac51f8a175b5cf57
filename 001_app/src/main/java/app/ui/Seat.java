package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.Timer;

public class Seat
{
    private SeatInfo4 state; // can be null if empty
    private PlayerAction occupant = null;
    private final EntryList pendingEvents;
    private final EntryList scheduledEvents;
    private int seatNumber;
    /**
     * There is one bet slot for each index 0 to 5. clearSeat, refreshBetLabels and the seat label
     * table all assume six slots.
     */
    private Amount2[] bets = new Amount2[6];
    private Amount2 chips = Amount2.ZERO;
    private PositionPanel style = null;
    private SeatButton button = null;
    private SeatLabel label = null;
    private TooltipPanel[] betLabels = null;
    private boolean active = false;
    private boolean sitOut = false;
    private boolean highlighted = false;
    private boolean enabled = false;
    private boolean visible = false;
    private HandText table;
    private Table layout;
    private int pendingCount = 0;
    private final SeatLayout seatLayout;
    private FlashTimerListener timerListener = null;
    private int tableSize;
    /**
     * Static, so the six localized seat labels are loaded once and shared by every seat.
     */
    private static String[] seatLabels;
    private boolean selected = false;

    public Seat(int type, Table layout, HandText table)
    {
        this.table = table;
        this.layout = layout;
        // Starts with a placeholder state rather than null. getState still reports null until that
        // state has a hand.
        this.state = new SeatInfo4(0, 0);
        pendingEvents = new EntryList();
        scheduledEvents = new EntryList();
        seatNumber = -1;
        seatLayout = new SeatLayout(type);

        // Runs after table is assigned, because creating the button and label triggers
        // updateTooltip, which may format amounts through table.
        bindView(table);

        // Initialize bets
        for (int i = 0; i < bets.length; i++)
        {
            // Bets start at ZERO, not null, because setBet compares values with equals and
            // placeBet adds to the current value.
            bets[i] = Amount2.ZERO;
        }
    }

    private void bindView(HandText table)
    {
        getButton().setCardSource(table);
        getLabel().setChipFormatter(table);
    }

    public void addEvent(Card e)
    {
        pendingEvents.add(e);
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void addEvents(Card[] events)
    {
        for (int i = 0; i < events.length; i++)
        {
            pendingEvents.add(events[i]);
        }
    }

    public void setSeatNumber(int n)
    {
        seatNumber = n;
    }

    public int getSeatNumber()
    {
        return seatNumber;
    }

    public void placeBet(int type, Amount2 amount)
    {
        // A zero amount changes nothing and skips the tooltip refresh.
        if (amount.isZero()) return;

        // type is used as the bet slot index, so it must be between 0 and 5.
        Amount2 current = getBetAt(type);

        setBet(type, current.plus(amount));
        updateTooltip();
    }

    public void startFlash(boolean longShow)
    {
        // An active seat never flashes.
        if (isActive()) return;

        if (timerListener != null)
        {
            // Detaching the previous listener makes its still-pending timer do nothing when it
            // fires.
            timerListener.component = null;
        }

        timerListener = new FlashTimerListener();
        timerListener.component = getButton();

        if (timerListener.component != null)
        {
            timerListener.component.repaint();
        }

        // One-shot Swing timer. It fires once on the event thread, after 7000 ms for a long show
        // or 2000 ms otherwise.
        Timer timer = new Timer(longShow ? 7000 : 2000, timerListener);
        timer.setRepeats(false);
        timer.start();
    }

    public void clearEvents()
    {
        pendingEvents.clear();
        selected = false;
    }

    public void addBet(Amount2 amount)
    {
        if (amount.isZero()) return;
        // The amount is added to state.wallet, so an empty seat ignores it.
        if (state == null) return;

        state.wallet = state.wallet.plus(amount);
        updateTooltip();
    }

    public void clearTimer()
    {
        PlayerAction o2 = null;
        Component c = null;
        // A null occupant clears the occupant and places no bet.
        setOccupant(-1, o2);
        if (timerListener != null)
        {
            c = timerListener.component;
            // Detaching the component stops any pending flash timer from acting later.
            timerListener.component = null;
            timerListener = null;
        }
        if (c != null)
        {
            c.repaint();
        }
    }

    public PlayerAction getOccupant()
    {
        return occupant;
    }

    public Point computePosition(int maxSeats, boolean activeUser, boolean shouldAnimate)
    {
        Point point = seatLayout.getPoint(maxSeats);
        if (activeUser)
        {
            // The active user's point is raised 10 pixels and clamped at 0. For example, a y of 6
            // becomes 0.
            point = new Point(point.x, Math.max(point.y - 10, 0));
        }
        // Without animation the y comes from the layout's point 0. The x stays the one chosen for
        // maxSeats.
        if (!shouldAnimate)
        {
            Point seat = seatLayout.getPoint(0);
            if (activeUser)
            {
                // point here is the copy made above, so changing y in place leaves the layout's
                // own Point untouched.
                point.y = Math.max(seat.y - 10,0);
            }
            else
            {
                point = new Point(point.x,seat.y);
            }
        }
        return point;
    }

    public int getPendingCount()
    {
        return pendingCount;
    }

    public Point getIconPosition(int seat, Icon icon)
    {
        return seatLayout.mapPoint(seat, icon);
    }

    public TooltipPanel getBetLabel(boolean forceUpdate, int n)
    {
        // Bet labels are created lazily, one array of six per seat.
        if (betLabels == null)
        {
            betLabels = new TooltipPanel[6];
        }
        if (betLabels[n] == null)
        {
            betLabels[n] = new TooltipPanel(table);
            updateBetLabel(forceUpdate, n);
            // Labels are 18 pixels wide in the six-label mode (table size 14) and 74 wide
            // otherwise. Height is 18 in both modes.
            betLabels[n].setSize(forceUpdate ? 18 : 74, 18);
            betLabels[n].setVisible(true);
        }
        return betLabels[n];
    }

    private void updateBetLabel(boolean forceUpdate, int n)
    {
        if (forceUpdate)
        {
            if (seatLabels == null)
            {
                seatLabels = new String[6];
                seatLabels[0] = UiMessages.getMessage("Seat.0");
                seatLabels[1] = UiMessages.getMessage("Seat.1");
                seatLabels[2] = UiMessages.getMessage("Seat.2");
                seatLabels[3] = UiMessages.getMessage("Seat.3");
                seatLabels[4] = UiMessages.getMessage("Seat.4");
                seatLabels[5] = UiMessages.getMessage("Seat.5");
            }
            // Only the six-label mode adds the seat label to the prefix. Otherwise the prefix is
            // just the player name.
            betLabels[n].setTooltipPrefix(getPlayerName() + ": " + seatLabels[n] + " ");
        }
        else
        {
            betLabels[n].setTooltipPrefix(getPlayerName() + ": ");
        }
    }

    public void resizeBetLabels(boolean forceUpdate)
    {
        // Normal mode uses only label 0. The six-label mode sizes all six.
        int count = 1;
        if (forceUpdate)
        {
            count = 6;
        }
        for (int i = 0; i < count; i++)
        {
            getBetLabel(forceUpdate, i).setSize(forceUpdate ? 18 : 74, 18);
        }
    }

    private String getChipsText()
    {
        return hasState() ? state.hand.getComment() : "";
    }

    private boolean hasState()
    {
        // A seat counts as occupied only when both the state and its hand are set.
        return this.state != null && this.state.hand != null;
    }

    public Amount2 getChips()
    {
        return chips;
    }

    public Point getLayoutPosition()
    {
        return seatLayout.getCenter();
    }

    public int getMaxSeats()
    {
        return layout.getMaxSeats();
    }

    public EntryList getPendingEvents()
    {
        return pendingEvents;
    }

    public String getPlayerName()
    {
        return hasState() ? state.hand.getNick() : "";
    }

    public Amount2 getBetAt(int n)
    {
        return bets[ n ];
    }

    public int getRank()
    {
        // Requires a non-null state. Unlike the getters below, this one has no empty-seat check.
        return state.kind.getRank();
    }

    private int getPing()
    {
        if (this.state == null) return 0;
        return this.state.delay;
    }

    public SeatButton getButton()
    {
        if (button == null)
        {
            button = new SeatButton();
            button.setName("SeatButton" + seatLayout.getType());
            button.setLocation(seatLayout.getPrimaryPoint());
            button.setPosition(seatLayout.getType());
            button.setSeatState(this);
            button.setPopup(getStyle());
            button.setInTurn(isHighlighted());
            button.setEnabled(isEnabled());
            button.setVisible(isActive() && isVisible());

            // The field is assigned before updateTooltip runs, because updateTooltip calls
            // getButton again and would otherwise create a second button.
            updateTooltip();
        }
        return button;
    }

    public SeatLabel getLabel()
    {
        if (label == null)
        {
            label = new SeatLabel(layout);
            label.setName("SeatLabel" + seatLayout.getType());
            label.setLocation(seatLayout.getSecondaryPoint());
            label.setPosition(seatLayout.getType());
            label.setPlayer(this);
            label.setSeatEnabled(isHighlighted());
            label.setVisible(isActive() && isVisible());

            // Assigned before updateTooltip for the same reason as in getButton.
            updateTooltip();
        }
        return label;
    }

    public Point getPositionAt(int n)
    {
        return seatLayout.getRightPoint(n);
    }

    public int getStatus()
    {
        if (state == null) return 0;
        return state.status;
    }

    private PositionPanel getStyle()
    {
        return style;
    }

    public Amount2 getCurrentBet()
    {
        if (state == null)
        {
            return Amount2.ZERO;
        }
        return state.wallet;
    }

    public int getSeatIndex()
    {
        if (state == null) return -1;
        // Returns -1 for an empty seat.
        return state.kind.getSeatIndex();
    }

    public boolean isDealer()
    {
        if (state == null) return false;
        // Reads the state's autoFold flag. Returns false for an empty seat.
        return state.autoFold;
    }

    public boolean isSittingIn()
    {
        if (this.state == null) return false;
        return this.state.connected;
    }

    private boolean isEnabled()
    {
        return enabled;
    }

    private boolean isHighlighted()
    {
        return highlighted;
    }

    public boolean isSitOut()
    {
        return sitOut;
    }

    private boolean isActive()
    {
        return active;
    }

    public boolean isButtonSelected()
    {
        return getButton().isActive();
    }

    public boolean isFolded()
    {
        if (state == null) return false;
        // Reads the state's sittingOut flag. Returns false for an empty seat.
        return state.sittingOut;
    }

    private boolean isVisible()
    {
        return visible;
    }

    public void clearSeat()
    {
        for (int i = 0; i < 6; i++)
        {
            // Goes through setBet so that labels and the tooltip follow the reset.
            setBet(i, Amount2.ZERO);
        }
        setSitOut(false);
        setActive(false);
        if (getPendingEvents() != null)
        {
            getPendingEvents().clear();
        }
        if (getScheduledEvents() != null)
        {
            getScheduledEvents().clear();
        }
        clearTimer();
        updateTooltip();
    }

    public void setOccupant(int startPing, PlayerAction occupant)
    {
        this.occupant = occupant;

        showOccupant(startPing, occupant);
    }

    public void showOccupant(int startPing, PlayerAction occupant)
    {
        // A bet is placed only for an occupant that carries an amount. startPing is used as the
        // bet slot index.
        if (occupant != null && occupant.hasPlayerAmount())
        {
            placeBet(startPing, occupant.getPlayerAmount());
        }
    }

    public void updatePendingCount()
    {
        pendingCount = pendingEvents.size();
    }

    public void setScheduledEvents(EntryList scheduled)
    {
        // Copies the entries into this seat's own list, so later changes to the argument do not
        // affect it.
        scheduledEvents.clear();
        for (int i = 0; i < scheduled.size(); i++)
        {
            scheduledEvents.add(scheduled.get(i));
        }
    }

    public EntryList getScheduledEvents()
    {
        return scheduledEvents;
    }

    public void setChips(Amount2 chips)
    {
        this.chips = chips;
    }

    public void setEnabled2(boolean e)
    {
        this.enabled = e;
        if (getButton() != null)
        {
            getButton().setEnabled(this.enabled);
        }
    }

    public void setTableSize(int n)
    {
        tableSize = n;
        // The layout must be initialized for the new size before the button and label read their
        // points from it.
        seatLayout.initialize(n);
        getButton().setLocation(seatLayout.getPrimaryPoint());
        getLabel().setLocation(seatLayout.getSecondaryPoint());
        boolean forceUpdate = false;
        // Table size 14 switches to six narrow bet labels. Every other size uses one wide label.
        if (n == 14)
        {
            forceUpdate = true;
        }
        layoutBetLabels(forceUpdate);
        resizeBetLabels(forceUpdate);
    }

    public void setPendingEvents(EntryList eventsQueue)
    {
        // The list is cleared before the copy, so passing this seat's own list leaves it empty.
        pendingEvents.clear();
        addEvents(eventsQueue.toArray());
    }

    public void setHighlighted(boolean h)
    {
        // An unchanged value returns early, skipping the component updates.
        if (h == this.highlighted) return;
        this.highlighted = h;
        if (getButton() != null)
        {
            getButton().setInTurn(this.highlighted);
        }
        if (getLabel() != null)
        {
            getLabel().setSeatEnabled(this.highlighted);
        }
    }

    public void setSitOut(boolean sitOut)
    {
        this.sitOut = sitOut;
    }

    public void setActive(boolean active)
    {
        if (active == this.active) return;
        this.active = active;
        if (getButton() != null)
        {
            // The button shows when the seat is not active and the label when it is. Both also
            // require the visible flag.
            getButton().setVisible(!isActive() && isVisible());
        }
        if (getLabel() != null)
        {
            getLabel().setVisible(isActive() && isVisible());
        }
    }

    public void setBet(int n, Amount2 value)
    {
        // A slot of -1 means no slot and is ignored. An equal value skips the label and tooltip
        // update.
        if (n != -1 && !value.equals(bets[n]))
        {
            bets[n] = value;
            boolean forceUpdate = false;

            if (tableSize == 14)
                forceUpdate = true;

            getBetLabel(forceUpdate,n).setDisplayMode(value);
            updateTooltip();
        }
    }

    public void setButtonFlashing(boolean flashing)
    {
        getButton().setEnabled(flashing);
    }

    /** The seat's state while a player sits there, else null. */
    public SeatInfo4 getState()
    {
        // Returns null for any state without a hand, even though the field itself is set.
        return hasState() ? state : null;
    }

    public void setState(SeatInfo4 state)
    {
        this.state = state;
        if (getButton() != null)
        {
            getButton().repaint();
        }
        updateTooltip();
        // Bet label prefixes include the player name, which comes from the new state.
        refreshBetLabels();
    }

    public void setFolded(boolean folded)
    {
        if (state == null) return;
        state.sittingOut = folded;
    }

    public void setStatus(int i)
    {
        if (state == null) return;
        // An unchanged status returns early. Changing to status 0 also reloads the button icons.
        if (state.status == i) return;

        state.status = i;
        updateTooltip();
        if (getButton() != null)
        {
            if (i == 0)
            {
                getButton().loadIcons();
            }
        }

    }

    public void setStyle(PositionPanel style)
    {
        this.style = style;
        if (getButton() != null)
        {
            getButton().setPopup(this.style);
        }
    }

    public void setCurrentBet(Amount2 currentBet)
    {
        if (state == null) return;

        // An unchanged amount skips the tooltip refresh.
        if (currentBet.equals(state.wallet)) return;

        state.wallet = currentBet;

        updateTooltip();
    }

    public void setVisible2(boolean visible)
    {
        if (visible == this.visible) return;
        this.visible = visible;
        if (getButton() != null)
        {
            getButton().setVisible(!isActive() && isVisible());
        }
        if (getLabel() != null)
        {
            getLabel().setVisible(isActive() && isVisible());
        }
    }

    private void layoutBetLabels(boolean forceUpdate)
    {
        int count = 1;
        if (forceUpdate)
        {
            count = 6;
        }
        for (int i = 0; i < count; i++)
        {
            Dimension d = new Dimension(forceUpdate ? 18 : 74, 18);
            Point p = seatLayout.mapPoint(i, d);
            getBetLabel(forceUpdate, i).setLocation(p);
        }
    }

    private void refreshBetLabels()
    {
        if (betLabels == null) return;
        for (int i = 0; i < 6; i++)
        {
            if (betLabels[i] != null)
            {
                // Only labels already created are refreshed, using the current table size's mode.
                updateBetLabel(tableSize == 14, i);
            }
        }
    }

    public void updateTooltip()
    {
        String tooltip = null;
        // Statuses -1 and 0 use fixed messages, and 1 adds the name and chip text. Statuses 2 and
        // 3 build the full detail. Any other value leaves the tooltip null, which clears it.
        switch (getStatus())
        {
            case -1:
                tooltip = UiMessages.getMessage("Seat.16");
                break;
            case 0:
                tooltip = UiMessages.getMessage("Seat.15");
                break;
            case 1:
                tooltip = UiMessages.getMessage("Seat.32") + getPlayerName() + " (" + getChipsText() + ")";
                break;
            case 2:
            case 3:
                String name = getPlayerName() + " (" + getChipsText() + ")";
                // Status 3 takes precedence over not sitting in, which takes precedence over the
                // isDealer flag.
                if (getStatus() == 3)
                {
                    name += UiMessages.getMessage("Seat.22");
                }
                else if (!isSittingIn())
                {
                    name += UiMessages.getMessage("Seat.23");
                }
                else if (isDealer())
                {
                    name += UiMessages.getMessage("Seat.24");
                }

                tooltip = name + "\n" + table.formatAmount(getCurrentBet(), 2);
                if (getPing() > 0)
                {
                    tooltip += "\nPing: " + getPing() + " ms";
                }
                // state is non-null here, since getStatus returns 0 for a null state.
                int rank = state.kind.getRank();
                // Ranks -2 and 0 get their own messages and positive ranks are appended as a
                // number. Other negative ranks add nothing.
                if (rank == -2)
                {
                    tooltip += UiMessages.getMessage("Seat.28");
                }
                else if (rank == 0)
                    {
                        tooltip += UiMessages.getMessage("Seat.29");
                    }
                    else if (rank > 0)
                         {
                             tooltip += UiMessages.getMessage("Seat.30") + rank;
                         }

                if (state.kind.getSeatIndex() != -1)
                {
                    // The displayed seat index is one-based. For example, index 0 shows as 1.
                    tooltip += UiMessages.getMessage("Seat.31") + (state.kind.getSeatIndex() + 1);
                }

                // Tool tip info for player.
                if (UserNoteManager.enabled)
                {
                    // Per-player info is appended only while UserNoteManager.enabled is set.
                    String playerTooltipInfo = GameFactory.createService().getString(
                            this.getPlayerName());
                    tooltip += playerTooltipInfo;
                }
                break;
        }

        if (getButton() != null)
        {
            getButton().setToolTipText(tooltip);
        }
        if (getLabel() != null)
        {
            getLabel().setToolTipText(tooltip);
        }
    }

    private class FlashTimerListener implements ActionListener
    {
        public Component component = null;
        
        public void actionPerformed(ActionEvent e)
        {
            // A listener detached by startFlash or clearTimer does nothing. Any exception while
            // clearing is swallowed.
            if (component != null)
            {
              try
              {
                PlayerAction o2 = null;
                setOccupant(-1, o2);
                component.repaint();
              }
              catch (Exception ex)
              {
              }
            }
        }
    }
}
