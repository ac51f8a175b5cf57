package app.ui;

/**
 * Encodes the header that the Sender writes between a data frame's token and its length; the header is empty.
 */
public class Timeframe {
    public byte[] encode(Token token) {
        return new byte[0];
    }
}
