/*
 * Callback taking a boolean; ProgressFrame calls it with false, then true.
 */
package updater;

public interface ICancel
{
	public void cancel(boolean enable);
}
