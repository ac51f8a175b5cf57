package app.ui;

/**
 * The data of a hand, as a GameRecord holds it.
 */
public class HandData {
}
