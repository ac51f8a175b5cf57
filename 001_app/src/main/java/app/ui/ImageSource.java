/*
 * Supplies one buffered image on request to whoever needs it.
 */
package app.ui;

import java.awt.image.BufferedImage;

public interface ImageSource {
	public abstract BufferedImage getImage();
}
