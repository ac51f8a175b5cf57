package app.ui;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class HandHistoryWriter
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
