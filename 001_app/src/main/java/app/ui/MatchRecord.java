/*
 * Extends SelectionItem with four Amount2 values and an adjusted flag, stored as binary data after
 * the superclass fields. readFrom and writeTo use the same order, origin, start, end, limit and
 * then the boolean, so a record written by one reads back through the other. equals compares all
 * five fields and then defers to the superclass.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MatchRecord extends SelectionItem {

   private Amount2 origin;
   private Amount2 start;
   private Amount2 end;
   private Amount2 limit;
   private boolean adjusted;


   public boolean equals(Object obj) {
     if (obj instanceof MatchRecord) {
       // The fields of this class are compared before super.equals, so the superclass comparison
       // is reached only when these fields match.
       return ((MatchRecord) obj).origin.equals(origin) && 
	      ((MatchRecord) obj).start.equals(start) &&
	      ((MatchRecord) obj).end.equals(end) &&
	      ((MatchRecord) obj).limit.equals(limit) &&
	      ((MatchRecord) obj).adjusted==adjusted &&
	      super.equals(obj);
     } else {
       return false;
     } 
   }


   public Amount2 getOrigin() {
     return origin;
   }

   
   /**
    *  Returns the code number for this class
    */
   public int getType() {
     return 3;
   }


   public Amount2 getEnd() {
     return end;
   }


   public Amount2 getStart() {
     return start;
   }


   public Amount2 getLimit() {
     return limit;
   }


   public boolean isAdjusted() {
     return adjusted;
   }


   public void readFrom(DataInputStream dStream) throws IOException {
     super.readFrom(dStream);
     origin = new Amount2(dStream);
     start = new Amount2(dStream);
     end = new Amount2(dStream);
     limit = new Amount2(dStream);
     adjusted = dStream.readBoolean();
   }


   public String toString() {
     // Example: with start, end and limit printing as 10, 20 and 50 and adjusted set, the result
     // appends "(10 - 20ai , 50)" to the superclass text. origin is not printed.
     String text = "(" + start + " - " + end;
     if (adjusted) text += "ai";
     text +=  " , " + limit + ')';
     return super.toString() + text;
   }


   public void writeTo(DataOutputStream dStream) throws IOException {
     // The write order must stay the same as the read order in readFrom, or the fields are read
     // back into the wrong members.
     super.writeTo(dStream);
     origin.write(dStream);
     start.write(dStream);
     end.write(dStream);
     limit.write(dStream);
     dStream.writeBoolean(adjusted);
   }
}
