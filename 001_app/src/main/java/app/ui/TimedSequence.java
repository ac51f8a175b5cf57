package app.ui;

/**
 * A transition that changes one component overlay over its time range.
 */
public abstract class TimedSequence extends Transition {

    protected final ComponentOverlay overlay;

    public TimedSequence(ComponentOverlay overlay) {
        this.overlay = overlay;
    }
}
