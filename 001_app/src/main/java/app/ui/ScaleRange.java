package app.ui;

/**
 * The scales (in percent) a window may be drawn at.
 */
public class ScaleRange {
    private final int min;
    private final int max;

    public ScaleRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
