/*
 * Converts between colour names and java.awt.Color values. parseColor matches fifteen spellings
 * case-insensitively, including both DARK_GRAY and DARKGRAY and both LIGHT_GRAY and LIGHTGRAY, and
 * throws IllegalArgumentException for any other name. toHex turns a Color into a name for five
 * basic colours and into an #rrggbb string for everything else.
 */
package app.ui;

import java.awt.Color;

public class ColorUtil
{
   /**
    * colorName must not be null, since every check calls equalsIgnoreCase on it; "Red", "RED" and
    * "red" all yield Color.red.
    */
   public static Color parseColor(String colorName)
   {
      if (colorName.equalsIgnoreCase("BLACK"))
      {
         return Color.black;
      }

      if (colorName.equalsIgnoreCase("BLUE"))
      {
         return Color.blue;
      }

      if (colorName.equalsIgnoreCase("CYAN"))
      {
         return Color.cyan;
      }

      if (colorName.equalsIgnoreCase("DARK_GRAY"))
      {
         return Color.darkGray;
      }

      if (colorName.equalsIgnoreCase("DARKGRAY"))
      {
         return Color.darkGray;
      }

      if (colorName.equalsIgnoreCase("GRAY"))
      {
         return Color.gray;
      }

      if (colorName.equalsIgnoreCase("GREEN"))
      {
         return Color.green;
      }

      if (colorName.equalsIgnoreCase("LIGHT_GRAY"))
      {
         return Color.lightGray;
      }

      if (colorName.equalsIgnoreCase("LIGHTGRAY"))
      {
         return Color.lightGray;
      }

      if (colorName.equalsIgnoreCase("MAGENTA"))
      {
         return Color.magenta;
      }

      if (colorName.equalsIgnoreCase("ORANGE"))
      {
         return Color.orange;
      }

      if (colorName.equalsIgnoreCase("PINK"))
      {
         return Color.pink;
      }

      if (colorName.equalsIgnoreCase("RED"))
      {
         return Color.red;
      }

      if (colorName.equalsIgnoreCase("WHITE"))
      {
         return Color.white;
      }

      if (colorName.equalsIgnoreCase("YELLOW"))
      {
         return Color.yellow;
      }

      throw new IllegalArgumentException("unknown mapping: " + colorName);
   }

   public static String toHex(Color c)
   {
      // Color.equals compares the whole packed ARGB value, so a red with alpha below 255 misses
      // this branch and falls through to the hex form.
      if (c.equals(Color.BLACK))
      {
         return "black";
      }

      if (c.equals(Color.WHITE))
      {
         return "white";
      }

      if (c.equals(Color.RED))
      {
         return "red";
      }

      if (c.equals(Color.GREEN))
      {
         return "green";
      }

      if (c.equals(Color.BLUE))
      {
         return "blue";
      }

      // Alpha is dropped here; for example Color(10, 200, 255) gives "a", "c8" and "ff", which are
      // padded below to "#0ac8ff".
      int r = c.getRed();
      int g = c.getGreen();
      int b = c.getBlue();

      String hr = Integer.toHexString(r);
      String hg = Integer.toHexString(g);
      String hb = Integer.toHexString(b);

      // toHexString adds no leading zero, so values 0 to 15 come back as one digit and need
      // padding to keep six hex digits.
      if (hr.length() == 1)
      {
         hr = "0" + hr;
      }

      if (hg.length() == 1)
      {
         hg = "0" + hg;
      }

      if (hb.length() == 1)
      {
         hb = "0" + hb;
      }

      return "#" + hr + hg + hb;
   }
}
