package app.ui;

/**
 * Receives a text, e.g. an address to show.
 */
public interface TextCallback {

    void onMessage(String message);
}
