package app.ui;

import java.awt.Point;

import javax.swing.Icon;

/**
 * Moves several overlays from one start point to their end points one after another (a hand of handSize
 * cards at a time), each taking its face when it arrives.
 */
public class MultiMoveAnimation extends AnimationBase {

    public MultiMoveAnimation(ComponentOverlay[] overlays, Point start, Point[] ends, Icon[] faces) {
        this(overlays, start, ends, faces, 1);
    }

    public MultiMoveAnimation(ComponentOverlay[] overlays, Point start, Point[] ends, Icon[] faces, int handSize) {
        this(overlays, start, ends, faces, handSize, 300, 150 * overlays.length);
    }

    public MultiMoveAnimation(ComponentOverlay[] overlays, Point start, Point[] ends, Icon[] faces, int inner,
            int outer) {
        this(overlays, start, ends, faces, 1, inner, outer);
    }

    /**
     * @param inner duration of one move.
     * @param outer time over which the moves start.
     */
    private MultiMoveAnimation(ComponentOverlay[] overlays, Point start, Point[] ends, Icon[] faces, int handSize,
            int inner, int outer) {
        super(0);
        int hands = (overlays.length + handSize - 1) / handSize;
        for (int i = 0; i < overlays.length; i++) {
            int delay = outer * (i / handSize) / hands;
            ChainedAnimation move = new ChainedAnimation();
            move.addEntry(new MovementAnimation(overlays[i], start, start, delay, 0));
            move.addEntry(new MovementAnimation(overlays[i], start, ends[i], inner, 2));
            move.addEntry(new FrameAnimation(overlays[i], new Icon[] {faces[i]}, 0));
            addEntry(move);
        }
    }
}
