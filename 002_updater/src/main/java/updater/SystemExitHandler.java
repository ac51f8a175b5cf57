/*
 * Records the exit code as one line of text in exitCodeFileName inside clientDirectory, then ends
 * the JVM. If the file cannot be written, it prints the stack trace and shows a modal error dialog
 * before exiting anyway.
 */
package updater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JOptionPane;

public class SystemExitHandler implements ExitHandler
{
	public void exit(int exitCode, String clientDirectory, String exitCodeFileName)
	{
		saveExitCode(exitCode, clientDirectory, exitCodeFileName);

		// The status is 0 whatever exitCode was; the code is passed on only through the file.
		Runtime.getRuntime().exit(0);
	}
	private void saveExitCode(int exitCode, String clientDirectory, String exitCodeFileName)
	{
		try
		{
			File f = new File(clientDirectory + File.separator + exitCodeFileName);
			// FileOutputStream creates the file or overwrites any earlier contents.
			PrintWriter pw = new PrintWriter(new FileOutputStream(f));
			pw.println("" + exitCode);
			pw.close();
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			JOptionPane.showMessageDialog(null, "Cannot update the client due to insufficient access. Please contact your local administrator.", "Poker", JOptionPane.ERROR_MESSAGE);
		}
	}
}
