/*
 * Table view listener that forwards title and status lines to a string handler, each tagged with
 * the name from the latest showPlayerInfo call, but only while the HANDHISTORY_SOCKET_ENABLED
 * preference flag is set. Other view callbacks do nothing, and any exception while writing is
 * logged at debug level instead of propagating.
 */
package app.ui;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HandHistoryLogger implements TableViewListener
{
  private static final Log LOG = LogFactory.getLog(HandHistoryLogger.class);
  private String sourceName;
  private StringHandler writer;
  
  public HandHistoryLogger(StringHandler handler)
  {
    writer = handler;
  }
  
  private void write(String line) {
    if (isEnabled()) {
      // Whitespace-only lines are dropped; before any showPlayerInfo call the tag reads [null].
      if (line.trim().equals("")) {
        return;
      }
      
      writer.handle("[" + sourceName + "]" + line);
    }
  }
  
  public void hide() {}
  
  public void showTitle(String line) {
    try {
      write(line);
    } catch (Exception e) {
      LOG.debug(e);
    }
  }
  
  public void showStatus(String line) {
    try {
      write(line);
    } catch (Exception e) {
      LOG.debug(e);
    }
  }
  
  public void showPlayerInfo(NamedValue player) {
    sourceName = player.getName();
  }
  
  public void showMessage(String winStr) {}
  
  public void show() {}
  
  private boolean isEnabled()
  {
    return UserPreferences.getInstance().getFlag("HANDHISTORY_SOCKET_ENABLED");
  }
}
