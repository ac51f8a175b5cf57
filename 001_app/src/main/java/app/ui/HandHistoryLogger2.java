/*
 * Writes table title and status lines to a per-table hand history text file, but only when the
 * user's preference enables it. showPlayerInfo fixes the target path from the table number, the
 * current user and the date. Each later line goes through writeLine, which opens an appending
 * HandHistoryWriter whenever the path differs from the open one and flushes after every line.
 */
package app.ui;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HandHistoryLogger2
  implements app.ui.TableViewListener
{
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
  private static final String fileSeparator = System.getProperty("file.separator");
  public HandHistoryWriter writer;
  private int tableNumber = 0;
  private String filePath;
  
  /**
   * The file is reopened only when the path changes, so a new table number or date directory moves
   * output to a new file, and appending keeps the lines written before a reopen. Before
   * showPlayerInfo has set a path, new File(null) throws, and the calling show method swallows the
   * exception.
   */
  private void writeLine(String line)
    throws IOException
  {
    if (isEnabled())
    {
      if (writer == null || !writer.filePath.equals(filePath))
      {
        hide();
        new File(filePath).getParentFile().mkdirs();
        writer = new HandHistoryWriter(this, filePath);
      }
      writer.println(line);
      writer.flush();
    }
  }
  
  public void hide()
  {
    if (writer != null) {
      writer.close();
    }
  }
  
  public String getDestDir()
  {
    return app.ui.UserPreferences.getInstance().getString("HANDHISTORY_DEST_DIR");
  }
  
  public String getFilePath()
  {
    // For example, destination dir hh, user name a*b and table 7 give
    // hh/a&b/<yyyyMMdd>/Table_7.txt with a slash separator. The date part is the date at the
    // moment the path is computed, not at each write.
    return getDirPath() + fileSeparator + "Table_" + tableNumber + ".txt";
  }
  
  public String getDirPath()
  {
    String user = app.ui.AppHooks.getInstance().getUserName().replace('*', '&');
    return getDestDir() + fileSeparator + user + fileSeparator + dateFormat.format(new Date());
  }
  
  public void showTitle(String title)
  {
    try
    {
      writeLine(title);
    }
    catch (Exception e) {}
  }
  
  public void showStatus(String status)
  {
    try
    {
      writeLine(status);
    }
    catch (Exception e) {}
  }
  
  /** The table, told as it opens and as each hand starts: the hand goes to the file of the player and date now. */
  public void showPlayerInfo(app.ui.NamedValue playerInfo)
  {
    tableNumber = playerInfo.getRank();
    filePath = getFilePath();
  }
  
  public void showMessage(String message) {}
  
  public void show() {}
  
  private boolean isEnabled()
  {
    return app.ui.UserPreferences.getInstance().getFlag("HANDHISTORY_FILE_ENABLED");
  }
  
  /** The table file's stream: appends to the file at path. */
  public static class HandHistoryWriter
    extends PrintStream
  {
    public String filePath;
    public File file;
    public final HandHistoryLogger2 owner;
  
    public HandHistoryWriter(HandHistoryLogger2 logger, String path)
      throws IOException
    {
      super(new BufferedOutputStream(new FileOutputStream(path, true)));
      owner = logger;
      filePath = path;
      file = new File(filePath);
    }
  }
}
