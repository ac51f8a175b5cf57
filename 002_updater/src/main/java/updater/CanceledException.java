/*
 * Checked exception with no message or cause; callers must catch or declare it.
 */
package updater;

public class CanceledException extends Exception
{
	public CanceledException()
	{
		super();
	}
}
