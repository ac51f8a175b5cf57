/*
 * Sleep helpers that never throw InterruptedException. An interrupt ends the sleep early and is
 * logged at fatal and error level, after which the call returns normally.
 */
package app.ui;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ThreadUtils
{
  private static final Log log = LogFactory.getLog(ThreadUtils.class);
  
  public static void sleep(long millis)
  {
    sleepAndLog(millis, Thread.currentThread().getName() + " was interupted during sleep.");
  }
  
  public static void sleepAndLog(long millis, String message)
  {
    try
    {
      Thread.sleep(millis);
    }
    catch (InterruptedException e)
    {
      log.fatal("GAHH", e);
      log.error(message);
    }
  }
}
