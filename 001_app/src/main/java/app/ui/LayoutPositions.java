/*
 * Maps a layout mode to a point: community card view gets (72, 265) and any other mode gets (265,
 * 150).
 */
package app.ui;

import java.awt.Point;

public class LayoutPositions {
	private final static Point standardPosition = new Point(265, 150);
	private final static Point communityPosition = new Point(72, 265);

	private static boolean isCommunityLayout(LayoutMode mode) {
		return mode == LayoutMode.COMMUNITY_CARD_VIEW;
	}

	public static Point getPosition(LayoutMode mode) {
		// Returns a clone so callers can move the point without changing the shared constant.
		if (isCommunityLayout(mode))
			return (Point) communityPosition.clone();
		else
			return (Point) standardPosition.clone();
	}

}
