/*
 * Places a window centered over a source component, or at screen center when the source or its
 * nearest Window or Applet ancestor is missing or not showing. When centered on the source, the
 * window is kept inside the screen bounds of that ancestor's graphics configuration.
 */
package app.ui;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Utility to improve positioning of pop-up windows.
 */
public class WindowPlacer {
	public static void centerOn(Component window, Component source) {
		Container n = null;
		// Searches for the nearest Window or Applet, starting with the source itself and then
		// walking up its parents.
		if (source != null) {
			if (source instanceof Window || source instanceof Applet) {
				n = (Container) source;
			} else {
				Container parent = source.getParent();
				while (parent != null) {
					if (parent instanceof Window || parent instanceof Applet) {
						n = parent;
						break;
					}
					parent = parent.getParent();
				}
			}
		}

		if ((source == null || !source.isShowing()) || n == null || !n.isShowing()) {
			Dimension dimension = window.getSize();
			Dimension screenSize = window.getToolkit().getScreenSize();
			window.setLocation((screenSize.width - dimension.width) / 2, (screenSize.height - dimension.height) / 2);
		} else {
			Dimension srcSize = source.getSize();
			Point location = source.getLocationOnScreen();
			Rectangle bounds = window.getBounds();
			// Half of each size difference; a window wider than the source gets a negative offset,
			// e.g. source width 100 and window 300 give x = location.x - 100.
			int x = location.x + ((srcSize.width - bounds.width) >> 1);
			int y = location.y + ((srcSize.height - bounds.height) >> 1);
			Rectangle r = n.getGraphicsConfiguration().getBounds();

			// If the window would run past the bottom, it is pinned to the bottom edge and moved
			// beside the source. It goes right of the source when the source's center lies in the
			// left half of the screen, and left of it otherwise.
			if (y + bounds.height > r.y + r.height) {
				y = (r.y + r.height) - bounds.height;

				if (location.x - r.x + srcSize.width / 2 < r.width / 2) {
					x = location.x + srcSize.width;
				} else {
					x = location.x - bounds.width;
				}
			}

			// The right edge is clamped before the left and top edges, so the left and top clamps
			// win when the window is bigger than the screen.
			if (x + bounds.width > r.x + r.width) {
				x = (r.x + r.width) - bounds.width;
			}

			if (x < r.x) {
				x = r.x;
			}

			if (y < r.y) {
				y = r.y;
			}

			window.setLocation(x, y);
		}
	}
}
