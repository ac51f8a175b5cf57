/*
 * Applies lobby preferences through the static Lobby.applyPreference and checks their effect.
 * Disabling tooltips switches off Swing's shared ToolTipManager, and the four-colour deck repaints
 * clubs green through a card IconFactory that already exists. Both preferences go back to false
 * after each test.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ToolTipManager;

import org.junit.After;
import org.junit.Test;

public class OptionsAppliedTest {

    @After
    public void backToTheDefaults() {
        Lobby.applyPreference("FOURCOLOR", "false");
        Lobby.applyPreference("DISABLETOOLTIPS", "false");
    }

    @Test
    public void tooltipsOffHideTheSeatsTooltips() {
        Lobby.applyPreference("DISABLETOOLTIPS", "true");
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        Lobby.applyPreference("DISABLETOOLTIPS", "false");
        assertTrue(ToolTipManager.sharedInstance().isEnabled());
    }

    @Test
    public void theFourColourDeckDrawsClubsGreen() {
        IconFactory cards = new IconFactory(0, LayoutMode.STANDARD);
        Card club = new Card(3, 0);
        // Sampled at the icon's centre: white with the standard deck, and 0x3FA34D once FOURCOLOR
        // is on, with no new factory built.
        assertEquals(0xFFFFFF, colourOf(cards.getIconFor(club)));
        Lobby.applyPreference("FOURCOLOR", "true");
        assertEquals(0x3FA34D, colourOf(cards.getIconFor(club)));
    }

    private static int colourOf(Icon icon) {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        // getRGB returns alpha in the top byte; the mask keeps only the 24 colour bits so the
        // result compares with plain RGB values.
        return image.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2) & 0xFFFFFF;
    }
}
