/*
 * An action button that paints a shape centered on itself, filled in the FOREGROUND color with
 * antialiasing. The graphics state is saved before the hint is set and restored after filling, so
 * later painting is unaffected. Three ready-made paths are provided: an upward triangle, a
 * downward triangle, and DIAMOND, which is two right-pointing triangles side by side.
 */
package app.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * 按钮面板，带图案
 */
public class MarkerShapePanel extends ActionButton {
	private Shape shape;

	public MarkerShapePanel(final Shape shape) {
		this.shape = shape;
	}

	@Override
	public void paintComponent(final Graphics g) {
		super.paintComponent(g);
		g.setColor(FOREGROUND);

		final Graphics2D g2 = (Graphics2D) g;
		final GraphicsStateSaver saver = new GraphicsStateSaver(g2);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.fill(centeredPath(shape));
		saver.restore(g);
	}

	/**
	 * Moves a copy of the shape so the center of its bounds meets the component's center. For
	 * example, the scaled TRIANGLE_UP has bounds x -3..3 and y 0..3, so its center is (0, 1.5); in
	 * a 20x10 button it shifts by (10, 3.5).
	 */
	private GeneralPath centeredPath(final Shape shape) {
		final Rectangle2D shapeBounds = shape.getBounds2D();
		final Rectangle componentBounds = getBounds();
		final double dx = (componentBounds.getWidth() / 2.0) - shapeBounds.getCenterX();
		final double dy = (componentBounds.getHeight() / 2.0) - shapeBounds.getCenterY();
		// Copying keeps the shared static shapes unmoved across repeated paints.
		final GeneralPath path = new GeneralPath(shape);
		path.transform(AffineTransform.getTranslateInstance(dx, dy));
		return path;
	}

	public static final GeneralPath TRIANGLE_UP = new GeneralPath(GeneralPath.WIND_NON_ZERO);
	static {
		TRIANGLE_UP.moveTo(0, 0);
		TRIANGLE_UP.lineTo(- 1, 1);
		TRIANGLE_UP.lineTo(1, 1);
		TRIANGLE_UP.lineTo(0, 0);
	}

	public static final GeneralPath TRIANGLE_DOWN = new GeneralPath(GeneralPath.WIND_NON_ZERO);
	static {
		TRIANGLE_DOWN.moveTo(0, 1);
		TRIANGLE_DOWN.lineTo(- 1, 0);
		TRIANGLE_DOWN.lineTo(1, 0);
		TRIANGLE_DOWN.lineTo(0, 1);
	}

	public static final GeneralPath DIAMOND = new GeneralPath(GeneralPath.WIND_NON_ZERO);
	static {
		DIAMOND.moveTo(0, 2);
		DIAMOND.lineTo(0, 0);
		DIAMOND.lineTo(1, 1);
		DIAMOND.lineTo(0, 2);

		DIAMOND.moveTo(1, 2);
		DIAMOND.lineTo(1, 0);
		DIAMOND.lineTo(2, 1);
		DIAMOND.lineTo(1, 2);

		// Static blocks run in source order, so both triangles already exist when this block
		// scales all three paths once by three. The triangles become 6 by 3 and DIAMOND becomes 6
		// by 6.
		final AffineTransform scaleInstance = AffineTransform.getScaleInstance(3, 3);
		TRIANGLE_UP.transform(scaleInstance);
		TRIANGLE_DOWN.transform(scaleInstance);
		DIAMOND.transform(scaleInstance);
	}
}
