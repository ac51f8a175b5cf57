/*
 * Builds a GameFrame around a 400x300 view on the event thread, sets its render scale to 50 and
 * paints the root pane into an image. It checks that both the size and the drawing are halved.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ScaledFrameTest {

    @Test
    public void aTableWindowTiledAtHalfItsSizeIsDrawnAtHalfItsSize() throws Exception {
        // One-element arrays carry the results out of the Runnable to the test thread.
        final BufferedImage[] drawn = new BufferedImage[1];
        final Dimension[] size = new Dimension[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // a view of 400x300 whose bottom right quarter is red
                JPanel view = new JPanel(null);
                view.setPreferredSize(new Dimension(400, 300));
                JPanel quarter = new JPanel();
                quarter.setBackground(Color.RED);
                quarter.setBounds(200, 150, 200, 150);
                view.add(quarter);
                GameFrame frame = new GameFrame(false);
                frame.getContentPane().add(view);
                frame.pack();
                frame.setRenderScale(50);
                size[0] = frame.getRootPane().getSize();
                drawn[0] = new BufferedImage(size[0].width, size[0].height, BufferedImage.TYPE_INT_RGB);
                frame.getRootPane().paint(drawn[0].getGraphics());
                frame.dispose();
            }
        });
        assertEquals(new Dimension(200, 150), size[0]);
        // At half scale, (150,110) maps to (300,220) in the view, inside the red quarter that
        // starts at (200,150). (50,40) maps to (100,80), outside it.
        assertEquals(Color.RED.getRGB(), drawn[0].getRGB(150, 110));
        assertNotEquals(Color.RED.getRGB(), drawn[0].getRGB(50, 40));
    }
}
