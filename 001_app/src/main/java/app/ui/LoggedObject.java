/*
 * Logs the runtime class name at info level whenever an instance, including a subclass instance,
 * is constructed.
 */
package app.ui;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoggedObject
{
   private static final Log log =
      LogFactory.getLog(LoggedObject.class);

   public LoggedObject()
   {
      log.info(getClass().getName() + " is being used.");
   }
}
