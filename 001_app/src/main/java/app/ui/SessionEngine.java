package app.ui;

/**
 * What a game session's steps use: the error they raise and the state they create.
 */
public class SessionEngine {

    public static class SessionException extends Exception {
    }

    public interface State {
    }
}
