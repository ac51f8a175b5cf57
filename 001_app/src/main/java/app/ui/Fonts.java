/*
 * Shared Font constants for the GUI. The role-named fonts from labelBoldFont down are the same
 * instances as defaultFont, boldFont or titleFont, so a change to a base font changes every alias
 * that points to it.
 */
package app.ui;

import java.awt.Font;

/**
 *   Collection of fonts used in the GUI.
 */
public class Fonts {

   public static final Font smallBoldFont = new Font("dialog.bold", Font.BOLD, 10);
   public static final Font defaultFont = new Font("dialog", Font.PLAIN, 11);
   public static final Font plainLargeFont = new Font("dialog", Font.PLAIN, 12);
   public static final Font boldFont = new Font("dialog.bold", Font.BOLD, 11);
   public static final Font boldMediumFont = new Font("dialog.bold", Font.BOLD, 12);
   public static final Font titleFont = new Font("dialog.bold",Font.BOLD,18);
   /**
    * These are aliases rather than new fonts, so for example labelFont == defaultFont holds.
    */
   public static final Font labelBoldFont = boldFont;
   public static final Font labelFont = defaultFont;
   public static final Font valueFont = defaultFont;
   public static final Font textFont = defaultFont;
   public static final Font headingFont = titleFont;
   public static final Font buttonFont = defaultFont;
   public static final Font tooltipFont = defaultFont;
   public static final Font summaryFont = defaultFont;
   public static final Font tableFont = defaultFont;

}
