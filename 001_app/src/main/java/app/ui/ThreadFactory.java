/*
 * Declares a way to create a Thread that will run the given Runnable.
 */
package app.ui;

public interface ThreadFactory {
    Thread newThread(Runnable runnable);
}
