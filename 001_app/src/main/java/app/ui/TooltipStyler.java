/*
 * Colours a tooltip from the table tooltip style keys.
 */
package app.ui;

import java.awt.Color;

import javax.swing.JToolTip;

public class TooltipStyler {
	public static void applyTooltipColors(JToolTip tooltip) {
		Color fg = null;
		Color bg = null;

		// A failed lookup leaves that colour null, and the null is still passed on to the tooltip.
		try {
			fg = StyleKey.colorOf(StyleKey.TABLE_TOOLTIP_FOREGROUND);
		} catch (Exception ignore) {
		}

		try {
			bg = StyleKey.colorOf(StyleKey.TABLE_TOOLTIP_BACKGROUND);
		} catch (Exception ignore) {
		}

		tooltip.setForeground(fg);
		tooltip.setBackground(bg);
	}
}
