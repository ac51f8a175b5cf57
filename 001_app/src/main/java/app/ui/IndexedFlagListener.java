/*
 * Receives a boolean flag for a numbered position.
 */
package app.ui;

public interface IndexedFlagListener
{
	public void setFlag( int i, boolean flag );
}
