package app.ui;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the user's hand history as HandHistoryWriter and HandHistoryLogger2 write it: each dated folder's index
 * (a "hand:table" line per hand) and the hand's lines in that folder's Table_<table>.txt.
 */
public class HandHistoryReader {
	private static final Log log = LogFactory.getLog(HandHistoryReader.class);

	/** The hands of all dated folders: hand number -> TableName of its table file. */
	public Map loadHandHistoryIndex() {
		Map hands = new HashMap();
		File userDir = new File(UserPreferences.getInstance().getString("HANDHISTORY_DEST_DIR"),
				AppHooks.getInstance().getUserName().replace('*', '&'));
		File[] days = userDir.listFiles();
		for (int i = 0; days != null && i < days.length; i++) {
			for (Iterator lines = readLines(new File(days[i], "HandHistoryIndex.txt")).iterator(); lines.hasNext();) {
				String line = (String) lines.next();
				int colon = line.lastIndexOf(':');
				if (colon > 0) {
					String table = new File(days[i], "Table_" + line.substring(colon + 1) + ".txt").getPath();
					hands.put(line.substring(0, colon), new TableName(table));
				}
			}
		}
		return hands;
	}

	/** The lines of hand key in the table file: from its "Game # key " line up to the next hand's. */
	public String getGameText(String path, String key) {
		StringBuffer text = new StringBuffer();
		boolean inHand = false;
		for (Iterator lines = readLines(new File(path)).iterator(); lines.hasNext();) {
			String line = (String) lines.next();
			if (line.startsWith("Game # ")) {
				inHand = line.startsWith("Game # " + key + " ");
			}
			if (inHand) {
				text.append(line).append('\n');
			}
		}
		return text.toString();
	}

	private List readLines(File file) {
		try {
			return file.isFile() ? Files.readAllLines(file.toPath(), Charset.defaultCharset()) : new ArrayList();
		} catch (IOException e) {
			log.warn("Cannot read " + file, e);
			return new ArrayList();
		}
	}
}
