/*
 * Checks the animation engine and chip icons: a chip overlay moves over several repaints onto its
 * end point, moves scheduled on one queue run one after the other, and a bet's chip icon gets its
 * width and height from its stacks. The Host panel records the chip's location at each repaint,
 * and each asynchronous test waits on a latch that a OneShotRunner releases once the moves before
 * it have run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.junit.Test;

public class AnimationEngineTest {

    /** The table's window: records where the chip is each time the engine repaints. */
    static class Host extends JPanel implements PaintHandler {
        /**
         * Synchronized because the repaints that add points and the test that reads them can run
         * on different threads.
         */
        final List path = Collections.synchronizedList(new ArrayList());
        ComponentOverlay chip;

        public void paintRegion(int x, int y, int width, int height, Component source) {
            path.add(new Point(chip.getLocation()));
        }
    }

    private final Host host = new Host();
    private final JPanel table = new JPanel();
    private final AnimationEngine engine;
    private final CountDownLatch done = new CountDownLatch(1);

    public AnimationEngineTest() {
        host.add(table);
        engine = new AnimationEngine(table);
        host.chip = new ComponentOverlay(400, new Point(10, 10));
        host.chip.setIcon(new ImageIcon(new BufferedImage(18, 12, BufferedImage.TYPE_INT_ARGB)));
        // The chip starts at (10, 10) with an 18 by 12 icon and is put in the engine's frame list.
        engine.getFrames().add(host.chip);
    }

    @Test
    public void aMoveRunsOverSeveralFramesAndEndsOnTheEndPoint() throws Exception {
        // The runner sits after the move in one chain, so the latch opens only once the move has
        // run.
        engine.schedule(2, new ChainedAnimation(new Transition[] {
            new MovementAnimation(host.chip, null, new Point(210, 110), 400, 2), new OneShotRunner(countDown())}));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(new Point(210, 110), host.chip.getLocation());
        // At least three recorded repaints show that the chip travelled over several frames and
        // did not jump straight to the end.
        assertTrue(host.path.toString(), host.path.size() >= 3);
        for (int i = 1; i < host.path.size(); i++) {
            Point before = (Point) host.path.get(i - 1), now = (Point) host.path.get(i);
            // From (10, 10) to (210, 110) both coordinates only rise, so each point must be no
            // smaller than the one before and never past the end point.
            assertTrue(host.path.toString(), now.x >= before.x && now.y >= before.y && now.x <= 210 && now.y <= 110);
        }
    }

    @Test
    public void movesOfOneQueueRunInTurn() throws Exception {
        // Both moves and the runner go on queue 2, and the second move must wait for the first.
        engine.schedule(2, new MovementAnimation(host.chip, null, new Point(100, 10), 200, 0));
        engine.schedule(2, new MovementAnimation(host.chip, null, new Point(100, 100), 200, 0));
        engine.schedule(2, new OneShotRunner(countDown()));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(new Point(100, 100), host.chip.getLocation());
        for (int i = 0; i < host.path.size(); i++) {
            Point p = (Point) host.path.get(i);
            // The first leg runs along y = 10 and the second along x = 100, so any point with
            // neither means the moves overlapped and the chip cut diagonally.
            assertTrue(host.path.toString(), p.y == 10 || p.x == 100);
        }
    }

    @Test
    public void aBetIsOneStackPerChipValueOrOneStackOfItsHighestChip() {
        CardIconFactory chips = new CardIconFactory(3, 0);
        Icon bet = chips.createIcon(Amount2.ofCents(3725), false);
        // 3725 cents makes four stacks, each 18 wide, with three 2-pixel gaps: 72 + 6 = 78; the
        // height is 4 pixels over one chip's 12.
        assertEquals(4 * 18 + 3 * 2, bet.getIconWidth());
        assertEquals(12 + 4, bet.getIconHeight());
        Icon single = chips.createIcon(Amount2.ofCents(3725), true);
        // With the single flag, the icon is one stack and keeps one chip's 18 by 12 size.
        assertEquals(18, single.getIconWidth());
        assertEquals(12, single.getIconHeight());
    }

    private Runnable countDown() {
        return new Runnable() {
            public void run() {
                done.countDown();
            }
        };
    }
}
