/*
 * Five fixed view modes with ids 0 to 4; the private constructor stops code outside the class from
 * making more instances.
 */
package app.ui;

public class ViewMode extends Ident {
	public static final ViewMode ZERO = new ViewMode(0);
	public static final ViewMode ONE = new ViewMode(1);
	public static final ViewMode TWO = new ViewMode(2);
	public static final ViewMode THREE = new ViewMode(3);
	public static final ViewMode FOUR = new ViewMode(4);

	private static ViewMode[] VALUES = { ZERO, ONE, TWO, THREE, FOUR };

	private ViewMode(int id) {
		super(id);
	}
}
