/*
 * Draws a chip-stack icon with a short overlay text that the marker paints itself. The text is the
 * id, in a color chosen by value, or a fixed letter, depending on marker type. Normal label text
 * is switched off, because setText does nothing and getText returns null, so only paintComponent
 * decides what appears. Repaint requests can be sent to a PaintHandler installed through accept.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ChipsMarker extends JLabel implements GameListener {
	private int id = 0;
	private int value = 0;
	private int markerType = 0;
	private int spare = 0;
	private PaintHandler repaintDelegate;

	public ChipsMarker() {
		initComponents();
	}

	public int getValue() {
		return this.value;
	}

	public int getId() {
		return this.id;
	}

	public int getMarkerType() {
		return this.markerType;
	}

	@Override
	public String getText() {
		return null;
	}

	/**
	 * When a handler is installed, it gets the dirty region and this marker instead of Swing's
	 * repaint path, and the tm delay is dropped.
	 */
	@Override
	public void repaint(long tm, int x, int y, int width, int height) {
		if(repaintDelegate != null) {
			repaintDelegate.paintRegion(x, y, width, height, this);
		} else {
			super.repaint(tm, x, y, width, height);
		}
	}

	private void initComponents() {
		this.setName("ChipsMarker"); //$NON-NLS-1$
		this.setText(""); //$NON-NLS-1$
		this.setForeground(Color.black);
		this.setHorizontalTextPosition(SwingConstants.CENTER);
		this.setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/chipstacks/1.gif")); //$NON-NLS-1$
		this.setFont(new Font("dialog.bold", Font.BOLD, 10)); //$NON-NLS-1$
		this.setSize(20, 33);
		// The icon's real dimensions replace the 20x33 size set on the line above.
		this.setSize(getIcon().getIconWidth(), getIcon().getIconHeight());
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		String aString = null;;
		// Type 0 draws the id colored by value (-1 red, 1 blue, anything else black). Type 2 draws
		// the id in black, and types 1 and 3 draw a fixed letter in black. Any other type draws
		// nothing over the icon.
		switch (this.getMarkerType()) {
		case 0:
			aString = Integer.toString(this.getId());
			//	Set color
			switch (this.getValue()) {
			case -1:
				g.setColor(Color.red);
				break;
			case 1:
				g.setColor(Color.blue);
				break;
			default:
				g.setColor(Color.black);
				break;
			}
			break;
		case 1:
			aString = "M"; //$NON-NLS-1$
			g.setColor(Color.black);
			break;
		case 2:
			aString = Integer.toString(this.getId());
			g.setColor(Color.black);
			break;
		case 3:
			aString = "R"; //$NON-NLS-1$
			g.setColor(Color.black);
			break;
		default:
			return;
		}
		// Centers the text and moves multi-character strings one pixel left, with the baseline
		// fixed at 12. For example, width 20 and text width 12 give x = (20-12)/2 - 1 = 3.
		g.drawString(aString, (getWidth() - g.getFontMetrics().stringWidth(aString)) / 2 - (aString.length() > 1 ? 1 : 0), 12);
	}

	public void setId(int aInt) {
		int oldValue = this.id;
		this.id = aInt;
		firePropertyChange("id", new Integer(oldValue), new Integer(this.id)); //$NON-NLS-1$
	}

	public void setMarkerType(int aInt) {
		int oldValue = this.markerType;
		this.markerType = aInt;
		firePropertyChange("markerType", new Integer(oldValue), new Integer(this.markerType)); //$NON-NLS-1$
	}

	@Override
	public void setText(String aString) {
		// ignored; the marker draws its own text in paintComponent
	}

	public void accept(PaintHandler repainter) {
		this.repaintDelegate = repainter;
	}

}
