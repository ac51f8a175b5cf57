/*
 * Maps integer status codes 0 to 12 to a display name and colour held in a static table that is
 * filled when the class loads. Lookups index the table directly, so a code outside that range
 * throws ArrayIndexOutOfBoundsException.
 */
package app.ui;

import java.awt.Color;
import java.util.Date;

public class GameStatus
{
   /**
    * A date 9999999999000 milliseconds after the epoch, far enough ahead to serve as an open-ended
    * end time.
    */
   public static final Date FAR_FUTURE_DATE = new Date(9999999999000L);

   private static StatusInfo[] statuses;

   static
   {
      initStatuses();
   }

   public static Color getStatusColor(int status)
   {
      return statuses[status].getColor();
   }

   public static String getStatusName(int status)
   {
      return statuses[status].getName();
   }

   /**
    * The array has 13 slots and every index from 0 to 12 is assigned, so no lookup in range
    * returns null.
    */
   private static void initStatuses()
   {
      statuses = new StatusInfo[13];

      statuses[0] = new StatusInfo("Not started", Color.black);
      statuses[1] = new StatusInfo("Finished", Color.black);

      statuses[11] = new StatusInfo("Archived", Color.gray);

      statuses[2] = new StatusInfo("Cancelled", Color.gray);
      statuses[3] = new StatusInfo("Running", Color.red);
      statuses[4] = new StatusInfo("Pausing", Color.blue);
      statuses[5] = new StatusInfo("Paused", Color.blue);

      statuses[6] = new StatusInfo("Aborting", Color.gray);
      statuses[7] = new StatusInfo("Aborted", Color.gray);

      statuses[8] = new StatusInfo("Starting", Color.red);
      statuses[9] = new StatusInfo("ReStarting", Color.red);
      statuses[10] = new StatusInfo("Deleted", Color.gray);

      statuses[12] = new StatusInfo("Crashed", Color.gray);

   }
}
