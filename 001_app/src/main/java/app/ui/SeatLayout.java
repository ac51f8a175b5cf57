/*
 * Computes screen points for one seat, chosen by type 0 to 9, under a given game type. initialize
 * rebuilds every point in order: initPositions places base points around a per-seat anchor pixel,
 * applyLayout shifts some of them for the game type, then two rows of seven points are stepped out
 * from their first entries and five more offsets are fanned out from the first offset. The
 * constructor runs initialize with game type 1. A later call allocates new Point objects, so
 * points fetched earlier are not updated. mapPoint passes an offset through the Anchor chosen for
 * the seat.
 */
package app.ui;

import java.awt.Point;

public class SeatLayout {
	/**
	 * Seat type; only 0 to 9 get base positions in initPositions, and any other type leaves every
	 * point at 0,0.
	 */
	private final int type;
	private Point[] rightPoints, points;
	private Point secondaryPoint, primaryPoint, centerPoint;
	private Point[] offsets;
	/**
	 * Anchor used by mapPoint. It is set per seat in initPositions and replaced by BOTTOM_RIGHT
	 * for seats 0 and 8 under game type 14.
	 */
	private Anchor ruleSet;

	public SeatLayout(int type) {
		this.type = type;
		initialize(1);
	}

	// per game type and seat: adjusts the base positions set by initPositions()
	private void applyLayout(int gameType) {
		// The shifts apply to points already placed by initPositions, so this must run after it;
		// game types not listed here, such as 9 or 10, leave the base points as they are. Game
		// types 1, 2, 3, 8, 11 and 14 derive the secondary point from point 0, while 4, 5, 6, 7,
		// 12 and 13 derive both point 0 and the secondary point from the primary point.
		switch (gameType) {
		case 1:
			switch (type) {
			case 0:
				getPoint(0).translate(0, +7);
				getOrigin().translate(0, +5);
				break;
			case 1:
				getCenter().translate(-30, -40);
				break;
			case 3:
				getOrigin().translate(0, -6);
				break;
			case 4:
				getOrigin().translate(0, -6);
				break;
			case 5:
				getOrigin().translate(0, -6);
				break;
			case 6:
				getOrigin().translate(0, -6);
				break;
			case 9:
				getPoint(0).translate(0, +7);
				break;
			default:
				break;
			}

			// This runs after the seat shift so the secondary point follows the adjusted point 0;
			// for seat 0, point 0 at 518,10 gives a secondary point at 514,90.
			getSecondaryPoint().setLocation(getPoint(0));
			getSecondaryPoint().translate(-4, +80);
			break;

		case 2:
		case 3:
			switch (type) {
			case 0:
				getPoint(0).translate(-35, +7);
				getOrigin().translate(0, +5);
				break;
			case 1:
				getPoint(0).translate(-35, 0);
				getCenter().translate(-45, -40);
				break;
			case 2:
				getPoint(0).translate(-35, 0);
				getCenter().translate(-22, +26);
				break;
			case 4:
				getOrigin().translate(0, -6);
				break;
			case 6:
				getOrigin().translate(0, -6);
				break;
			case 7:
				getCenter().translate(+12, +12);
				getOrigin().translate(+12, 0);
				break;
			case 8:
				getPoint(0).translate(0, +4);
				getCenter().translate(+2, -2);
				break;
			case 9:
				getCenter().translate(-110, +7);
				break;
			default:
				break;
			}

			getSecondaryPoint().setLocation(getPoint(0));
			getSecondaryPoint().translate(-4, +80);
			break;

		case 4:
		case 5:
		case 12:
		case 13:
			switch (type) {
			case 0:
				getPrimaryPoint().translate(-10, +50);
				break;
			case 1:
				getPrimaryPoint().translate(-25, +25);
				break;
			case 2:
				getPrimaryPoint().translate(-25, -20);
				break;
			case 4:
				getPrimaryPoint().translate(0, -10);
				getOrigin().translate(0, -4);
				break;
			case 6:
				getPrimaryPoint().translate(0, -10);
				getOrigin().translate(0, -4);
				break;
			case 7:
				getCenter().translate(+12, +12);
				getPrimaryPoint().translate(0, -20);
				getOrigin().translate(+35, +15);
				break;
			case 8:
				getPrimaryPoint().translate(0, +30);
				break;
			case 9:
				getPrimaryPoint().translate(-10, +50);
				getOrigin().translate(-10, 0);
				break;
			default:
				break;
			}

			// Point 0 and the secondary point are rebuilt from the primary point, overwriting
			// their base positions; for seat 0, the primary point 510,3 moves to 500,53, giving
			// point 0 at 504,3 and the secondary point at 500,83.
			getPoint(0).setLocation(getPrimaryPoint());
			getPoint(0).translate(+4, -50);
			getSecondaryPoint().setLocation(getPrimaryPoint());
			getSecondaryPoint().translate(0, +30);
			break;

		case 6:
		case 7:
			switch (type) {
			case 0:
				getPrimaryPoint().translate(-35, +55);
				getOrigin().translate(0, +10);
				break;
			case 1:
				getPrimaryPoint().translate(-50, +35);
				getOrigin().translate(-15, +3);
				break;
			case 2:
				getPrimaryPoint().translate(-50, -20);
				getOrigin().translate(-20, 0);
				break;
			case 4:
				getPrimaryPoint().translate(0, -10);
				getOrigin().translate(0, -11);
				break;
			case 6:
				getPrimaryPoint().translate(0, -10);
				getOrigin().translate(+30, -11);
				break;
			case 7:
				getPrimaryPoint().translate(0, -20);
				getOrigin().translate(+65, +15);
				break;
			case 8:
				getPrimaryPoint().translate(0, +30);
				getOrigin().translate(+30, +25);
				break;
			case 9:
				getPrimaryPoint().translate(-40, +55);
				getOrigin().translate(-10, +10);
				break;
			default:
				break;
			}

			getPoint(0).setLocation(getPrimaryPoint());
			getPoint(0).translate(+4, -50);
			getSecondaryPoint().setLocation(getPrimaryPoint());
			getSecondaryPoint().translate(0, +30);
			break;

		case 8:
		case 11:
			switch (type) {
			case 0:
				getOrigin().translate(0, +5);
				getPoint(0).translate(-35, +7);
				getCenter().translate(+10, +9);
				break;
			case 2:
				getPoint(0).translate(-35, 0);
				getCenter().translate(-22, +26);
				break;
			case 4:
				getOrigin().translate(0, -6);
				break;
			case 6:
				getOrigin().translate(0, -6);
				break;
			case 8:
				getPoint(0).translate(0, +4);
				getCenter().translate(-45, +60);
				getOrigin().translate(+3, 0);
				break;
			case 9:
				getPoint(0).translate(-16, 0);
				getCenter().translate(-120, +7);
				break;
			default:
				break;
			}

			getSecondaryPoint().setLocation(getPoint(0));
			getSecondaryPoint().translate(-4, +80);
			break;

		case 14:
			switch (type) {
			case 0:
				getPrimaryPoint().translate(105, 0);
				getOrigin().translate(90, 0);
				getPoint(0).translate(-35, +7);
				// Game type 14 swaps the anchor for this seat, so mapPoint measures from a
				// different corner.
				ruleSet = Anchor.BOTTOM_RIGHT;
				break;
			case 2:
				getPoint(0).translate(-55, 0);
				getOrigin().translate(-30, 70);
				break;
			case 6:
				getOrigin().translate(0, -6);
				break;
			case 8:
				getPrimaryPoint().translate(0, 50);
				getPoint(0).translate(0, 24);
				getOrigin().translate(3, -20);
				ruleSet = Anchor.BOTTOM_RIGHT;
				break;
			default:
				break;
			}
			getSecondaryPoint().setLocation(getPoint(0));
			getSecondaryPoint().translate(-4, +80);
			break;

		default:
			break;
		}

	}

	/**
	 * Index runs 0 to 6; point 0 comes from the layout and points 1 to 6 are stepped from it in
	 * initialize.
	 */
	public Point getPoint(int index) {
		return points[index];
	}

	public Point getPrimaryPoint() {
		return primaryPoint;
	}

	// step between consecutive points of a row
	private Point computeSize(int gameType, boolean leftPosition) {
		// With leftPosition set, which gives the rightPoints row in initialize, every game type
		// gets a small step. The main row throws for game types it does not list, such as 9 or 10,
		// so initialize fails for them.
		int x = 0, y = 0;
		if (leftPosition) {
			switch (gameType) {
			case 1:
				x = 5;
				y = 3;
				break;
			default:
				x = 4;
				y = 2;
				break;
			}
		} else {
			switch (gameType) {
			case 1:
				x = 20;
				y = 2;
				break;
			case 2:
			case 3:
			case 12:
				x = 18;
				y = 2;
				break;
			case 4:
			case 5:
			case 13:
				x = 18;
				y = 2;
				break;
			case 6:
			case 7:
				x = 17;
				y = 2;
				break;
			case 8:
			case 11:
			case 14:
				x = 19;
				y = 2;
				break;
			default:
				throw new IllegalArgumentException("Unknown game rule type " + gameType);
			}
		}

		return new Point(x, y);
	}

	/**
	 * The origin is offsets[0], and the other five offsets are derived from it in initialize.
	 */
	private Point getOrigin() {
		return offsets[0];
	}

	/**
	 * Index runs 0 to 5; the chosen offset is handed, together with the caller's point, to this
	 * seat's Anchor.
	 */
	public Point mapPoint(int index, Object ppoint) {
		return ruleSet.anchorPoint(offsets[index], ppoint);
	}

	public Point getCenter() {
		return centerPoint;
	}

	public int getType() {
		return type;
	}

	/**
	 * Index runs 0 to 6, stepped from rightPoints[0] with the smaller per-row step.
	 */
	public Point getRightPoint(int index) {
		return rightPoints[index];
	}

	public Point getSecondaryPoint() {
		return secondaryPoint;
	}

	public void initialize(int gameType) {

		// Each point is allocated anew, so a second call discards the earlier objects and any
		// layout applied before.
		primaryPoint = new Point();
		secondaryPoint = new Point();
		offsets = new Point[6];
		centerPoint = new Point();
		// Seven points per row: entry 0 from the layout plus six stepped entries.
		points = new Point[6 + 1];
		rightPoints = new Point[6 + 1];
		for (int i = 0; i < (6 + 1); i++) {
			points[i] = new Point();
			rightPoints[i] = new Point();

		}
		// Only offsets[0] is allocated here; entries 1 to 5 are created in the fan loop below.
		offsets[0] = new Point();
		// Order matters: base positions first, then the game-type shifts, then row stepping from
		// the shifted first entries.
		initPositions();

		applyLayout(gameType);

		Point d = computeSize(gameType, false);
		Point sD = computeSize(gameType, true);
		// Each point is the previous one plus the step, so point i equals point 0 plus i times the
		// step; under game type 1 the step is 20,2, which puts point 3 at point 0 plus 60,6.
		for (int i = 1; i < (6 + 1); i++) {
			copyTranslated(points[i], points[i - 1], d);
			copyTranslated(rightPoints[i], rightPoints[i - 1], sD);
		}

		for (int i = 1; i < 6; i++) {

			// for 5 different areas:
			int dx = 25, dy = 30;
			// Seats 0, 2, 6 and 8 choose their own fan direction; other seats keep 25,30.
			switch (type) {
			case 0:
				dx = -10;
				dy = +30;
				break;
			case 2:
				dx = -10;
				dy = -30;
				break;
			case 6:
				dx = 10;
				dy = -30;
				break;
			case 8:
				dx = 10;
				dy = 30;
				break;
			default:
				break;
			}

			// i % 3 gives multipliers 1, 2, 0, 1, 2, and entries 3 to 5 also move 25 to the right.
			// For seat 0 under game type 1 the origin is 545,111, so offsets 1 to 5 are 535,141;
			// 525,171; 570,111; 560,141; 550,171.
			offsets[i] = new Point(offsets[0].x + dx * (i % 3), (offsets[0].y + dy * (i % 3)));
			if (i > 2) {
				offsets[i].translate(+25, 0);
			}
		}

	}

	/**
	 * Places every point for the seat relative to one anchor pixel and picks the seat's Anchor;
	 * for example, seat 0 at 510,3 puts point 0 at 518,3 and the origin at 545,106. Types outside
	 * 0 to 9 leave every point at 0,0 and ruleSet unchanged.
	 */
	private void initPositions() {

		Point basic = new Point();
		switch (type) {
		case 0:
			basic.setLocation(510, 3);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, 88, 10);
			copyTranslated(centerPoint, basic, 94, 60);
			copyTranslated(offsets[0], basic, 35, 103);
			copyTranslated(rightPoints[0], basic, 43, 54);
			copyTranslated(points[0], basic, 8, 0);
			ruleSet = Anchor.TOP_LEFT;
			break;

		case 1:
			basic.setLocation(706, 83);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, 33, 65);
			copyTranslated(centerPoint, basic, 3, 59);
			copyTranslated(offsets[0], basic, -58, 76);
			copyTranslated(rightPoints[0], basic, -34, 40);
			copyTranslated(points[0], basic, 14, -22);
			ruleSet = Anchor.BOTTOM_LEFT;
			break;

		case 2:
			basic.setLocation(706, 281);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, 33, 19);
			copyTranslated(centerPoint, basic, -22, 3);
			copyTranslated(offsets[0], basic, -51, -45);
			copyTranslated(rightPoints[0], basic, -27, -53);
			copyTranslated(points[0], basic, 12, -68);
			ruleSet = Anchor.BOTTOM_LEFT;
			break;

		case 3:
			basic.setLocation(584, 365);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, -27, 17);
			copyTranslated(centerPoint, basic, -18, -37);
			copyTranslated(offsets[0], basic, -14, -64);
			copyTranslated(rightPoints[0], basic, 9, -59);
			copyTranslated(points[0], basic, 8, -58);
			ruleSet = Anchor.BOTTOM_RIGHT;
			break;

		case 4:
			basic.setLocation(448, 365);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, -27, 17);
			copyTranslated(centerPoint, basic, -17, -37);
			copyTranslated(offsets[0], basic, -8, -64);
			copyTranslated(rightPoints[0], basic, 7, -59);
			copyTranslated(points[0], basic, 8, -58);
			ruleSet = Anchor.BOTTOM_RIGHT;
			break;

		case 5:
			basic.setLocation(310, 365);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, -28, 17);
			copyTranslated(centerPoint, basic, -21, -37);
			copyTranslated(offsets[0], basic, 0, -64);
			copyTranslated(rightPoints[0], basic, 8, -59);
			copyTranslated(points[0], basic, 7, -58);
			ruleSet = Anchor.BOTTOM_RIGHT;
			break;

		case 6:
			basic.setLocation(171, 365);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, -28, 17);
			copyTranslated(centerPoint, basic, -18, -45);
			copyTranslated(offsets[0], basic, -1, -64);
			copyTranslated(rightPoints[0], basic, 6, -59);
			copyTranslated(points[0], basic, 7, -58);
			ruleSet = Anchor.BOTTOM_RIGHT;
			break;

		case 7:
			basic.setLocation(2, 281);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, 14, 18);
			copyTranslated(centerPoint, basic, 90, 3);
			copyTranslated(offsets[0], basic, 98, -50);
			copyTranslated(rightPoints[0], basic, 84, -46);
			copyTranslated(points[0], basic, 1, -69);
			ruleSet = Anchor.BOTTOM_RIGHT;
			break;

		case 8:
			basic.setLocation(2, 84);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, 57, -36);
			copyTranslated(centerPoint, basic, 110, 4);
			copyTranslated(offsets[0], basic, 134, 52);
			copyTranslated(rightPoints[0], basic, 94, 24);
			copyTranslated(points[0], basic, 1, -23);
			ruleSet = Anchor.BOTTOM_RIGHT;
			break;

		case 9:
			basic.setLocation(210, 3);
			copyTranslated(primaryPoint, basic, 0, 0);
			copyTranslated(secondaryPoint, basic, -52, 11);
			copyTranslated(centerPoint, basic, 84, 57);
			copyTranslated(offsets[0], basic, 45, 108);
			copyTranslated(rightPoints[0], basic, -5, 55);
			copyTranslated(points[0], basic, 6, 1);
			ruleSet = Anchor.TOP_RIGHT;
			break;

		default:
			break;
		}

	}

	// trivial help routines
	private void copyTranslated(Point what, Point base, int x, int y) {
		what.setLocation(base);
		what.translate(x, y);
	}

	private void copyTranslated(Point what, Point base, Point dd) {
		what.setLocation(base);
		what.translate(dd.x, dd.y);
	}
}
