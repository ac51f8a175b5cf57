package app.ui;

/**
 * A step of the connection progress, published by ProgressNotifier.
 */
public interface Progress {
    public int getStage();
}
