/*
 * A Properties set read as a manifest: file names sit under one-based keys (index 0 reads File_1),
 * and counts and version are parsed as ints.
 */
package app.ui;

import java.util.Properties;

public class FileManifest extends Properties {

	public String getFileName(int index) {
		return getProperty("File_" + (index + 1));
	}

	public int getFileCount() {
		return getIntProperty("FileCount");
	}

	/**
	 * Returns 4711 when the key is missing or not a number, because Integer.parseInt(null) also
	 * throws NumberFormatException.
	 */
	public int getIntProperty(String key) {
		
		int result = 4711;
		
		try {
			result = Integer.parseInt(getProperty(key));
		} catch (java.lang.NumberFormatException e) {
			System.out.println("Error getting int property " + key);
		}
		return result;
	}

	public int getVersion() {
		return getIntProperty("Version");
	}

}
