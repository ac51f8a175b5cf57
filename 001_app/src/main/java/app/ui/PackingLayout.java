package app.ui;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds a efficient packing of items in a given window area.
 * <p>
 * Given a window size and a list of WindowSizeFunctions for the items we should fit,
 * calculates the positions of the scaled items within the window.
 */
public class PackingLayout {

	private Dimension size;
	private List/* <WindowSizeFunction>*/ items;
	/**
	 * Step by which pack lowers the scale on each try. Going from 1 to 0 takes about 500 tries.
	 */
	private final double epsilon = 0.002;

	public PackingLayout(Dimension size, List/* <WindowSizeFunction>*/ items) {
		this.size = size;
		this.items = items;
	}

	/**
	 * Returns a list of ScaledPoint objects that place the scaled items
	 * so that all fit together within the window size.
	 * @return List<ScaledPoint>
	 */
	public List/*<ScaledPoint>*/ pack() {
		List result = null;
		double best = 0;
		// Keeps the first, and therefore largest, scale that fits without overlap.
		for (double scale = 1; scale >= 0; scale -= epsilon) {
			result = tryPack(size, scale, items, 0);
			if (result != null) {
				best = scale;
				break;
			}
		}
		// if failed, try to add min margin
		if (result == null) for (int margin = 1; true; margin++) {
			result = tryPack(size, best, items, margin);
			if (result != null) return result;
		}
		return result;
	}

	private List/*<ScaledPoint>*/ tryPack(Dimension size, double scale, List /*<WindowSizeFunction>*/ items, int minMargin) {
		List scaledItems = scaleItems( scale, items);
		int maxOnRow = 0;
		int windowWidth = size.width;
		int windowHeight = size.height;
		retry: while (true) {
			int curX = 0;
			int curY = 0;

			List/*<ScaledPoint>*/ result = new ArrayList();
			int onRow = 0;
			for (Iterator it = scaledItems.iterator(); it.hasNext();) {
				Dimension dim = (Dimension) it.next();
				// next row?
				if (curX > 0 && curX + dim.width > windowWidth) {
					curX = 0;
					// Rows advance by the height of the item that wraps.
					curY += dim.height;
					if (curY + dim.height > windowHeight) {
						// overlap more items by the margin and start over
						if (minMargin > 0 && maxOnRow < scaledItems.size() - 1) { 
							maxOnRow++;
							continue retry;
						}
						return null;
					}
				}
				result.add(new ScaledPoint(new Point(curX, curY), scale));
				// onRow counts items over the whole pass, so only the first maxOnRow items placed
				// are pulled closer.
				int margin = (onRow < maxOnRow) ? minMargin : 0;
				curX += dim.width - margin;
				onRow++;
			}
			return result;
		}
	}

	private List/*<ScaledPoint>*/ scaleItems(double scale, List /*<WindowSizeFunction>*/ items) {
		List scaled = new ArrayList();
		for (Iterator it = items.iterator(); it.hasNext();) {
			WindowSizeFunction size = (WindowSizeFunction) it.next();
			Dimension dim = size.scale( scale);
			scaled.add(dim);
		}
		return scaled;
	}

}
