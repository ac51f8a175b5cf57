/*
 * Keeps per-name notes in a Properties table that is loaded once from a file in the working
 * directory, with each value stored as "level:text". The two getters split a stored value at its
 * first colon, and a name with no entry raises MissingEntryException. put and remove change only
 * the table in memory, and save writes the whole table back to the file.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The player notes of one user, in a file of the client's folder: per player name its level and text ("level:text").
 */
public class TablePreferences {
	private static final Log log = LogFactory.getLog(TablePreferences.class);

	private final File file;
	private final Properties entries = new Properties();

	public TablePreferences(String user) throws IOException {
		// The user goes into the file name, so user "bob" gives notesbob.prop. When that file does
		// not exist the table starts empty, and the file is created only by save.
		file = new File(System.getProperty("user.dir"), "notes" + user + ".prop");
		if (file.exists()) {
			InputStream in = new FileInputStream(file);
			try {
				entries.load(in);
			} finally {
				in.close();
			}
		}
	}

	public List getNames() {
		return new ArrayList(entries.stringPropertyNames());
	}

	public int getStakeLevel(String name) throws MissingEntryException {
		String entry = getEntry(name);
		// Only the part before the first colon is parsed, so "3:a:b" gives 3. A value with no
		// colon makes indexOf return -1, and substring then throws.
		return Integer.parseInt(entry.substring(0, entry.indexOf(':')));
	}

	public String getRoomName(String name) throws MissingEntryException {
		String entry = getEntry(name);
		// Everything after the first colon is the text, so "3:a:b" gives "a:b".
		return entry.substring(entry.indexOf(':') + 1);
	}

	private String getEntry(String name) throws MissingEntryException {
		String entry = entries.getProperty(name);
		if (entry == null) {
			throw new MissingEntryException(name);
		}
		return entry;
	}

	public void put(String name, int level, String text) {
		entries.setProperty(name, level + ":" + text);
	}

	public void remove(String name) {
		entries.remove(name);
	}

	public void save() {
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				entries.store(out, "Player notes");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write is only logged, and the caller is not told.
			log.warn("Cannot save the player notes in " + file, e);
		}
	}
}
