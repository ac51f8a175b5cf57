/*
 * Pairs a status display name with its colour, as stored in the GameStatus table.
 */
package app.ui;

import java.awt.Color;

public class StatusInfo
{
   public String name;
   public Color color;

   public StatusInfo(String name, Color color)
   {
      this.name = name;
      this.color = color;
   }

   public String getName()
   {
      return name;
   }

   public Color getColor()
   {
      return color;
   }
}
