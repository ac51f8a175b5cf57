/*
 * Contract for ending a run given an exit code, directory and file name.
 */
package updater;

public interface ExitHandler
{
	public void exit(int exitCode, String clientDirectory, String exitCodeFileName);
}
