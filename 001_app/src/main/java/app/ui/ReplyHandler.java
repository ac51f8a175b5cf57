/*
 * Declares a receiver that handles Reply objects, with close to end its use.
 */
package app.ui;

public interface ReplyHandler {
    void handle(Reply reply);
    void close();
}
