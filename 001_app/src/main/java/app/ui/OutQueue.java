/*
 * Holds outgoing tokens in arrival order up to a fixed capacity, with every method locking the
 * queue so writers and the Sender share one monitor. offer appends a token and wakes any waiting
 * poller, or returns false when the queue is full; put turns that refusal into a
 * ProtocolException. poll(millis) waits at most that long, then removes the head or returns null.
 */
package app.ui;

import java.io.InterruptedIOException;
import java.util.LinkedList;

/**
 * Bounded FIFO of the tokens that a connection's Sender writes to the socket.
 */
public class OutQueue {
    private final LinkedList tokens = new LinkedList();
    private final int capacity;

    public OutQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void put(byte type, byte[] payload) throws ProtocolException {
        if (!offer(type, payload)) {
            throw new ProtocolException("packet out queue full");
        }
    }

    public synchronized boolean offer(byte type, byte[] payload) {
        if (tokens.size() >= capacity) {
            return false;
        }
        tokens.addLast(new Token(type, payload));
        notifyAll();
        return true;
    }

    public synchronized Token poll(long millis) throws InterruptedIOException {
        long end = System.currentTimeMillis() + millis;
        long left = millis;
        while (tokens.isEmpty() && left > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                throw new InterruptedIOException("interrupted while waiting for a token");
            }
            // The time left comes from the fixed end, so early wake-ups, or a token another poller
            // took first, never stretch the total wait; a millis of 0 or less skips waiting.
            left = end - System.currentTimeMillis();
        }
        return poll();
    }

    public synchronized Token poll() {
        return tokens.isEmpty() ? null : (Token) tokens.removeFirst();
    }

    public synchronized void clear() {
        tokens.clear();
    }
}
