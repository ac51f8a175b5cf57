/*
 * Deletes old hand history when run. It looks in the directory named by the HANDHISTORY_DEST_DIR
 * preference plus the current user name. There it picks entries named as yyyyMMdd dates older than
 * HANDHISTORY_MAX_FILE_AGE days, removes the Table_ files and HandHistoryIndex.txt inside each,
 * then tries to delete the entry itself. The shared date format and log are also exposed through
 * static getters.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HandHistoryCleaner implements Runnable
{
   private static final Log log = LogFactory.getLog(HandHistoryCleaner.class);
   private final static String fileSeparator = System.getProperty("file.separator");
   private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd"); 
      
   public void run()
   {
      log.info("Removing old hand history");
      cleanOldHistory();
   }

   private void cleanOldHistory()
   {
      String destDir = UserPreferences.getInstance().getString("HANDHISTORY_DEST_DIR");
      File handHistoryDir = new File(destDir + fileSeparator + AppHooks.getInstance().getUserName());

      log.debug("Scanning: " + handHistoryDir);

      // listFiles returns null when the directory is missing, is not a directory or cannot be
      // read, so the null check ends the run quietly.
      File[] files = listOldDirs(handHistoryDir);

      if (files == null)
      {
         return;
      }

      for(int i=0; i<files.length; i++)
      {
         cleanDir(files[i]);

         // File.delete removes a directory only when it is empty, so any file that cleanDir did
         // not match keeps the directory in place and only a debug message is logged.
         if (!files[i].delete())
         {
            log.debug("Could not remove HH directory: " + files[i].getName());
         }
      }
   }

   private File[] listOldDirs(File handHistoryDir)
   {
      final int maxAge = UserPreferences.getInstance().getInt("HANDHISTORY_MAX_FILE_AGE");

      log.debug("Cleaning: " + handHistoryDir);

      File[] files = handHistoryDir.listFiles(new FilenameFilter()
         {
            public boolean accept(File dir, String name)
            {
               try
               {
                  final Date dirDate = dateFormat.parse(name);
                  // The 24L makes the product a long; with maxAge 7 the cutoff is now minus
                  // 604,800,000 ms, and only a name dated strictly before that is accepted.
                  final Date maxAgeDate = new Date(new Date().getTime() - maxAge * 24L * 3600L * 1000L);
      
                  if (dirDate.before(maxAgeDate))
                  {
                     return true;
                  }
                  else
                  {
                     log.debug("Ignoring: " + dir + "\\" + name);
                     return false;
                  }
               }
               catch (ParseException e)
               {
                  // Names that do not parse as yyyyMMdd dates are skipped and never deleted.
                  log.debug("Ignoring: " + dir + "\\" + name);
               }

               return false;
            }
         });

      return files;
   }

   private void cleanDir(File dir)
   {
      log.debug("Cleaning HH dir: " + dir);

      File[] files = dir.listFiles(new FilenameFilter()
         {
            public boolean accept(File dir, String name)
            {
               // Only files starting with Table_ and the exact index file name are removed;
               // everything else is left where it is.
               if (name.startsWith("Table_") ||  name.equals("HandHistoryIndex.txt"))
               {
                  log.debug("Found HH file: " + name);
                  return true;
               }
               else
               {
                  log.debug("Not HH file: " + name);
                  return false;
               }
            }
         });

      for(int i=0; i<files.length; i++)
      {
         if (!files[i].delete())
         {
            log.error("Failed to remove HH file: " + files[i].getAbsolutePath());
         }
      }
   }

   public static SimpleDateFormat getDateFormat()
   {
      return dateFormat;
   }
   
   public static Log getLog()
   {
      return log;
   }
}
