package app.ui;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HandHistoryLogger2
  implements app.ui.TableViewListener
{
  private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
  private static final String fileSeparator = System.getProperty("file.separator");
  public app.ui.HandHistoryWriter writer;
  private int tableNumber = 0;
  
  private void writeLine(String line)
    throws IOException
  {
    if (isEnabled())
    {
      if (writer == null)
      {
        new File(getDirPath()).mkdirs();
        writer = new app.ui.HandHistoryWriter(this, getFilePath());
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
    return getDirPath() + fileSeparator + "Table_" + tableNumber + ".txt";
  }
  
  public String getDirPath()
  {
    String user = app.ui.ClientApp2.getInstance().getUserName().replace('*', '&');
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
  
  public void showPlayerInfo(app.ui.NamedValue playerInfo)
  {
    tableNumber = playerInfo.getRank();
  }
  
  public void showMessage(String message) {}
  
  public void show() {}
  
  private boolean isEnabled()
  {
    return app.ui.UserPreferences.getInstance().getFlag("HANDHISTORY_FILE_ENABLED");
  }
}
