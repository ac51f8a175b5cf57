/*
 * Expands a name with one bracketed option group into every alternative; for example, "A[x|y]"
 * becomes "Ax" and "Ay".
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class OptionPattern
{
   private final String pattern;

   public OptionPattern(String pattern)
   {
      this.pattern = pattern;
   }

   public boolean hasAlternation()
   {
      return pattern.indexOf('|') != -1;
   }

   /**
    * Expand pattern.  Does not handle nested options.
    *
    * "MYSTATUS[|_ALL_IN]" -> ["MYSTATUS", "MYSTATUS_ALL_IN"]
    */
   public List expand()
   {
      List expanded = new ArrayList();
      String[] parts = pattern.split("[\\[\\]]");

      if (parts.length == 1)
      {
         expanded.add(parts[0]);
      }
      else if (parts.length == 2)
      {
         // split drops trailing empty strings, so an empty option must come first: "A[x|]" yields
         // only "Ax". Text after "]" gives three parts and an empty list.
         String options[] = parts[1].split("\\|");

         for (int i = 0; i < options.length; i++)
         {
            expanded.add(parts[0] + options[i]);
         }
      }

      return expanded;
   }
}
