/*
 * Brings the local client install up to date from a server. initialize builds the address of a
 * files.prop list from args[0] or the SERVER preference. downloadProperties loads that list into
 * fileProperties. execute then either only checks for changed files or downloads them into an
 * "update" subdirectory and copies them into the working directory. Each outcome is reported
 * through exitHandler with one of the code constants and the exitcode.txt name. The volatile
 * canceled flag, set by cancel, is polled inside copyStream, which throws CanceledException to
 * unwind whatever transfer is running.
 */
package updater;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.swing.JOptionPane;

import ui.PokerClientApp;

public class Updater implements ICancel {

	
	 // the name of the file to download which will install the JRE
	 // if there is not a proper version installed on this machine
	private static final String INSTALLER_EXE = "jredownloader.exe";
	/**
	 * Highest files.prop format version this updater accepts; downloadProperties refuses a list
	 * whose getVersion() is larger.
	 */
	private static final int VERSION = 1;   	
	
    private static final String USER_PREFS_PROP = "userprefs.prop";
    private static final String PROP_SERVER = "SERVER";
	private static final String FILES_PROP = "files.prop";
	private static final int HTTP_PORT_NUMBER = 12001;

	private static final String UPDATE_DIR_NAME = "update";

	private static final int BUFFER_SIZE = 8192;
	
    private static final String NO_START = "The Poker Client cannot be started.\n\n";

    private static final String EXIT_CODE_TXT = "exitcode.txt";
    
    /**
     * Codes passed to exitHandler.exit, together with the client directory and EXIT_CODE_TXT, to
     * report how the run ended.
     */
    public static final int CHECK_DOWNLOAD_CANCELED = 1;
    public static final int CHECK_DOWNLOAD_OK = 2;
    public static final int UPDATE_DOWNLOADED_OK = 4;
    public static final int UPDATE_NORMAL_CANCEL = 5;
    public static final int UPDATE_ABNORMAL_CANCEL = 6;
    public static final int EXCEPTION_ERROR = 7;
    public static final int PROPERTIES_FAIL_ERROR = 8;
    
	private Splash progressFrame = null;
	private String clientDirectory = null;
	private String updateDirectory = null;
	private FileProperties fileProperties = null;
	private String filesPropUrl = null;
	/**
	 * Volatile because cancel can run from the progress window's Swing listener while copyStream
	 * reads the flag in its loop on the updating thread.
	 */
	private volatile boolean canceled = false;
    private ExitHandler exitHandler;
	
	public Updater(ExitHandler exitHandler) {
		this.exitHandler = exitHandler;
	}
	
	/**
	 * With forceExit, as from the progress window button, the update directory is emptied and
	 * removed, UPDATE_ABNORMAL_CANCEL is reported and the JVM ends at once. Without it, only the
	 * flag is set; the running copy stops at its next check and execute reports
	 * UPDATE_NORMAL_CANCEL.
	 */
	public void cancel(boolean forceExit) {
		canceled = true;
		if (forceExit) {
			System.out.println("Abnormal exit");
			deleteAllFilesInTheUpdateDirectory();
	        removeUpdateDirectory();
	        exitHandler.exit(UPDATE_ABNORMAL_CANCEL, clientDirectory, EXIT_CODE_TXT);
	        System.exit(UPDATE_ABNORMAL_CANCEL);
		}
	}
	
	/**
	 * An IOException is rethrown unchecked. Both closes sit in their own try blocks because either
	 * stream is still null if opening failed.
	 */
	public void copy(String inputFileName, String outputFileName) throws CanceledException {
		File inputFile = new File(inputFileName);
		File outputFile = new File(outputFileName);
		FileInputStream fis = null;
		FileOutputStream fos = null;
		boolean error = false;
		try {
	        fis = new FileInputStream(inputFile);
	        fos = new FileOutputStream(outputFile);
	        copyStream(fis, fos);
		} catch (IOException ioe) {
			error = true;
			throw new RuntimeException(ioe);
		} finally {
			try {
		        fos.close();
			} catch (Exception e) {
			}
			try {
		        fis.close();
			} catch (Exception e) {
			}
			// Also runs when copyStream threw CanceledException, so no partially written target
			// file is left behind.
			if ((error || canceled) && outputFile.exists()) {
				outputFile.delete();
			}
		}
	}
	
	/**
	 * Copies each entry of the update directory into the client directory under the same name,
	 * overwriting the existing file.
	 */
	private void copyAllFilesFromUpdateDirectoryToClientDirectory() throws CanceledException {
		File updateFile = new File(updateDirectory);
		String[] files = updateFile.list();
		for (int i = 0; i < files.length; ++i) {
			copy(updateDirectory + File.separator + files[i],
				clientDirectory + File.separator + files[i]);
		}
	}
	
	private void copyStream(InputStream is, OutputStream os) throws IOException, CanceledException {
		copyStream(is, os, 0, null);
	}
	
	/**
	 * The progress window appears only when streamSize is positive. It is created once, reused by
	 * later downloads, and its button forces an exit through cancel(true). The percentage is
	 * received*100/streamSize; for example, 4096 of 16384 bytes shows 25.
	 */
	private void copyStream(InputStream is, OutputStream os,
				long streamSize, String taskName) throws IOException, CanceledException {
		if (streamSize > 0) {
			if (progressFrame == null) {
				progressFrame = new Splash();
				progressFrame.setRetryVisable(false);
				progressFrame.setInfo("Downloading updates...");
				progressFrame.installActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						cancel(true);
					}
				});
			}
			if (taskName == null) {
				taskName = "";
			}
			if (progressFrame != null) {
				progressFrame.setActivity(taskName);
		        progressFrame.setVisible(true);
			}
		}
		int bytesRead = 0;
		long received = 0;
		byte[] buf = new byte[BUFFER_SIZE];
		// The flag is checked before each read of up to 8192 bytes, so a cancel takes effect
		// between chunks; a read of -1 marks the end of the stream.
		while (!canceled) {
			if (progressFrame != null && streamSize > 0) {
				progressFrame.updateProgress((int)(received * 100 / streamSize));
			}
			bytesRead = is.read(buf, 0, BUFFER_SIZE);
			if (bytesRead == -1) {
				break;
			}
			received += bytesRead;
			os.write(buf, 0, bytesRead);
		}
		// Throwing instead of returning lets the callers' finally blocks delete partial files and
		// lets execute tell a cancel apart from success.
		if (canceled) {
			throw new CanceledException();
		}
	}
	
	private void createUpdateDirectoryIfItDoesNotExist() {
		File udFile = new File(updateDirectory);
    	udFile.mkdirs();
	}
	
	/**
	 * Removes only plain entries directly inside the directory. removeUpdateDirectory depends on
	 * this, because File.delete cannot remove a directory that still has contents.
	 */
	private void deleteAllFilesInTheUpdateDirectory() {
		File updateFile = new File(updateDirectory);
		String[] files = updateFile.list();
		for (int i = 0; i < files.length; ++i) {
			File file = new File(updateDirectory, files[i]);
			file.delete();
		}
	}
	
	private void downloadFile(String sourceURL, String destinationPath
			, String taskName, boolean showProgress) throws IOException, CanceledException {
		
        URLConnection huc = null;
        InputStream is = null;
        FileOutputStream fos = null;
        URL url = null;
        File localFile = new File(destinationPath);
        boolean error = false;
        try {
        	url = new URL(sourceURL);
	        huc = url.openConnection();
	        is = url.openStream();
	        fos = new FileOutputStream(localFile);
	        
	        // getContentLength returns -1 when the server sends no length. That, or showProgress
	        // being false, gives copyStream a size of at most zero, so no window is shown.
	        int n = (huc == null) ? 0 : huc.getContentLength();
	        copyStream(is, fos, showProgress ? n : 0, taskName);
        } catch (IOException ioe) {
        	error = true;
        	throw ioe;
        } finally {
        	try { fos.close() ; } catch (Throwable t) { }
        	try { is.close(); } catch (Throwable t) { }
			if ((error || canceled) && localFile.exists()) {
				localFile.delete();
			}
        }
	}
	
	/**
	 * Fills fileProperties and returns true unless loading failed or the list's version is too
	 * new. Each failure shows its own dialog and returns false.
	 */
	private boolean downloadProperties() {
		
        HttpURLConnection huc = null;
        InputStream is = null;
        boolean ok = true;
        URL url = null;
        try {
        	url = new URL(filesPropUrl);
	        huc = (HttpURLConnection) url.openConnection();
	        is = huc.getInputStream();

        	fileProperties = new FileProperties();
        	fileProperties.load(is);
        	if (fileProperties.getVersion() > VERSION) {
                JOptionPane.showMessageDialog(null, NO_START +
                			"The program is unable to update the Poker Client to the" +
                			" latest version.\n\n" +
                			"Download the latest version from the web site and" +
                			" install it again.", "Poker", JOptionPane.ERROR_MESSAGE);
            	ok = false;
            }
        } catch (FileNotFoundException fne) {
            JOptionPane.showMessageDialog(null, NO_START +
			"Unable to find file\n" +
			"    " + url.getFile() + "\n" +
			"on the server.", "Poker", JOptionPane.ERROR_MESSAGE);
            fne.printStackTrace();
       	    ok = false;
        } catch (UnknownHostException uhe) {
            JOptionPane.showMessageDialog(null, NO_START +
			"Unable to find host\n" +
			"    " + url.getHost() + "\n" +
			"on the internet.", "Poker", JOptionPane.ERROR_MESSAGE);
            uhe.printStackTrace();
       	    ok = false;
        } catch (MalformedURLException mue) {
            JOptionPane.showMessageDialog(null, NO_START +
    			"Malformed url\n" +
    			"    " + filesPropUrl, "Poker", JOptionPane.ERROR_MESSAGE);
            mue.printStackTrace();
       	    ok = false;
        } catch (ConnectException ce) {
            JOptionPane.showMessageDialog(null, NO_START +
    			"Unable to connect to the server. Please try again later.", "Poker", JOptionPane.ERROR_MESSAGE);
            ce.printStackTrace();
       	    ok = false;
        } catch (IOException ioe) {
            JOptionPane.showMessageDialog(null, NO_START +
    			"An error occurred while updating the software. Please try again later.", "Poker", JOptionPane.ERROR_MESSAGE);
            ioe.printStackTrace();
            System.out.println("Prop download exception = " + ioe);
       	    ok = false;
        } finally {
        	try { is.close(); } catch (Throwable t) { }
        	try { if (huc != null) huc.disconnect(); } catch (Throwable t) { }
        }
        return ok;
		
	}
	
	/**
	 * Requires fileProperties to be loaded. Each entry is whitespace-separated "url version", and
	 * the local name is the part after the last slash. With performDownload false, the method
	 * returns true at the first file that would be fetched and downloads nothing.
	 */
	public boolean downloadUpdatedFilesToTheUpdateDirectory(boolean performDownload) 
			throws IOException, CanceledException {
		
		boolean aFileIsDownloaded = false;

		int fileCount = fileProperties.getFileCount();

		String jreVersion = System.getProperty("java.version");

		for (int i = 0; i < fileCount; ++i) {
			
			String str = fileProperties.getFile(i);
			StringTokenizer tok = new StringTokenizer(str);
			String urlName = tok.nextToken();
			String serverVersion = tok.nextToken();
			String shortFileName = extractShortFileNameFromUrl(urlName);
			// For a missing file, or one that is not a readable jar, this is null, which forces a
			// download in the generic branch below.
			String localVersion = getJarVersion(
					clientDirectory + File.separator + shortFileName);

			// A listed version of "0" means the entry is never downloaded.
			if (serverVersion.equals("0")) {
				continue;
			} 

			// The installer is matched by prefix against the running JRE. A listed "1.6" matches
			// java.version "1.6.0_20" and is skipped; any other running version fetches it.
			if (shortFileName.equalsIgnoreCase(INSTALLER_EXE) &&
				jreVersion.startsWith(serverVersion)) {
				
				continue;
			}
			
			if (shortFileName.equalsIgnoreCase(INSTALLER_EXE) &&
					!jreVersion.startsWith(serverVersion)) {
				if (!performDownload) {
					return true;
				}
				downloadFile(urlName, updateDirectory + 
						File.separator + shortFileName,
						"Download: " + shortFileName + " " + serverVersion, true);
				aFileIsDownloaded =  true;
				continue;
			}
			
			// Any difference between the versions triggers a download, not only a newer server
			// version.
			if (localVersion == null || !localVersion.equals(serverVersion)) {
				aFileIsDownloaded =  true;
				if (!performDownload) {
					return true;
				}
				downloadFile(urlName, updateDirectory + 
						File.separator + shortFileName,
						"Download: " + shortFileName + " " + serverVersion
						, true);
			}
		}
		
		return aFileIsDownloaded;
	}
	
	
	public void execute(String[] args) {

		try {
			
			initialize(args);

            // A stale exit code from an earlier run is removed so the code written during this run
            // is the only one present.
            File exitCodeFile = new File(clientDirectory +
            		File.separator + EXIT_CODE_TXT);
            if (exitCodeFile.exists()) {
            	exitCodeFile.delete();
            }

			if (downloadProperties()) {
				
				// Boolean.getBoolean is true only when the system property equals "true", ignoring
				// case. With NOUPDATE, the UPDATE branch skips downloading and copying but still
				// removes the directory and reports UPDATE_DOWNLOADED_OK.
				boolean update = !Boolean.getBoolean("NOUPDATE");
				boolean updateNeeded = false;
				
				// CHECK takes precedence over UPDATE. When no update is needed, the client is
				// started in this same JVM. With neither property set, nothing is reported.
				if (Boolean.getBoolean("CHECK")) {
					updateNeeded = downloadUpdatedFilesToTheUpdateDirectory(false);
					if (updateNeeded) {
						exitHandler.exit(CHECK_DOWNLOAD_OK, clientDirectory, EXIT_CODE_TXT);
					} else {
						PokerClientApp.main(args);
					}

				} else if (Boolean.getBoolean("UPDATE")) {
										
					if (!canceled) {
						createUpdateDirectoryIfItDoesNotExist();
					}
					
					if (!canceled) {
						deleteAllFilesInTheUpdateDirectory();
					}
					
					// Files are copied only after every download has finished, so a cancel or
					// failure during downloading leaves the client directory untouched.
					if (update && !canceled) {
					
						downloadUpdatedFilesToTheUpdateDirectory(true);
						
						copyAllFilesFromUpdateDirectoryToClientDirectory();
						
						deleteAllFilesInTheUpdateDirectory();
					} 
					
					removeUpdateDirectory();

					if (progressFrame != null) {
						progressFrame.setVisible(false);
					}
			        exitHandler.exit(UPDATE_DOWNLOADED_OK, clientDirectory, EXIT_CODE_TXT);
				}
			} else {
		        exitHandler.exit(PROPERTIES_FAIL_ERROR, clientDirectory, EXIT_CODE_TXT);
			}
		} catch (CanceledException ce) {
			// do nothing here
		} catch (Exception e) {
			// This also catches the RuntimeException that copy throws for an IOException.
			e.printStackTrace();
        	JOptionPane.showMessageDialog(null, 
                      "Unable to update the poker client.\n" +
                      "Try to install the new version from the internet instead." +
                      "\n\nException: " + e.getClass(), "Poker", JOptionPane.ERROR_MESSAGE);
        	exitHandler.exit(EXCEPTION_ERROR, clientDirectory, EXIT_CODE_TXT);
		}
		
		// A normal cancel was swallowed above and is reported here. A forced cancel never gets
		// this far because it has already exited the JVM.
		if (canceled) {
			System.out.println("Normal canceled system exit");
	        exitHandler.exit(UPDATE_NORMAL_CANCEL, clientDirectory, EXIT_CODE_TXT);
		}
	}
	
	private String extractShortFileNameFromUrl(String urlName) {
		
		int idx = urlName.lastIndexOf("/");
		if (idx == -1) {
			return urlName;
		}
		return urlName.substring(idx + 1);
		
	}
	
	/**
	 * Returns the manifest's Implementation-Version, trimmed and with one leading and one trailing
	 * double quote removed, so "\"1.2\"" becomes 1.2. Returns null when there is no readable jar,
	 * no manifest or no such attribute.
	 */
	public String getJarVersion(String jarFileName) {
		
		String verString = null;
		JarFile jarFile = null;
		Manifest manifest = null;
		try {
			jarFile = new JarFile(jarFileName);
			manifest = jarFile.getManifest();
			if (manifest != null) {
				verString = manifest.getMainAttributes()
					.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
			}
			if (verString != null) {
				verString = verString.trim();
		    	if (verString.charAt(0) == '"') {
		    		verString = verString.substring(1);
		    	}
		    	if (verString.charAt(verString.length() - 1) == '"') {
		    		verString = verString.substring(
		    				0, verString.length() - 1);
		    	}
			}
		} catch (IOException e) {
			// ignore this exception
		} finally {
			try {
			    if (jarFile != null) {
		        	jarFile.close();
			    }
			} catch (Throwable t) { }
		}
		return verString;
	}
	
	/**
	 * The client directory is the working directory. Without arguments, the bundled userprefs.prop
	 * supplies defaults and a saved copy in the client directory overrides its keys; load errors
	 * are ignored, but a missing bundled resource is fatal. The list address uses the http scheme,
	 * the chosen host, port 12001 and the path /files.prop.
	 */
	public void initialize(String[] args) {

	    clientDirectory = System.getProperty("user.dir");
		updateDirectory = clientDirectory + File.separator + UPDATE_DIR_NAME;
		
		String hostName;
		if (args.length == 0) {
			Properties userProp = new Properties();
	    	
	    	InputStream defaultProperties = getClass().getResourceAsStream("/" + USER_PREFS_PROP);
	    	if (null == defaultProperties) {
	    		throw new RuntimeException("Default " + USER_PREFS_PROP + " file is missing.");
	    	}
	    	try {
	    		userProp.load(defaultProperties);
	    	} catch (Exception e) {
	    	}

	    	File savedPropertiesFile = new File(clientDirectory + File.separator + USER_PREFS_PROP);
	    	if (savedPropertiesFile.exists()) {
	    		try {
	    			userProp.load(new FileInputStream(savedPropertiesFile));
	    		} catch (Exception e) {
	    		}
	    	}
			hostName = userProp.getProperty(PROP_SERVER);
		} else {
			hostName = args[0];
		}

		filesPropUrl = "http://" + hostName + ":" + HTTP_PORT_NUMBER + "/" + FILES_PROP;
	}
	    	    
	/**
	 * Setting UPDATE here means a launch through main always takes the update branch unless CHECK
	 * is also set.
	 */
	public static void main(String[] args) {
		System.setProperty("UPDATE", "true");
		Updater updater = new Updater(new SystemExitHandler());
		updater.execute(args);
	}
	
	/**
	 * Succeeds only if the directory is already empty, which is why every caller empties it first.
	 */
	public void removeUpdateDirectory() {
		File updateFile = new File(updateDirectory);
		updateFile.delete();
	}
	
}
