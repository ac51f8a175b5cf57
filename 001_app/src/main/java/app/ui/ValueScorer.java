/*
 * Computes an int score for a value, given a boolean direction flag.
 */
package app.ui;

public interface ValueScorer {

  public int score(Object value,boolean direction);

}
