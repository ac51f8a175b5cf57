/*
 * Turns game events into moves of the table's on-screen objects: board cards, pots, the total pot,
 * seat cards, bet stacks and the dealer button. tryProcess receives each event and updates some
 * client settings flags. It then either snaps every object to the current game state through
 * apply, or schedules a transition for the change the event describes. Each object is a
 * ComponentOverlay found by a numeric id that createTableObjects sets up: 100+card for the board,
 * 200 to 202 and 209 for pots, 300+position*10+card for seat cards, 400+stack*10+position for bet
 * stacks, 500+position, and 601 for the dealer button. The animate methods read amounts and
 * positions from the shared game state. The static build helpers turn ids, points and icons into
 * Transition trees, which animationHost then plays, often chained with a OneShotRunner that runs
 * the caller's callback.
 */
package app.ui;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Animates the table: board cards, seat cards, pots, rake and the
 * dealer button.
 */
public class TableAnimator extends DealAnimator {
    private static final Log log3 = LogFactory.getLog(TableAnimator.class);

    /**
     * Stack order used for seats 2 to 7.
     */
    private static final int[] seatOrder = {2, 5, 1, 4, 0, 3};

    /**
     * Stack order used for the other seats.
     */
    private static final int[] altSeatOrder = {0, 3, 1, 4, 2, 5};

    /** icon flag used for the table pots. */
    private boolean faceDown;

    /** icon flag used for bets outside of showdown. */
    private boolean showOpponents;

    /** icon flag used when collecting the last pot. */
    private boolean showPots;

    /** icon flag used for the rake pot. */
    private boolean rakeFaceDown;

    /** icon flag used for winnings and for bets during showdown. */
    private boolean showWinners;

    /** whether a hand of several cards is shown as card backs. */
    private boolean compact;
    /**
     * Default constructor.
     * @param comp GUI component.
     * @param state state of the game.
     * @param cs client settings.
     * @param showOpponents icon flag for bets outside of showdown.
     * @param showWinners icon flag for winnings and showdown bets.
     */
    public TableAnimator(JComponent comp, GameState state,
            ClientSettings cs, boolean showOpponents, boolean showWinners)
    {
        // The table objects are built from the seat layout during construction, so board, pot,
        // seat and button objects exist before the first event arrives; event 1117 rebuilds them
        // later from the current seat info.
        super(comp, state);

        // cardTheme and game are inherited fields. cardTheme holds the flags that applyActionState
        // clears, and it is also passed to every CountdownRegion and to the dealer button
        // transition.
        this.cardTheme = cs;
        SeatInfo seats = state.getSeatInfo();
        createTableObjects(seats);

        // game is assigned only after createTableObjects, which works from the seats argument
        // alone and does not read game.
        game = state;
        this.showOpponents = showOpponents;
        // Of the icon flags, only showOpponents and showWinners come from the caller. faceDown,
        // showPots and rakeFaceDown are fixed here and never reassigned in this class, and compact
        // stays false until setCompact is called.
        faceDown = false;
        showPots = false;
        rakeFaceDown = true;
        this.showWinners = showWinners;
    }

    /**
     * Set compact mode.
     * @param x boolean.
     */
    public void setCompact(boolean x)
    {
        // Read only by apply and animateDealPlayersStacked, so the new mode shows on the next
        // apply, for example the one made when event 1121 restarts the animator; nothing is
        // redrawn here.
        compact = x;
    }

    /**
     * Updates the settings flags for player actions.
     */
    private void applyActionState(int code, SerializableMessage event)
    {
        // Called before the enabled check in tryProcess, so the cardTheme flags are cleared for
        // action events even when no animation follows. Only event type 1101 is handled; action id
        // 3 clears flag 2, the listed range clears flag 3, id 16 clears flag 12, and any other id
        // or event type leaves the settings unchanged.
        switch(code)
        {
        case 1101:
            PlayerAction action = ((ActionEvent2)event).action;
            switch(action.getActionId())
            {
            case 3:
                cardTheme.setFlag(2, false);
                break;

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 14:
            case 15:
                cardTheme.setFlag(3, false);
                break;

            case 16:
                cardTheme.setFlag(12, false);
                break;
            }
            break;
        }
    }

    /**
     * Tries to animate the given event.
     * Returns false if it is ignored.
     * @param event event to process.
     * @param cardIcons factory for amount icons.
     * @param icons factory for card icons.
     * @param runnable run after the animation, may be null.
     * @return boolean true if an animation was scheduled.
     */
    public boolean tryProcess(SerializableMessage event, CardIconFactory cardIcons,
             IconFactory icons, Runnable runnable)
    {
        // A null event changes nothing and reports false.
        if (event == null) return false;

        int code = event.getTypeNumber();
        // Types 1120 and 1121 stop and restart the animator. Before restarting, 1121 snaps every
        // object to the current state through apply. Both then go on to the running check below
        // like any other event.
        switch (code)
        {
        case 1120:
            stop();
            break;

        case 1121:
            apply(cardIcons, icons);
            start();
            break;
        }

        // While the animator is not running the event is dropped: no flags change, no object moves
        // and the runnable is not run.
        if (!isRunning()) {
            return false;
        }

        applyActionState(code, event);
        // When animations are disabled, the objects are placed directly from the game state and
        // false is returned, so the runnable passed in is not run here.
        if (!isEnabled())
        {
            apply(cardIcons, icons);
            return false;
        }

        // ret stays false on every path that does not assign it, including the dealer button
        // (1141), show cards (1112), clear (1110) and rebuild (1117) events.
        boolean ret = false;
        switch (code)
        {
        case 1101:
            ActionEvent2 a = (ActionEvent2) event;
            // The event's timer field is used as the bet stack index given to animateBet at the
            // end of this case.
            int amount = a.timer;
            // Action ids 2 and 12 move seat cards and return false at once. Ids 4 to 8, 11, 14, 15
            // and 17 only reach animateBet. Id 9 first updates the last pot and then also reaches
            // animateBet. Every other id schedules nothing and returns false.
            switch(a.action.getActionId())
            {
            case 2:
                int totalBet = game.getSeatInfo().getPot(a.seat).getPendingCount();
                // When the seat info amount is 12, card 0 of the seat is swapped into the scaled
                // slot by animateMuck. Otherwise the seat's first totalBet cards flip to backs and
                // leave through animateSeatCards.
                if (game.getSeatInfo().getAmount() == 12)
                {
                    animateMuck(a.seat, totalBet, icons);
                } else {
                    animateSeatCards(a.seat, totalBet, icons);
                }
                return ret;

            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 11:
            case 14:
            case 15:
            case 17:
                break;

            case 9:
                animateCollectLastPot(cardIcons);
                break;

            case 12:
                int num = game.getSeatInfo().getPot(a.seat).getPendingCount();
                animateSeatCards(a.seat, num, icons);
                return ret;

            default:
                return ret;
            }
            // Only reached by the action ids that break out of the inner switch; stackIndex is the
            // event timer read above.
            ret = animateBet(a.seat, amount, cardIcons, runnable);
            break;

        case 1104:
            // The null seat array makes animateCollectPot gather every visible bet stack. The
            // event's collect flag selects the 140 ms collect instead of the 700 ms one.
            ret = animateCollectPot(null, ((BetEvent)event).collect, cardIcons, runnable);
            break;

        case 1102:
            ret = animatePots(cardIcons, runnable);
            break;

        case 1105:
            ret = animateCollectRake(cardIcons, runnable);
            break;

        case 1106:
            // Event 1106 only queues the callback as a one-shot animation and returns false when
            // the runnable is null.
            ret = runAfter(runnable);
            break;

        case 1128:
            ForcedBetEvent ev = (ForcedBetEvent) event;
            // A mask of 255 makes the visible seat cards flip in place through animateStandPat.
            // Any other mask selects, bit by bit, the cards to gather and deal again.
            if (ev.cardMask == 255) {
                ret = animateStandPat(ev.seat, icons);
            } else {
                ret = animateDealHoleCards(ev.seat, ev.cardMask, icons);
            }
            break;

        case 1141:
            // animateDealerButton reports nothing back, so ret stays false for this event.
            animateDealerButton();
            break;

        case 1109:
            SeatLeaveEvent de1 = (SeatLeaveEvent)event;
            // With no board card list there is no card count to work from, so nothing is dealt and
            // false is returned.
            if (game.getSeatInfo().getTable().getViewer() == null) break;

            // log holds the number of board cards. Turn, river and showdown pass index log - 1 to
            // animateDealTable, for example 3 when four cards are held. Vela passes index 0 with
            // argument 2, and a dealt event without the other flags uses the flop animation.
            int log = game.getSeatInfo().getTable().getViewer().size();
            if (de1.isFlop()) {
                ret = animateDealFlop(icons, runnable);
            } else if (de1.isTurn()
                    || de1.isRiver() || de1.isShowdown()) {
                ret = animateDealTable(log - 1, icons, runnable, 0);
            } else if (de1.isVela()) {
                ret = animateDealTable(0, icons, runnable, 2);
            } else if (de1.isDealt()) {
                ret = animateDealFlop2(icons, runnable);
            }
            break;

        case 1142:
            // Event 1142 moves the visible board cards. With the short delay flag each card goes
            // to board position index + 0, otherwise to index + 2, the same shift apply uses for
            // amount 12.
            ret = animateDealBoard(icons, runnable,
                    ((PotChangeEvent)event).shortDelay ? 0 : 2);
            break;

        case 1146:
            PotBetEvent pe = (PotBetEvent) event;
            // The event's count is used as the seat, its seats array as the stack indexes and its
            // amounts as the values spread onto those stacks of that one seat.
            ret = animateCollectWinnings(pe.count, pe.seats, pe.amounts, cardIcons, runnable);
            break;

        case 1111:
            // Redraws bet stack 0 of the seat from its current bet. When that bet is not positive,
            // the stack's icon is set to null.
            ret = animateBet(((CollectEvent)event).seat,0, cardIcons, runnable);
            break;

        case 1110:
            clearAnimations();
            break;

        case 1127:
            SidePotsEvent w = (SidePotsEvent) event;
            // The event's seat field is used as the pot index, its actions array as the winning
            // seats and its amounts as what each of them won.
            ret = animatePotWinners(w.seat, w.actions, w.amounts, cardIcons, runnable);
            break;

        case 1112:
            animateShowCards(((ShowCardsEvent) event).seat, icons);
            break;

        case 1119:
            DealEvent e = (DealEvent) event;
            // Deals the card at index e.count to each listed seat. e.flag selects face-up dealing
            // through buildDealPlayers; otherwise the cards travel as backs through the mode-0
            // seat deal animation.
            ret = animateDealPlayers(e.cardSeats, e.count, e.flag, 0, icons, runnable);
            break;

        case 1117:
            // Rebuilding also calls animationHost.reset before the new objects are added.
            createTableObjects(game.getSeatInfo());
            break;
        }
        return ret;
    }

    /**
     * Apply state manually.
     * Moves the objects to where they should be
     * without the use of animations.
     * @param cardIcons factory for amount icons.
     * @param icons factory for card icons.
     */
    public void apply(CardIconFactory cardIcons, IconFactory icons)
    {
        SeatInfo seats = game.getSeatInfo();
        // The seat offset st decides, through SeatMapping, which seat id belongs to each of the
        // ten screen positions walked below.
        int st = seats.getOffset();

        clearAnimations();

        TableChips table = seats.getTable();
        EntryList list = table.getViewer();
        // Board card i goes into object 100+i. The loop stops at the first missing object, so only
        // ids 100 to 104 can be filled.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Card c = list.get(i);
                ComponentOverlay d = getCard(100+i);
                if (d == null) {
                    break;
                }
                d.setIcon(icons.getIconFor(c));
                // When the seat info amount is 12, board positions shift by two, so card 0 takes
                // position 2 and card 2 takes position 4.
                d.setLocation2(table.getPositionFor(i+ (seats.getAmount()==
                    12?2:0), c.isFaceDown()));
                d.setVisible(true);
            }
        }

        // Each pot index is passed through clampToMax before choosing its object id 200+num, while
        // its position is taken from the unclamped index i. Indexes that clamp to the same value
        // therefore draw into the same object.
        int pc = table.getNumPots();
        for (int i = 0; i < pc; i++)
        {
            int num = table.clampToMax(i);
            Amount2 amount = table.getPotAmount(num);
            // Pots without a positive amount are left as they are: neither shown nor hidden.
            if (amount.isPositive()) {

                int objId = 200 + num;
                ComponentOverlay d = getCard(objId);
                if (d != null) {
                    Icon ic = cardIcons.createIcon(amount, faceDown);
                    d.setIcon(ic);
                    Point pos = table.getPositionFor(i, ic);
                    d.setLocation2(pos);
                    d.setVisible(true);
                } else {
                    log3.error("Object for id " + objId + " is null, pot " + i + " will not be visible.");
                }
            }
        }

        // The dealer button, object 601, goes to the layout position of the dealer's seat. A seat
        // number of -1 hides it, and a null seat number leaves it untouched.
        if (seats.getSeatNumber()!=null)
        {
            ComponentOverlay t = getCard(601);
            Integer s = seats.getSeatNumber();
            int seat =s.intValue();
            if (seat != -1) {
                Seat ps = game.getSeatInfo().getPot(seat);
                if (ps !=null) {
                    t.setLocation2(ps.getLayoutPosition());
                    t.setVisible(true);
                }
            } else if (t != null) {
                t.setVisible(false);
            }
        }

        // Object 209 shows the total pot at the table center, drawn with rakeFaceDown, which the
        // constructor sets to true.
        if (table.getTotalPot().isPositive())
        {
            ComponentOverlay t = getCard(209);
            Icon ic = cardIcons.createIcon(table.getTotalPot(),
                    rakeFaceDown);
            t.setIcon(ic);
            Point p = table.getCenterPosition(ic);
            t.setLocation2(p);
            t.setVisible(true);
        }

        // Walks the ten screen positions. Positions that SeatMapping maps to -1 for this offset,
        // and positions without a Seat, get no cards and no bets.
        for (int i=0; i < 10; i++) {
            int id = SeatMapping.getSeatId(st, i);
            if (id == -1) continue;
            Seat seat = seats.getPotByIndex(i);
            if (seat == null) continue;

            EntryList hole = seat.getPendingEvents();
            EntryList sc = seat.getScheduledEvents();
            // With amount 12, a seat whose pending cards are empty but whose scheduled cards are
            // not shows the scheduled cards through animateShowdownCards. The card loop below then
            // has nothing to place for that seat.
            if (seats.getAmount() == 12
                    && hole.size() == 0
                    && sc.size() !=0)
            {
                animateShowdownCards(i, sc, icons, seat);
            }

            for (int k = 0; k < hole.size(); k++) {
                Card c;

                /* in compact mode a hand of several cards is shown as
                 * card backs unless the seat is selected. */
                if (compact && hole.size() != 1 && !seat.isSelected()) {
                    // The placeholder Card replaces every card of the hand, so an unselected
                    // multi-card hand never shows its real faces. A single-card hand is always
                    // shown as itself.
                    c = new Card(0,0,3,false,false,false);
                } else {
                    c = hole.get(k);
                }
                // Card k at position i uses object 300 + i*10 + k, for example 342 for card 2 at
                // position 4. createTableObjects only creates k from 0 to 6, and a missing object
                // is logged and skipped.
                ComponentOverlay d = getCard(300 + i*10 + k);
                if (d == null)
                {
                    log3.error("No animated object for card " + k + " at seat pos " + i);
                } else {
                    d.setIcon(icons.getIconFor(c));
                    // Cards in the second state take their stored slot position. All others get a
                    // position computed from their face-down and all-in flags.
                    if (c.isSecondState())
                    {
                        d.setLocation2(seat.getPositionAt(k));
                    } else {
                        d.setLocation2(seat.computePosition(k,
                            c.isFaceDown(), c.isAllIn()));
                    }
                    d.setVisible(true);
                }
            }

            // Each of the six stacks with a positive bet is drawn together with the seat's chips.
            // During showdown the showWinners flag is used, otherwise showOpponents.
            for (int k = 0; k < 6; k++)
            {
                Amount2 amount = seat.getBetAt(k);
                if (amount.isPositive())
                {
                    ComponentOverlay d = getCard(potObjectId(i,k));
                    if (d == null)
                    {
                        log3.error("No animated object for pot, stackIndex at seat pos " + i + ", stackindex " + k);
                    }
                    if (d != null)
                    {
                        boolean show =
                            game.isShowdown() ? showWinners : showOpponents;
                        Icon ic = cardIcons.createPairIcon(amount,
                                seat.getChips(), show);
                        // The icon is built before the position because the stack position depends
                        // on the icon.
                        Point come = seat.getIconPosition(k, ic);
                        d.setIcon(ic);
                        d.setLocation2(come);
                        d.setVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Gets the object id of a bet stack (0..5) at a seat position.
     * @param seat int
     * @param stack int
     */
    private int potObjectId(int seat, int stack)
    {
        // Ids are grouped by stack: stack 2 at position 3 gives 400 + 20 + 3 = 423. Stack 0 of the
        // ten positions takes 400 to 409, and all six stacks span 400 to 459, the range
        // animateCollectPot scans.
        return 400 + stack*10 + seat;
    }

    /**
     * Gets the object id of the first bet stack at a seat position.
     * @param seat int
     */
    private int betObjectId(int seat)
    {
        // Stack 0 is the one collected by seat in animateCollectPot and filled by
        // animatePotWinners.
        return potObjectId(seat, 0);
    }

    /**
     * This function animates a bet the user has made.
     * @param seat int the player who makes the bet.
     * @param stackIndex int the stack which he is betting into.
     * @param cardIcons factory for amount icons.
     * @param runnable run after the animation, may be null.
     */
    private boolean animateBet(int seat, int stackIndex, CardIconFactory cardIcons, Runnable runnable)
    {
        boolean ret = false;
        try {
            // The Seat is looked up by seat number, while the object id uses the screen position
            // that SeatMapping derives from the seat and the table offset.
            Seat ps = game.getSeatInfo().getPot(seat);
            if (ps == null) {
                log3.error("Unable to animate bet for seat " + seat + " because the seat does not exist");
                return ret;
            }

            int objId = SeatMapping.getSeatPosition(
                    game.getSeatInfo().getOffset(), seat);
            ComponentOverlay d = getCard(potObjectId(objId,stackIndex));
            if (d == null) {
                log3.error("Unable to animate bet for seat " + seat + " because no object exists");
                return ret;
            }

            Icon i = null;
            Point ptStart;
            // With a positive bet, a new icon is made and the stack is placed where that icon
            // belongs. Otherwise i stays null: the object keeps its current location, or the
            // null-icon stack position if it has none, and its icon is cleared.
            if (ps.getBetAt(stackIndex).isPositive())
            {
                Amount2 amount = ps.getBetAt(stackIndex);
                i = cardIcons.createPairIcon(amount, ps.getChips(), showOpponents);
                ptStart = new Point(ps.getIconPosition(stackIndex, i));
            } else {
                Point here = d.getLocation();
                if (here != null) {
                    ptStart = here;
                } else {
                    ptStart = new Point(ps.getIconPosition(stackIndex, (Icon)null));
                }
            }
            // buildIconMove moves from ptStart to ptStart in 10 ms and then sets the icon, so the
            // bet appears in place rather than travelling. The object's layer is the id the
            // builder looks it up by.
            Transition a = buildIconMove(getCards(), d.getLayer(), ptStart, i);
            if (a != null)
            {
                // Chaining puts the callback after the transition, so it runs only once the bet is
                // drawn. Most animate methods below wrap their callbacks the same way.
                if (runnable != null)
                {
                    ChainedAnimation di1 = new ChainedAnimation();
                    di1.addEntry(a);
                    di1.addEntry(new OneShotRunner(runnable));
                    a = di1;
                }
                animationHost.schedule(StatusCodeClassifier.classify(200), a);

                ret = true;
            }
        } catch (Exception ex) {
            // Any exception raised while reading the state or building the transition is logged
            // and turned into a false result, so it never reaches tryProcess.
            log3.error("EXCEPTION IN animateBet", ex);
        }
        return ret;
    }

    /**
     * Move dealerbutton to the dealer's seat.
     */
    private void animateDealerButton()
    {
        // current stays null while the button is visible, and becomes the deal point when it is
        // hidden, so a hidden button enters from the deal point.
        Point current = null;
        Point desired;
        Integer s = game.getSeatInfo().getSeatNumber();
        if (s == null) return;
        ComponentOverlay t = getCard(601);
        if (t==null) {
            log3.error("Unable to animate dealerbutton because no button exists");
            return;
        }
        if (!t.isVisible()) {
            current = getDealPoint();
        }
        int seat = s.intValue();
        if (seat !=-1)
        {
            Seat ps = game.getSeatInfo().getPot(seat);
            if (ps ==null) {
                log3.error("Unable to animate dealerbutton to seat " + seat + " because the seat does not exist");
                return;
            }
            desired = ps.getLayoutPosition();
        } else {
            desired = getDealPoint();
        }
        // The move is skipped only when both current and desired are the deal point, that is, a
        // hidden button with no dealer seat. A visible button always gets a transition, because
        // getDealPoint().equals(null) is false.
        if (!(getDealPoint()).equals(current) || !(getDealPoint()).equals(desired)) {
            Transition ia = buildDealerButtonMove(getCards(), current,
                                                  desired, cardTheme);
            if (ia != null) {
                animationHost.schedule(StatusCodeClassifier.classify(
                        601), ia);
            }
        }
    }

    /**
     * Schedules the given <code>Runnable</code>.
     * @param code code to run, may be null.
     * @return true if it was scheduled.
     */
    private boolean runAfter(Runnable code)
    {
        // Returns false for a null runnable, so tryProcess reports that nothing was queued.
        boolean ret = false;

        if (code != null) {
            OneShotRunner a = new OneShotRunner(code);
            animationHost.schedule(StatusCodeClassifier.classify(
                    200), a);
            ret = true;
        }
        return ret;
    }

    /**
     * Collect the bets into the last opened pot.
     * @param seat seats whose bets are collected, or null for all visible bets.
     * @param haveWinner true for the short collect duration.
     * @param cardIcons factory for amount icons.
     * @param completion run after the animation, may be null.
     */
    private boolean animateCollectPot(int[] seat, boolean haveWinner,
             CardIconFactory cardIcons, Runnable completion)
    {
        boolean ret = false;
        try {
            TableChips table = game.getSeatInfo().getTable();

            // The target is the last pot. With three pots it is index 2 and object 202, unless
            // clampToMax lowers the index.
            int num = table.clampToMax(table.getNumPots()-1);
            Amount2 amount = table.getPotAmount(num);
            int objId = 200 + num;
            ComponentOverlay dc = getCard(objId);
            if (dc == null) {
                log3.error("Unable to animate collectPot (no " + num + ") because the pot does not exist");
                return ret;
            }
            Icon ic = cardIcons.createIcon(amount, faceDown);

            Point center = table.getPositionFor(num, ic);
            // The pot object is moved to its target position before the transition is built,
            // because buildCollectPot sends the stacks to the pot's current location.
            dc.setLocation2(center);

            int[] available = null;
            // With no seat list, every visible object from 400 to 459 is gathered. The first pass
            // counts them to size the array, and the second fills it with their layers, which the
            // builder uses as lookup ids.
            if (seat == null)
            {
                int have = 0;
                int k;
                for (k=400; k <= 459; k++) {
                    ComponentOverlay d = getCard(k);
                    if (d != null && d.isVisible()) have++;
                }

                if (have > 0) {
                    available = new int[have];
                    int i = 0;
                    for (k=400; k <= 459; k++) {
                        ComponentOverlay d = getCard(k);
                        if (d == null) break;
                        if (d.isVisible()) {
                            available[i] = d.getLayer();
                            i++;
                        }
                    }
                }
            } else {
                // With a seat list, only stack 0 of each given position is collected. An invisible
                // stack is logged and leaves 0 in its slot, which buildCollectPot skips when
                // findById returns nothing for it.
                available = new int[seat.length];
                for (int i = 0; i < seat.length; i++)
                {
                    ComponentOverlay d = getCard(betObjectId(seat[i]));
                    if (!d.isVisible()) {
                        log3.error("Player pot " + seat[i] + " not visible");
                    } else {
                        available[i] = d.getLayer();
                    }
                }
            }
            // haveWinner is passed as the builder's instant flag and chooses 140 ms over 700 ms
            // for the gathering moves.
            Transition a = buildCollectPot(getCards(), available,
                        dc.getLayer(), ic, haveWinner, cardTheme);
            if (a != null)
            {
                if (completion != null)
                {
                    ChainedAnimation di1 = new ChainedAnimation();
                    di1.addEntry(a);
                    di1.addEntry(new OneShotRunner(completion));
                    a = di1;
                }
                animationHost.schedule(StatusCodeClassifier.classify(200), a);
                ret = true;
            }
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateCollectPot", ex);
        }
        return ret;
    }

    /**
     * Shows each pot's chips (the main pot and the side pots) at its place, once the bets are collected.
     * @param cardIcons factory for amount icons.
     * @param runner run after the animation, may be null.
     */
    private boolean animatePots(CardIconFactory cardIcons, Runnable runner)
    {
        // Each pot with a positive amount gets a one-millisecond snap to its place, chained one
        // after another, and the callback comes last. The chain is scheduled even when no pot
        // qualifies, so this method always returns true.
        TableChips table = game.getSeatInfo().getTable();
        ChainedAnimation chain = new ChainedAnimation();
        for (int i = 0; i < table.getNumPots(); i++)
        {
            int num = table.clampToMax(i);
            Amount2 amount = table.getPotAmount(num);
            ComponentOverlay d = getCard(200 + num);
            if (d != null && amount.isPositive()) {
                Icon ic = cardIcons.createIcon(amount, faceDown);
                chain.addEntry(buildCollectIcon(getCards(), d.getLayer(), table.getPositionFor(i, ic), ic));
            }
        }
        if (runner != null) chain.addEntry(new OneShotRunner(runner));
        animationHost.schedule(StatusCodeClassifier.classify(200), chain);
        return true;
    }

    /**
     * Updates the last pot and the rake pot.
     * @param cardIcons factory for amount icons.
     * @param runner run after the animation, may be null.
     */
    private boolean animateCollectRake(CardIconFactory cardIcons, Runnable runner)
    {
        boolean ret = false;
        try {
            TableChips table = game.getSeatInfo().getTable();

            // The last pot and then the total pot at object 209 are snapped into place in
            // sequence. If either object is missing, nothing at all is scheduled.
            int num = table.clampToMax(table.getNumPots()-1);
            Amount2 amount = table.getPotAmount(num);
            int objId = 200 + num;
            ComponentOverlay dc = getCard(objId);
            if (dc == null) {
                log3.error("Unable to animate collectRake (no " + num + ") because the pot does not exist");
                return ret;
            }
            Icon ic = cardIcons.createIcon(amount, faceDown);

            Point center = table.getPositionFor(num, ic);
            dc.setLocation2(center);

            // The goal is the location just set on the pot object, so this step only refreshes the
            // pot's icon at its place.
            Transition a = buildCollectIcon(getCards(), dc.getLayer(),
                                       dc.getLocation(), ic);

            Amount2 pot = table.getTotalPot();
            ComponentOverlay rc = getCard(209);
            if (rc == null) {
                log3.error("Unable to animate collectRake because the pot does not exist");
                return ret;
            }
            Icon ric = cardIcons.createIcon(pot, rakeFaceDown);
            Point rcenter = table.getCenterPosition(ric);
            Transition b = buildCollectIcon(getCards(), rc.getLayer(), rcenter, ric);

            if (a != null && b != null) {
                ChainedAnimation chain = new ChainedAnimation();
                chain.addEntry(a);
                chain.addEntry(b);
                if (runner != null) chain.addEntry(new OneShotRunner(runner));
                animationHost.schedule(StatusCodeClassifier.classify(
                        200), chain);
                ret = true;
            }
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateCollectRake", ex);
        }
        return ret;
    }

    /**
     * Updates the last opened pot.
     * @param cardIcons factory for amount icons.
     */
    private void animateCollectLastPot(CardIconFactory cardIcons)
    {
        TableChips table = game.getSeatInfo().getTable();

        // Unlike animateCollectPot, the index is not passed through clampToMax, and the icon uses
        // showPots, which the constructor sets to false.
        int num = table.getNumPots()-1;
        Amount2 amount = table.getPotAmount(num);
        int objId = 200+num;
        ComponentOverlay dc = getCard(objId);
        if (dc == null) {
            log3.error("Unable to animate collectPot (no " + num + ") because the pot does not exist");
            return;
        }

        Icon ic = cardIcons.createIcon(amount,
           showPots);

        Point center = table.getPositionFor(num, ic);
        dc.setLocation2(center);

        Transition a = buildCollectIcon(
            getCards(), dc.getLayer(), dc.getLocation(), ic);
        if (a != null) {
            animationHost.schedule(StatusCodeClassifier.classify(200), a);
        }
    }

    /**
     * Deals the flop cards from the deal point to the board.
     *
     * @param icons factory for card icons.
     * @param runner run after the animation, may be null.
     */
    private boolean animateDealFlop2(IconFactory icons, Runnable runner)
    {
        boolean ret = false;
        try {
            /* create flop cards */
            int[] ids = new int[5];
            Point[] coordinates = new Point[5];
            Icon[] icons2 = new Icon[5];

            // collectFlopCards fills the five ids, face icons and board points in place. They must
            // hold five entries, because buildFlopAnimation reads indexes 0 to 4 of the points and
            // faces.
            collectFlopCards(ids, icons, icons2, coordinates);
            Point ps = getDealPoint();
            Icon back = icons.getIconByIndex(3);
            Transition a = buildFlopAnimation(
                getCards(), ids, ps, coordinates, icons2, back, cardTheme);
            if (a != null)
            {
                if (runner != null)
                {
                    ChainedAnimation di1 = new ChainedAnimation();
                    di1.addEntry(a);
                    di1.addEntry(new OneShotRunner(runner));
                    a = di1;
                }
                animationHost.schedule(StatusCodeClassifier.classify(
                        100), a);
                ret = true;
            }
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateDealFlop", ex);
        }
        return ret;
    }

    /**
     * Deals the card with the given index to each of the given seats.
     * @param seats int array of seats to deal to.
     * @param num int index of the card.
     * @param stack boolean true to show the card faces while dealing.
     * @param mode deal mode passed on when stack is false.
     * @param icons factory for card icons.
     * @param runner run after the animation, may be null.
     */
    private boolean animateDealPlayers(int[] seats, int num, boolean stack, final int mode, IconFactory icons, Runnable runner)
    {
        boolean ret = false;
        // stx and MAX_STACK are both 1, so each seat gets one entry at index i, for the card at
        // index num.
        int stx = 1;
        try {
            int len = seats.length;
            final int MAX_STACK = 1;

            SeatInfo sets = game.getSeatInfo();
            Point start = getDealPoint();
            Point[] come = new Point[len*stx];
            Icon[] ic = new Icon[len*stx];
            int[] ids = new int[len*stx];

            Icon back = icons.getIconByIndex(3);
            for (int i = 0; i < len; i++)
            {
                int s = seats[i];
                int seat = SeatMapping.getSeatPosition(
                        game.getSeatInfo().getOffset(), s);
                for (int k = 0; k < MAX_STACK; k++)
                {
                    // A missing object leaves id 0 in its slot, which collectObjects skips because
                    // it only accepts positive ids.
                    ComponentOverlay d = getCard(300+seat*10+num);
                    if (d == null) continue;
                    Seat ps = sets.getPotByIndex(seat);
                    Card card = ps.getPendingEvents().get(num);
                    Icon i1 = icons.getIconFor(card);
                    Point ptDealed = ps.computePosition(num,
                                    card.isFaceDown(), card.isAllIn());
                    ic[i*MAX_STACK+k] = i1;
                    ids[i*MAX_STACK+k] = d.getLayer();
                    come[i*MAX_STACK+k] = ptDealed;
                    // For face-up dealing the face is set before the move; otherwise the objects
                    // show backs while the faces go to the deal animation in ic.
                    if (stack) {
                        d.setIcon(i1);
                    } else {
                        d.setIcon(back);
                    }
                }
            }

            Transition a = null;
            if (stack)
            {
                a = buildDealPlayers(getCards(), ids, start, come, ic);
            } else {
                a = buildSeatDealAnimation(getCards(), ids, start, come, ic, mode, len);
            }
            if (a != null)
            {
                if (runner != null)
                {
                    ChainedAnimation di1 = new ChainedAnimation();
                    di1.addEntry(a);
                    di1.addEntry(new OneShotRunner(runner));
                    a = di1;
                }
                animationHost.schedule(StatusCodeClassifier.classify(
                        300), a);
                ret = true;
            }
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateDealPlayers", ex);
        }
        return ret;
    }

    /**
     * Mode values for buildSeatDealAnimation. DEAL_SPLIT_THEN_STACK selects the MultiMoveAnimation
     * constructor without a hand size; any other value selects the one that takes the hand size.
     */
    private static final int DEAL_STACKED_THEN_SPLIT = 1;
    private static final int DEAL_SPLIT_THEN_STACK = 0;

    /**
     * Deals num cards to each of the given seats, one round at a time.
     * @param seats int array of seats to deal to.
     * @param num int number of cards per seat.
     * @param mode DEAL_SPLIT_THEN_STACK or DEAL_STACKED_THEN_SPLIT.
     * @param icons factory for card icons.
     * @param runner run after the animation, may be null.
     */
    private boolean animateDealPlayersStacked(int[] seats, int num, final int mode, IconFactory icons, Runnable runner)
    {
        boolean ret = false;
        try {
            int len = seats.length;

            int MAX_STACK = num;

            Icon back = icons.getIconByIndex(3);
            SeatInfo sets = game.getSeatInfo();
            // The host range for ids 300 to 399, the seat card objects, is disabled before the
            // deal is built.
            animationHost.setRangeEnabled(false, 300,
                    399);

            Point start = getDealPoint();
            Point[] come = new Point[len*MAX_STACK];
            Icon[] ic = new Icon[len*MAX_STACK];
            int[] ids = new int[len*MAX_STACK];

            // Rounds are the outer loop and seats the inner one, with entry ix = k*len + i. With
            // three seats, card 1 of the third seat is entry 5, so every seat receives a card
            // before the next round starts.
            for (int k = 0; k < MAX_STACK; k++)
            for (int i = 0; i < len; i++)
            {
                int ix = k * len + i;

                int s = seats[i];
                int seat = SeatMapping.getSeatPosition(
                        game.getSeatInfo().getOffset(), s);

                ComponentOverlay d = getCard(300 + seat*10+k);
                if (d == null) continue;

                Seat ps = sets.getPotByIndex(seat);

                Card card;
                // In compact mode with more than one card per seat, the active seat gets one
                // placeholder card and every other seat another one, in place of the real pending
                // cards.
                if (compact && MAX_STACK !=1) {
                    if (s == game.getActiveSeat()) {
                        card = new Card(0,0,4,false,false,false);
                    } else {
                        card = new Card(0,0,3,false,false,false);
                    }
                } else {
                    card = ps.getPendingEvents().get(k);
                }

                Point ptDealed;
                Icon face = icons.getIconFor(card);
                if (card.isSecondState())
                {
                    ptDealed = ps.getPositionAt(k);
                } else {
                    ptDealed = ps.computePosition(k, card.isFaceDown(),
                            card.isAllIn());
                }
                ic[ix] = face;
                ids[ix] = d.getLayer();
                come[ix] = ptDealed;
                // Every object starts as a back; the faces stored in ic are handed to the deal
                // animation.
                d.setIcon(back);
            }

            Transition a = buildSeatDealAnimation(getCards(), ids, start, come, ic, mode, len);
            if (a != null)
            {
                if (runner != null)
                {
                    ChainedAnimation di1 = new ChainedAnimation();
                    di1.addEntry(a);
                    di1.addEntry(new OneShotRunner(runner));
                    a = di1;
                }
                animationHost.schedule(StatusCodeClassifier.classify(
                        300), a);
                ret = true;
            }
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateDealPlayers", ex);
        }
        return ret;
    }

    /**
     * Deals the cards selected by a bit mask to a seat again.
     * @param seat int the player.
     * @param stack int bit mask of the cards, 255 is treated as 0.
     * @param icons factory for card icons.
     */
    private boolean animateDealHoleCards(int seat, int stack, IconFactory icons)
    {
        boolean ret = false;
        try {
            // 255 is mapped to 0, so no bit is set and no card is selected. toBooleanBits itself
            // only rejects values above 255.
            if (stack == 255) stack = 0;
            SeatInfo sets = game.getSeatInfo();
            int objId = SeatMapping.getSeatPosition(sets.getOffset(), seat);

            Seat ps = sets.getPotByIndex(objId);

            // Cards are gathered 200 pixels above the deal point before being dealt again;
            // animateSeatCards sends cards to that same point.
            Point ps1 = new Point(getDealPoint());
            ps1.translate(0, -200);

            Icon back = icons.getIconByIndex(3);
            Icon front = icons.getIconByIndex(4);
            // Bit i selects card i. For example, mask 6 (binary 110) selects cards 1 and 2, so
            // count is 2 and the arrays hold two entries.
            boolean[] bits = toBooleanBits(stack);
            int count = 0;
            for (int i = 0; i < bits.length; i++) {
                if (bits[i]) {
                    count++;
                }
            }

            int[] ids = new int[count];
            Point[] stop = new Point[count];//we dealing from here
            Point[] vis = new Point[count];//to here
            Icon[] icx = new Icon[count];
            Icon[] icx2 = new Icon[count];

            int seq = 0;
            boolean instant = true;

            for (int i = 0; i < bits.length; i++) {
                if (!bits[i]) {
                    continue;
                }
                ComponentOverlay d = getCard(300 + objId*10 + i);
                ids[seq] = d.getLayer();

                Card card = ps.getPendingEvents().get(i);
                stop[seq] = new Point(d.getLocation());
                // Playable cards return to their face-up position and show the front icon while
                // gathered. Other cards go to their stored slot and show the back.
                if (card.isPlayable())
                {
                    vis[seq] = new Point(ps.computePosition(i, false, card.isAllIn()));
                } else {
                    vis[seq]= new Point(ps.getPositionAt(i));
                }
                icx[seq] = icons.getIconFor(card);
                icx2[seq] = card.isPlayable() ? front : back;
                // instant stays true only when no selected card is playable, which selects the
                // shorter durations in buildDealTable.
                if (card.isPlayable()) {
                    instant = false;
                }
                seq++;
            }

            Transition a = buildDealTable(getCards(), ids, stop,
                    ps1, vis, icx, icx2, instant);
            if (a != null) {
                animationHost.schedule(StatusCodeClassifier.classify(
                        300), a);
            }
            // true is returned even when buildDealTable finds no object and nothing is scheduled.
            ret = true;
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateDealTable", ex);
        }
        return ret;
    }

    /**
     * Moves the visible board cards to their board positions.
     * @param icons IconFactory card faces.
     * @param runner Runnable to run after animation
     * @param offset int added to the card index for the board position.
     */
    private boolean animateDealBoard(IconFactory icons, Runnable runner, int offset)
    {
        boolean ret = false;
        try {
            SeatInfo sets = game.getSeatInfo();
            int count = 0;
            // Counts the leading board objects that exist, are visible and have an icon, and stops
            // at the first one that fails. With cards 0 to 2 shown and card 3 hidden, count is 3
            // even if card 4 is visible.
            for (int i = 0; i < 5; i++)
            {
                ComponentOverlay d = getCard(100+i);
                if (d == null) break;
                if (!d.isVisible()) break;
                if (d.getIcon() == null) break;
                count++;
            }

            int[] ids = new int[count];
            Point[] stop = new Point[count];//we dealing from here
            Point[] vis = new Point[count];//to here
            Icon[] icx = new Icon[count];

            for (int i = 0; i < count; i++)
            {
                ComponentOverlay d = getCard(100+i);
                Card card = sets.getTable().getViewer().get(i);
                // Each card moves from its object's current place to board position i + offset.
                // buildCardMoves sets its face right away.
                vis[i] = new Point(sets.getTable().getPositionFor(i + offset, card.isFaceDown()));
                stop[i] = new Point(d.getLocation());
                icx[i] = icons.getIconFor(card);
                ids[i] = d.getLayer();
            }

            Transition a = buildCardMoves(getCards(), ids, stop, vis, icx);
            if (a != null)
            {
                if (runner != null)
                {
                    ChainedAnimation di1 = new ChainedAnimation();
                    di1.addEntry(a);
                    di1.addEntry(new OneShotRunner(runner));
                    a = di1;
                }
                animationHost.schedule(StatusCodeClassifier.classify(
                        100), a);
                ret = true;
            }
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateDealTable", ex);
        }
        return ret;
    }

    /**
     * Shows player cards.
     * Moves the card objects of a seat to their positions.
     * @param seat int the player.
     * @param icons factory for card icons.
     */
    private void animateShowCards(int seat, IconFactory icons)
    {
        if (seat < 0) return;
        SeatInfo sets = game.getSeatInfo();
        Seat ps = sets.getPot(seat);
        int objId = SeatMapping.getSeatPosition(sets.getOffset(), seat);

        if (ps == null) return;
        EntryList hole = ps.getPendingEvents();
        if (hole == null) {
            log3.error("cannot animate showcards for seat id " + seat + ": no hand");
            return;
        }

        Icon[] ics = new Icon[hole.size()];
        Point[] come = new Point[hole.size()];
        int[] ids = new int[hole.size()];

        // Every card of the hand moves to its computed position with its current face. If any card
        // object is missing, the method returns without scheduling anything.
        for (int i = 0; i < hole.size(); i++)
        {
            ComponentOverlay d = getCard(300 + objId*10 + i);
            if (d == null) return;
            Card cr = hole.get(i);
            Icon ic = icons.getIconFor(cr);
            Point ptDealed = new Point(ps.computePosition(i, cr.isFaceDown(), cr.isAllIn()));
            ids[i] = d.getLayer();
            ics[i] = ic;
            come[i] = ptDealed;
        }
        Transition a = buildIconMoveList(getCards(), ids, come, ics);
        if (a != null)
        {
            animationHost.schedule(StatusCodeClassifier.classify(300), a);
        }
    }

    /**
     * Stand pat animation.
     */
    private boolean animateStandPat(int seat, IconFactory icons)
    {
        boolean ret = false;
        try {
            SeatInfo sets = game.getSeatInfo();
            int objId = SeatMapping.getSeatPosition(sets.getOffset(), seat);
            Seat ps = sets.getPotByIndex(objId);

            int count = 0;
            // Two passes over slots 0 to 9 of the seat position: the first counts visible objects
            // to size the arrays, and the second fills them. Both must skip exactly the same slots
            // to keep seq inside the arrays.
            for (int i = 0; i < 10; i++)
            {
                ComponentOverlay d = getCard(300+objId*10+i);
                if (d == null) continue;
                if (!d.isVisible()) continue;
                count++;
            }

            int[] ids = new int[count];
            Point[] stop = new Point[count];//we dealing from here
            Point[] vis = new Point[count];//to here
            Icon[] icx = new Icon[count];

            int seq = 0;
            for (int i = 0; i < 10; i++)
            {
                ComponentOverlay d = getCard(300+objId*10+i);
                if (d == null) continue;
                if (!d.isVisible()) continue;
                ids[seq] = d.getLayer();
                Card card = ps.getPendingEvents().get(i);
                stop[seq] = new Point(d.getLocation());
                // Playable cards move to their face-up position and others to their stored slot.
                // buildFlipCards moves them all in 100 ms and then sets the faces.
                if (card.isPlayable())
                {
                    vis[seq] = new Point(ps.computePosition(i, false, card.isAllIn()));
                } else {
                    vis[seq]= new Point(ps.getPositionAt(i));
                }
                icx[seq] = icons.getIconFor(card);
                seq++;
            }

            Transition a = buildFlipCards(getCards(), ids, stop, vis,icx);
            if (a != null) {
                animationHost.schedule(StatusCodeClassifier.classify(300), a);
            }
            ret = true;
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateStandPatForced", ex);
        }
        return ret;
    }

    /**
     * Replaces the first card of a seat by a scaled copy and moves it aside.
     */
    private void animateMuck(int seat, int trash, IconFactory icons)
    {
        SeatInfo sets = game.getSeatInfo();
        if (seat < 0) return;

        int objId = SeatMapping.getSeatPosition(sets.getOffset(), seat);
        // Card 0 of the seat is replaced by a scaled copy in slot 6, which moves 40 pixels right
        // and 34 + 2*trash down. With trash 3 the goal is start + (40, 40). apply draws showdown
        // cards with the same offset, using the hand size.
        ComponentOverlay src = getCard(300 + objId*10);
        if (src == null) return;
        ComponentOverlay dest = getCard(300 + objId*10+6);
        if (dest == null) return;

        Icon icon = src.getIcon();
        Icon smallIcon = icons.getScaledIcon(icon);
        Point start = src.getLocation();
        Point ptGoal = new Point(start);
        ptGoal.translate(40, 34+trash*2);
        Transition a =  buildObjectSwap(getCards(), src.getLayer(), dest.getLayer(), ptGoal, smallIcon);
        if (a != null) {
            // Unlike most methods, the schedule key is classified from the source object's layer
            // instead of a fixed id. CountdownRegion 6 is then queued with key 0.
            animationHost.schedule(StatusCodeClassifier.classify(src.getLayer()), a);
        }

        CountdownRegion b = new CountdownRegion(6, cardTheme);
        animationHost.schedule(0, b);
    }

    /**
     * Moves the first cards of a seat back above the deal point as card backs.
     */
    private void animateSeatCards(int seat, int trash, IconFactory icons)
    {
        // Cards 0 to trash-1 of the seat flip to the back and slide to 200 pixels above the deal
        // point, inside one group of 250. A missing object returns at once, so not even the partly
        // built group is scheduled.
        Point ptGoal = new Point(getDealPoint());
        ptGoal.translate(0, -200);
        Icon back = icons.getIconByIndex(3);
        int objId = SeatMapping.getSeatPosition(game.getSeatInfo().getOffset(), seat);
        if (seat < 0) return;
        AnimationBase group = new AnimationBase(250);
        for (int i = 0; i < trash; i++)
        {
            ComponentOverlay src = getCard(300 + objId*10+i);
            if (src == null) return;
            Transition a = buildStackMove(getCards(), src.getLayer(), ptGoal, back);
            if (a != null) {
                group.addEntry(a);
            }
        }

        animationHost.schedule(StatusCodeClassifier.classify(300), group);
        CountdownRegion b = new CountdownRegion(6, cardTheme);
        animationHost.schedule(0, b);
    }

    /**
     * Moves the won amounts of a pot to the winning seats.
     */
    private boolean animatePotWinners(int num, int[] seats, Amount2[] won,
                                      CardIconFactory cardIcons, Runnable runner)
    {
        boolean ret = false;
        try {
            SeatInfo sets = game.getSeatInfo();
            TableChips table = sets.getTable();
            int potIndex = table.clampToMax(num);

            int objId;
            int[] ids = new int[seats.length];
            Point[] stop = new Point[seats.length];
            Icon[] icons = new Icon[seats.length];
            Icon[] iconsPot = new Icon[seats.length];
            // The pot is drawn as it stood before the payout: its current amount plus every won
            // amount. For example, 40 left plus winnings of 60 and 30 gives a 130 icon, positioned
            // where pot potIndex goes.
            Amount2 allAmount = table.getPotAmount(potIndex);
            for (int i = 0; i < won.length; i++)
            {
                allAmount = allAmount.plus(won[i]);
            }

            Point all = table.getPositionFor(potIndex, cardIcons.createIcon(allAmount, faceDown));
            Amount2 tot = Amount2.ZERO;
            Icon acicon = null;
            Icon a = null;
            objId = 200 + potIndex;
            ComponentOverlay d = getCard(objId);
            if (d == null) {
                log3.error("Unable to animate winner (pot no " + potIndex + ") because the pot does not exist");
                return ret;
            }
            ComponentOverlay dest2;
            // For each winner, stack 0 at its seat position receives the won amount. The
            // destination point is computed from an icon of the seat's current stack 0 bet.
            for (int i = 0; i < seats.length; i++)
            {
                Amount2 wonAt = won[i];
                int s = seats[i];
                objId = SeatMapping.getSeatPosition(sets.getOffset(), s);
                Seat ps = sets.getPotByIndex(objId);
                dest2 = getCard(betObjectId(objId));
                acicon = cardIcons.createIcon(won[i], showWinners);
                icons[i] = acicon;
                iconsPot[i] = cardIcons.createIcon(ps.getBetAt(0), showWinners);
                stop[i] = ps.getIconPosition(0, iconsPot[i]);
                ids[i] = dest2.getLayer();
                tot = tot.plus(wonAt);
            }
            Amount2 b = table.getPotAmount(potIndex);

            // When the pot is emptied, a stays null, so the pot object's icon is cleared at the
            // end of the payout.
            if (b.isPositive()) {
                a = cardIcons.createIcon(b, faceDown);
            }
            Transition di = buildPotWinners(getCards(), ids, d.getLayer(),
                    icons, a, all, stop, cardTheme);
            if (di != null)
            {
                if (runner != null)
                {
                    ChainedAnimation j2 = new ChainedAnimation();
                    j2.addEntry(di);
                    j2.addEntry(new OneShotRunner(runner));
                    di = j2;
                }
                animationHost.schedule(StatusCodeClassifier.classify(d.getLayer()), di);
                ret = true;
            }
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateWinners", ex);
        }
        return ret;
    }

    /**
     * Moves the given amounts from the deal point to the bet stacks of a seat.
     */
    private boolean animateCollectWinnings(int seat, int[] stacks, Amount2[] collect,
            CardIconFactory cardIcons, Runnable runner)
    {
        boolean ret = false;
        try {
            SeatInfo sets = game.getSeatInfo();

            int[] ids = new int[stacks.length];
            Icon[] icons = new Icon[stacks.length];
            Point dd = getDealPoint();
            Point[] come = new Point[stacks.length];
            // All stacks belong to the one seat. Each amount starts at the deal point and goes to
            // the stack position computed for its own icon.
            int objId = SeatMapping.getSeatPosition(sets.getOffset(), seat);
            Seat ps = sets.getPotByIndex(objId);
            for (int i = 0; i < stacks.length; i++)
            {
                int stackIndex = stacks[i];
                ComponentOverlay d = getCard(potObjectId(objId,stackIndex));
                icons[i] = cardIcons.createIcon(collect[i], showWinners);
                come[i] = ps.getIconPosition(stackIndex, icons[i]);
                ids[i] = d.getLayer();
            }
            Transition a = buildWinnerSpread(getCards(), ids,
                    icons, dd, come, cardTheme);
            if (a != null)
            {
                if (runner != null)
                {
                    ChainedAnimation di1 = new ChainedAnimation();
                    di1.addEntry(a);
                    di1.addEntry(new OneShotRunner(runner));
                    a = di1;
                }
                animationHost.schedule(StatusCodeClassifier.classify(
                        200), a);
                ret = true;
            }
        } catch (Exception ex) {
            log3.error("EXCEPTION IN animateWinners", ex);
        }
        return ret;
    }

    /**
     * Creates table objects.
     */
    private void createTableObjects(SeatInfo sets)
    {
        ItemList list = getCards();
        // The dealer button is looked up before animationHost.reset so that an existing button
        // object is reused. A new DealerButton is made only when none is found, and it is added
        // after all the seat objects.
        ComponentOverlay t = list.findById(601);
        animationHost.reset();

        final int MAX_SEATS = 10;
        final int STACKS = 7;

        TableChips table = sets.getTable();

        // Pots 0 to 2 get objects 200 to 202 with positions computed without an icon, and the
        // total pot gets object 209 at the table center.
        Point pos = table.getAnchorPosition(null);
        ComponentOverlay d200 = new ComponentOverlay(
                200,
                pos);
        list.add(d200);

        pos = table.getPositionOf(1, null);
        ComponentOverlay d201 = new ComponentOverlay(
                201,
                pos);
        list.add(d201);

        pos = table.getPositionOf(2, null);
        ComponentOverlay d202 = new ComponentOverlay(
                202,
                pos);
        list.add(d202);

        pos = table.getCenterPosition(null);
        ComponentOverlay d209 = new ComponentOverlay(209, pos);
        list.add(d209);

        for (int i = 0; i < 5; i++)
        {
            ComponentOverlay card = new ComponentOverlay(100 + i);
            list.add(card);
        }
        // For each of the ten positions: six bet stacks in seatOrder or altSeatOrder, object
        // 500+i, then seven card slots from 300+i*10 to 300+i*10+6. Slot 6 is the extra slot used
        // by animateMuck and animateShowdownCards.
        for (int i = 0; i < MAX_SEATS; i++)
        {
            for (int j = 0; j < 6; j++)
            {
                ComponentOverlay d;
                if (i >= 2 && i <= 7)
                {
                    d = new ComponentOverlay(potObjectId(i,seatOrder[j]));
                } else {
                    d = new ComponentOverlay(potObjectId(i,altSeatOrder[j]));
                }
                list.add(d);
            }
            ComponentOverlay tc = new ComponentOverlay(500+i);
            list.add(tc);
            for (int k = 0; k < STACKS; k++)
            {
                ComponentOverlay d = new ComponentOverlay(300 + i*10+k);
                list.add(d);
            }
        }

        if (t == null) t = new DealerButton();
        list.add(t);
    }

    /**
     * Get booleans bits from byte.
     */
    private boolean[] toBooleanBits(int value)
    {
        // Bit i of the low byte becomes element i; for example, 5 gives true, false, true followed
        // by five false values.
        if (value > 255) throw new IllegalArgumentException(
                "parameter is too large. x = " + value);

        boolean[] ar = new boolean[8];
        int mask=1;
        for (int i = 0; i < ar.length; i++)
        {
            ar[i] = ((value & mask) > 0);
            mask*=2;
        }
        return ar;
    }

    /**
     * Places the given cards at a seat; the first card is shown scaled
     * in the extra card slot of the seat.
     */
    private void animateShowdownCards(int seat, EntryList hole,
            IconFactory icons, Seat ps)
    {
        // Slot 0's icon is cleared because card 0 is drawn scaled in slot 6. It is offset by (40,
        // 34 + 2*size) from its computed position, as in animateMuck. Cards 1 onward keep their
        // own slots, and seat here is a screen position, not a seat number.
        ComponentOverlay shov = getCard(300 + seat*10);
        shov.setIcon(null);
        for (int i = 0; i < hole.size(); i++)
        {
            Card cr = hole.get(i);
            int id;
            if (i == 0)
            {
                id = 300+seat*10+6;
            } else {
                id = 300+seat*10+i;
            }

            ComponentOverlay d = getCard(id);
            if (d == null)
            {
                log3.error("No animated object for card " + i + " at seat pos " + seat);
            }
            if (d != null)
            {
                Icon ic = icons.getIconFor(cr);
                if (i == 0)
                {
                    ic = icons.getScaledIcon(ic);
                }
                d.setIcon(ic);
                if (cr.isSecondState())
                {
                    d.setLocation2(ps.getPositionAt(i));
                } else {
                    Point pt = ps.computePosition(i, cr.isFaceDown(), cr.isAllIn());
                    if (i == 0) {
                        pt = new Point(pt.x + 40, pt.y + 34+hole.size()*2);
                    }
                    d.setLocation2(pt);
                }
                d.setVisible(true);
            }
        }
    }

    /**
     * Returns null when the object is missing. Otherwise it builds a group that holds the object
     * at start for 10 ms and sets target as its icon; a null target clears it.
     */
    private static Transition buildIconMove(ItemList list, int id, Point start, Icon target)
    {
        ComponentOverlay b = list.findById(id);
        if (b == null) return null;

        AnimationBase group = new AnimationBase();
        group.addEntry(new MovementAnimation(b, start, start, 10,
        0));
        group.addEntry(new FrameAnimation(b, new Icon[]{target}, 10));
        return group;
    }

    /**
     * CountdownRegion 0 runs before the 500 ms move. When the goal equals the view position for
     * the current client mode, a 1000 ms frame animation over the button icon and null is
     * appended.
     */
    private static Transition buildDealerButtonMove(ItemList list, Point start, Point goal,
            ClientSettings cardTheme)
    {
        DealerButton b = (DealerButton) list.findById(601);
        if (b == null) return null;

        MovementAnimation a = new MovementAnimation(b, start, goal, 500,
                2);

        CountdownRegion m = new CountdownRegion(0, cardTheme);
        ChainedAnimation di1 = new ChainedAnimation();
        di1.addEntry(m);
        di1.addEntry(a);

        boolean vis = goal.equals(ViewPositions.pointFor(
                ApplicationContext.getInstance().getClientMode()));
        if (vis)
        {
            Icon[] icons = new Icon[] {DealerButton.ICON, null};
            FrameAnimation z;
            z = new FrameAnimation(b, icons, 1000);
            di1.addEntry(z);
        }
        return di1;
    }

    /**
     * Each found source moves from its current place to the destination and then loses its icon.
     * All sources move inside one group with CountdownRegion 7, after which the destination gets
     * the pot icon. With no sources only that icon change is returned; the result is null only
     * when the destination is missing.
     */
    private static Transition buildCollectPot(ItemList list, int[] objIds, int destId,
         Icon ic, boolean instant, ClientSettings cardTheme)
    {
        ComponentOverlay dest = list.findById(destId);
        AnimationBase group = null;
        Transition i;
        if (dest == null) return null;
        ArrayList<ComponentOverlay> lx = new ArrayList<ComponentOverlay>();
        if (objIds != null) {
            for (int i1 = 0; i1 < objIds.length; i1++) {
                ComponentOverlay b1 = list.findById(objIds[i1]);
                if (b1 != null) lx.add(b1);
            }
        }
        if (lx.size() > 0) {
            int duration = instant ? 140 : 700;

            group = new AnimationBase(duration);
            group.addEntry(new CountdownRegion(7,
                    cardTheme));

            ComponentOverlay[] src = new ComponentOverlay[lx.size()];
            lx.toArray(src);
            for (int i1  = 0; i1 < src.length; i1++) {
                ComponentOverlay b1 = src[i1];
                MovementAnimation b2 = new MovementAnimation(b1, null, dest.getLocation(),
                        duration, 2);
                FrameAnimation b3 = new FrameAnimation(b1, new Icon[]{null}, 10);
                group.addEntry(new ChainedAnimation(new Transition[]{b2, b3}));
            }
        }
        FrameAnimation j = new FrameAnimation(dest, new Icon[]{ic}, 10);
        if (group != null)
        {
            i = new ChainedAnimation(new Transition[] {group, j});
        } else {
            i = j;
        }
        return i;
    }

    /**
     * A 1 ms icon change and a 1 ms move from goc to goc, which together set the object's icon and
     * location almost at once.
     */
    private static Transition buildCollectIcon(ItemList list, int destId, Point goc,
        Icon ic)
    {
        ComponentOverlay dest = list.findById(destId);
        if (dest == null) return null;

        AnimationBase di = new AnimationBase();
        di.addEntry(new FrameAnimation(dest, new Icon[]{ic}, 1));
        di.addEntry(new MovementAnimation(dest, goc, goc, 1,
        0));
        return di;
    }

    /**
     * Sets the icon first, then moves the object from its current place to goc over 250 ms.
     */
    private static Transition buildStackMove(ItemList list, int objId, Point goc, Icon target)
    {
        ComponentOverlay dest = list.findById(objId);
        if (dest == null) return null;
        ChainedAnimation c = new ChainedAnimation();
        c.addEntry(new FrameAnimation(dest, new Icon[]{target}, 10));
        c.addEntry(new MovementAnimation(dest, null, goc, 250,
                0));
        return c;
    }

    /**
     * Builds the flop animation: the last found card object moves from the
     * deal point over the five board positions, revealing the cards on its way.
     */
    private static Transition buildFlopAnimation(ItemList list, int[] boardIds, Point ptBoxShow,
            Point[] come, Icon[] pt, Icon back, ClientSettings cardTheme)
    {
        // Every found card is first placed at its board point, and b ends as the last object
        // found. Only b travels; the others wait at their places for their face frames.
        ComponentOverlay b = null;
        ArrayList<ComponentOverlay> list1 = new ArrayList<ComponentOverlay>(boardIds.length);
        for (int i = 0; i < boardIds.length; i++)
        {
            int layer = boardIds[i];
            if (layer <= 0) continue;
            b = list.findById(layer);
            if (b == null) continue;
            list1.add(b);
            b.setLocation2(come[i]);
        }

        if (b != null)
        {
            b.setIcon(back);
        }
        if (list1.size() > 0)
        {
            ComponentOverlay[] src = new ComponentOverlay[list1.size()];
            list1.toArray(src);
            final int showBox = 200;
            final int delayBack = 0;
            final int delay = 200;
            // b flies from the deal point to point 0 in 300 ms and shows face 4 for 200 ms, then
            // CountdownRegion 5 runs. At each of points 0 to 3 the card there gets its face while
            // b, still showing face 4, moves on in 200 ms, ending at point 4. This needs at least
            // four found cards.
            MovementAnimation b1 =
                new MovementAnimation(b, ptBoxShow, come[0], 300,
                        0);
            FrameAnimation b2 = new FrameAnimation(b, new Icon[]{pt[4]}, showBox);
            FrameAnimation b3 =
                new FrameAnimation(src[0], new Icon[]{pt[0]}, delayBack);
            MovementAnimation b4 =
                    new MovementAnimation(b, null, come[1], delay,
                     0);
            FrameAnimation b5 =
                new FrameAnimation(src[1], new Icon[]{pt[1]}, delayBack);
            MovementAnimation b6 =
                new MovementAnimation(b, null, come[2], delay,
                        0);
            FrameAnimation b7 =
                new FrameAnimation(src[2], new Icon[]{pt[2]}, delayBack);
            MovementAnimation b8 =
                new MovementAnimation(b, null, come[3], delay,
                        0);
            FrameAnimation b9 =
                new FrameAnimation(src[3], new Icon[]{pt[3]}, delayBack);
            MovementAnimation b10 =
                new MovementAnimation(b, null, come[4], delay,
                        0);

            ChainedAnimation group = new ChainedAnimation();
            group.addEntry(b1);
            group.addEntry(b2);
            group.addEntry(
                    new CountdownRegion(5, cardTheme));
            group.addEntry(b3);
            group.addEntry(b4);
            group.addEntry(b5);
            group.addEntry(b6);
            group.addEntry(b7);
            group.addEntry(b8);
            group.addEntry(b9);
            group.addEntry(b10);
            return group;
        }
        return null;
    }

    /**
     * Only objects that exist and already have an icon are animated. The stop and face arrays are
     * passed on unchanged and indexed in step with the found objects; null is returned when none
     * is found.
     */
    private static Transition buildSeatDealAnimation(ItemList list, int[] ids, Point start,
            Point[] stop, Icon[] cardFaces, int mode, int handSize)
    {
        ArrayList<ComponentOverlay> lst = new ArrayList<ComponentOverlay>(ids.length);
        collectObjects(list, ids, lst);
        if (lst.size() >0)
        {
            ComponentOverlay[] src = new ComponentOverlay[lst.size()];
            lst.toArray(src);
            Transition ani;
            if (mode == DEAL_SPLIT_THEN_STACK)
            {
                ani = new MultiMoveAnimation(src, start, stop, cardFaces);
            } else {
                ani =
                    new MultiMoveAnimation(src, start, stop, cardFaces, handSize);
            }
            return ani;
        }
        return null;
    }

    /**
     * Face-up dealing of the found objects with 800 ms inner and outer timings; null when none is
     * found.
     */
    private static Transition buildDealPlayers(ItemList list, int[] ids, Point start,
            Point[] stop, Icon[] cardFaces)
    {
        ArrayList<ComponentOverlay> lst = new ArrayList<ComponentOverlay>(ids.length);
        collectObjects(list, ids, lst);
        if (lst.size() >0)
        {
            ComponentOverlay[] src = new ComponentOverlay[lst.size()];
            lst.toArray(src);

            final int inner = 800;
            final int outer = 800;
            Transition ani =
                    new MultiMoveAnimation(src, start, stop, cardFaces, inner, outer);
            return ani;
        }
        return null;
    }

    /**
     * Keeps the order of ids. Ids of 0 or less are skipped silently, while ids with no object or
     * no icon are logged and skipped.
     */
    private static void collectObjects(ItemList list, int[] ids, List<ComponentOverlay> lst3)
    {
        for (int i = 0; i < ids.length; i++)
        {
            int layer = ids[i];
            if (layer <= 0) continue;
            ComponentOverlay y = list.findById(layer);
            if (y == null)
            {
                log3.error("No object for object id " + layer);
                continue;
            }
            if (y.getIcon() == null) {
                log3.error("No icon for object id " + layer);
                continue;
            }
            lst3.add(y);
        }
    }

    /**
     * Builds an animation where the cards are turned to their backs, moved
     * from their current positions to a common point, given their faces and
     * then dealt to their seat positions.
     * @param list list of all available objects.
     * @param boardIds array of card object ids
     * @param cards current card positions
     * @param ptFrom common point
     * @param to seat card positions
     * @param cardFaces card face icons
     * @param cardBacks card back icons
     * @param instant true for the shorter durations
     */
    private static Transition buildDealTable(ItemList list, int[] boardIds,
           Point[] cards, Point ptFrom, Point[] to,
           Icon[] cardFaces, Icon[] cardBacks, boolean instant)
    {
        // Four chained phases: every card turns to its back icon at once, gathers from its current
        // point to ptFrom, takes its face, and is then dealt to its target.
        ArrayList<ComponentOverlay> lst = new ArrayList<ComponentOverlay>(boardIds.length);
        collectObjects(list, boardIds, lst);
        if (lst.size() >0)
        {
             ChainedAnimation b1 = new ChainedAnimation();
             ComponentOverlay[] src = new ComponentOverlay[lst.size()];
             lst.toArray(src);

             AnimationBase fb1 = new AnimationBase(0);
             for (int i = 0; i < src.length; i++)
             {
                 FrameAnimation c1 =
                         new FrameAnimation(src[i], new Icon[]{cardBacks[i]}, 0);
                 fb1.addEntry(c1);
             }
             b1.addEntry(fb1);

             AnimationBatch ab1;
             // instant uses 125 ms for the gathering step and 100/62 for the deal; otherwise 250
             // ms and 800/500.
             if (instant)
             {
                 final int inner = 125;
                 final int outer = 0;
                 ab1 = new AnimationBatch(src, cards, ptFrom, inner, outer);
             } else {
                 final int inner = 250;
                 final int outer = 0;

                 ab1 = new AnimationBatch(src, cards, ptFrom, inner, outer);
             }
             b1.addEntry(ab1);

             AnimationBase fb2 = new AnimationBase(0);
             for (int i = 0; i < src.length; i++)
             {
                 FrameAnimation c1 =
                         new FrameAnimation(src[i], new Icon[]{cardFaces[i]}, 0);
                 fb2.addEntry(c1);
             }
             b1.addEntry(fb2);

             Transition ami;
             if (instant)
             {
                 final int inner = 100;
                 final int outer = 62;

                 ami =
                         new MultiMoveAnimation(src, ptFrom, to, cardFaces, inner, outer);
                 b1.addEntry(ami);
             } else {
                 final int inner = 800;
                 final int outer = 500;
                 ami =
                         new MultiMoveAnimation(src, ptFrom, to, cardFaces, inner, outer);
                 b1.addEntry(ami);
             }
            return b1;
        }
        return null;
    }

    /**
     * The source loses its icon immediately, not as a step of the transition. The destination
     * takes the icon at the source's location and then moves to ptStart2 over 250 ms.
     */
    private static Transition buildObjectSwap(ItemList list, int src, int dest,
            Point ptStart2, Icon ic)
    {
        ComponentOverlay b1 =
            list.findById(src);
        if (b1 == null) return null;

        ComponentOverlay b2 =
            list.findById(dest);
        if (b2 == null) return null;

        Point goal = new Point(b1.getLocation());
        ChainedAnimation c = new ChainedAnimation();

        b1.setIcon((Icon)null);
        b2.setIcon(ic);
        b2.setLocation2(new Point(goal));
        FrameAnimation b = new FrameAnimation(b2, new Icon[]{ic}, 10);
        MovementAnimation b3 =
            new MovementAnimation(b2, new Point(goal), ptStart2, 250,
                    0);
        c.addEntry(b);
        c.addEntry(b3);
        return c;
    }

    /**
     * Icons are set immediately. A missing object leaves a null entry in the array given to
     * AnimationBatch, which runs with the 10 and 2 timings.
     */
    private static Transition buildCardMoves(ItemList list, int[] cards, Point[] source,
            Point[] dest, Icon[] faces)
    {
        ComponentOverlay[] all = new ComponentOverlay[cards.length];
        for (int i = 0; i < cards.length; i++)
        {
            ComponentOverlay c = list.findById(cards[i]);
            if (c == null) continue;
            all[i] = c;
            c.setIcon(faces[i]);
        }
        return new AnimationBatch(all, source, dest, 10,
                                  2);
    }

    /**
     * Each object takes its icon over 10 ms and then moves from its current place to its goal in
     * 100 ms; all these chains run in one group of 10.
     */
    private static Transition buildIconMoveList(ItemList list, int[] ids, Point[] goal,
            Icon[] tcx)
    {
        AnimationBase group = null;
        ArrayList<ComponentOverlay> lst = new ArrayList<ComponentOverlay>(ids.length);
        for (int i = 0; i < ids.length; i++)
        {
            ComponentOverlay b1 =
                list.findById(ids[i]);
            lst.add(b1);
        }
        if (lst.size() > 0) {
            group = new AnimationBase(10);

            ComponentOverlay[] src = new ComponentOverlay[lst.size()];
            lst.toArray(src);
            for (int i = 0; i < src.length; i++) {
                ComponentOverlay b = src[i];
                FrameAnimation b2 = new FrameAnimation(b,
                        new Icon[]{tcx[i]}, 10);
                MovementAnimation b3 = new MovementAnimation(b, null,
                        goal[i], 100, 2);
                group.addEntry(new ChainedAnimation(new Transition[]{b2, b3}));
            }
        }
        return group;
    }

    /**
     * All cards move together first in 100 ms, then every face is set with duration 0; null is
     * returned when no object qualifies.
     */
    private static Transition buildFlipCards(ItemList list, int[] ids, Point[] stop,
            Point[] come, Icon[] back)
    {
        final int inner = 100;
        final int outer = 0;
        ArrayList<ComponentOverlay> lst3 = new ArrayList<ComponentOverlay>(ids.length);
        collectObjects(list, ids, lst3);
        if (lst3.size() > 0)
        {
            ChainedAnimation b1 = new ChainedAnimation();
            ComponentOverlay[] src = new ComponentOverlay[lst3.size()];
            lst3.toArray(src);

            AnimationBase b2 = new AnimationBase(outer);
            for (int i5 = 0; i5 < src.length; i5++)
            {
                MovementAnimation b6 = new MovementAnimation(src[i5],
                        stop[i5], come[i5],
                        inner, 2);
                b2.addEntry(b6);
            }
            b1.addEntry(b2);

            AnimationBase b3 = new AnimationBase(outer);
            for (int i4 = 0; i4 < src.length; i4++)
            {
                FrameAnimation b5 = new FrameAnimation(src[i4],
                        new Icon[]{back[i4]}, outer);
                b3.addEntry(b5);
            }
            b1.addEntry(b3);
            return b1;
        }
        return null;
    }

    /**
     * Each found winner object is placed at the pot point, given its won icon and moved over 700
     * ms to its stack. The moves run in one group together with the pot's remaining icon and
     * CountdownRegion 8. Null is returned when the pot object or every winner object is missing.
     */
    private static Transition buildPotWinners(ItemList list, int[] ids, int diamonds,
            Icon[] pt, Icon disc, Point all, Point[] come,
            ClientSettings cardTheme)
    {
        int objId;
        ComponentOverlay d = list.findById(diamonds);
        AnimationBase group = null;
        Transition i;

        if (d == null) return null;
        ArrayList<ComponentOverlay> lst = new ArrayList<ComponentOverlay>(ids.length);
        for (int i1 = 0; i1 < ids.length; i1++) {
            ComponentOverlay b1 =
                list.findById(ids[i1]);
            if (b1 != null) lst.add(b1);
        }

        objId = 0;
        if (lst.size() > 0) {
            final int duration = 700;
            group = new AnimationBase(duration);

            for (Iterator<ComponentOverlay> j = lst.iterator(); j.hasNext();)
            {
                ComponentOverlay b1 = j.next();
                b1.setLocation2(all);
                ChainedAnimation c = new ChainedAnimation();
                FrameAnimation b2 =
                    new FrameAnimation(b1, new Icon[]{pt[objId]}, 10);
                MovementAnimation b3 =
                    new MovementAnimation(b1, all , come[objId], duration,
                     2);
                c.addEntry(b2);
                c.addEntry(b3);
                group.addEntry(c);
                objId++;
            }
            FrameAnimation b4 = new FrameAnimation(d, new Icon[]{disc}, 10);
            group.addEntry(b4);
            group.addEntry(new CountdownRegion(8,
                    cardTheme));
        }
        return group;
    }

    /**
     * Same shape as buildPotWinners without a pot icon: each found object starts at all, takes its
     * icon, moves for 700 ms to its point, and CountdownRegion 8 runs in the same group.
     */
    private static Transition buildWinnerSpread(ItemList list, int[] ids, Icon[] pt, Point all,
             Point[] come, ClientSettings cardTheme)
    {
        AnimationBase group = null;
        ArrayList<ComponentOverlay> lst = new ArrayList<ComponentOverlay>(ids.length);
        for (int i1 = 0; i1 < ids.length; i1++) {
            ComponentOverlay b1 =
                list.findById(ids[i1]);
            if (b1 != null) lst.add(b1);
        }

        int objId = 0;
        if (lst.size() > 0) {
            final int duration = 700;
            group = new AnimationBase(duration);

            for (Iterator<ComponentOverlay> j = lst.iterator(); j.hasNext();)
            {
                ComponentOverlay b1 = j.next();
                b1.setLocation2(all);

                ChainedAnimation c = new ChainedAnimation();
                FrameAnimation b2 =
                    new FrameAnimation(b1, new Icon[]{pt[objId]}, 10);
                MovementAnimation b3 =
                    new MovementAnimation(b1, all , come[objId], duration,
                      2);
                c.addEntry(b2);
                c.addEntry(b3);
                group.addEntry(c);
                objId++;
            }
            group.addEntry(new CountdownRegion(8,
                    cardTheme));
        }
        return group;
    }
}
