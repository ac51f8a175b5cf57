package app.ui;

import java.awt.Point;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * The shared base of the table animators: the animation engine of a table component, its overlays and the
 * board-card deals.
 */
public abstract class DealAnimator implements CommandHandler {

    protected GameState game;

    protected AnimationEngine animationHost;

    protected ClientSettings cardTheme;

    private boolean running;

    public DealAnimator(JComponent comp, GameState state) {
        animationHost = new AnimationEngine(comp);
        game = state;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Whether animations are on; when off the events place everything at once.
     */
    public boolean isEnabled() {
        return AnimationEngine.isEngineEnabled();
    }

    public Painter getResult() {
        return animationHost;
    }

    public Object getKey() {
        return game;
    }

    public ItemList getCards() {
        return animationHost.getFrames();
    }

    public ComponentOverlay getCard(int id) {
        return getCards().findById(id);
    }

    public Point getDealPoint() {
        return ViewPositions.pointFor(ApplicationContext.getInstance().getClientMode());
    }

    /**
     * Drops the running animations and hides the overlays, which stay in place for the next hand.
     */
    public void clearAnimations() {
        ComponentOverlay[] slots = getCards().getSlots();
        ComponentOverlay[] kept = new ComponentOverlay[getCards().getCount()];
        System.arraycopy(slots, 0, kept, 0, kept.length);
        animationHost.reset();
        for (int i = 0; i < kept.length; i++) {
            kept[i].setVisible(false);
            getCards().add(kept[i]);
        }
    }

    /**
     * Fills the object ids, faces and places of the board cards (ids 0 where there is no card).
     */
    protected void collectFlopCards(int[] ids, IconFactory icons, Icon[] faces, Point[] positions) {
        SeatInfo seats = game.getSeatInfo();
        TableChips table = seats.getTable();
        EntryList board = table.getViewer();
        for (int i = 0; board != null && i < board.size() && i < ids.length; i++) {
            Card card = board.get(i);
            ids[i] = 100 + i;
            faces[i] = icons.getIconFor(card);
            positions[i] = table.getPositionFor(i + (seats.getAmount() == 12 ? 2 : 0), card.isFaceDown());
        }
    }

    /**
     * Deals the board cards from the deal point to the board.
     */
    protected boolean animateDealFlop(IconFactory icons, Runnable runner) {
        int[] ids = new int[5];
        Icon[] faces = new Icon[5];
        Point[] positions = new Point[5];
        collectFlopCards(ids, icons, faces, positions);
        return dealBoard(ids, faces, positions, icons, runner);
    }

    /**
     * Deals the board card at the index to the board place index + offset.
     */
    protected boolean animateDealTable(int index, IconFactory icons, Runnable runner, int offset) {
        TableChips table = game.getSeatInfo().getTable();
        EntryList board = table.getViewer();
        if (board == null || index < 0 || index >= board.size()) {
            return false;
        }
        Card card = board.get(index);
        return dealBoard(new int[] {100 + index}, new Icon[] {icons.getIconFor(card)},
                new Point[] {table.getPositionFor(index + offset, card.isFaceDown())}, icons, runner);
    }

    private boolean dealBoard(int[] ids, Icon[] faces, Point[] positions, IconFactory icons, Runnable runner) {
        int count = 0;
        while (count < ids.length && ids[count] > 0 && getCard(ids[count]) != null) {
            count++;
        }
        if (count == 0) {
            return false;
        }
        ComponentOverlay[] cards = new ComponentOverlay[count];
        for (int i = 0; i < count; i++) {
            cards[i] = getCard(ids[i]);
            cards[i].setIcon(icons.getIconByIndex(3));
        }
        ChainedAnimation deal = new ChainedAnimation();
        deal.addEntry(new MultiMoveAnimation(cards, getDealPoint(), positions, faces));
        if (runner != null) {
            deal.addEntry(new OneShotRunner(runner));
        }
        animationHost.schedule(StatusCodeClassifier.classify(100), deal);
        return true;
    }
}
