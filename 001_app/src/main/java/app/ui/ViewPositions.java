package app.ui;

import java.awt.Point;

public class ViewPositions {

    /**
     * Point for every layout mode but the community-card one.
     */
    private static final Point cardPoint = new Point(395, 100);

    /**
     * Community-card mode point.
     */
    private static final Point communityPoint = new Point(512, 100);

    /**
     * Returns a screen point for a particular layout mode.
     *
     * @param modeRef layout mode reference
     * @return screen point
     */
    public static Point pointFor(LayoutMode modeRef) {
    	// Returns a copy, so callers can move the point without changing the shared constants.
    	// Only COMMUNITY_CARD_VIEW gets the community point.
    	return modeRef == LayoutMode.COMMUNITY_CARD_VIEW
                ? (Point)communityPoint.clone()
                : (Point)cardPoint.clone();
    }
}
