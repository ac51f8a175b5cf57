/*
 * Receives a new int value through onChange.
 */
package app.ui;

public interface IntCallback {
    
    void onChange( int newVal) ;
}
