package app.ui;

/**
 * One line of a tournament's information table: its seat (the line's id), topic and details, and the id of the
 * tournament it describes.
 */
public class InfoRowData {
   public final int seat;
   public final String title;
   public final String value;
   private final int sourceId;

   public InfoRowData(int sourceId, int seat, String title, String value) {
      this.sourceId = sourceId;
      this.seat = seat;
      this.title = title;
      this.value = value;
   }

   public int getSourceId() {
      return this.sourceId;
   }
}
