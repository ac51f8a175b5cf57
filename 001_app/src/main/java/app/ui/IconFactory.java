package app.ui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Card icons of a table: a card's face (CardImageProvider's set, e.g. /ui/graphics/cards/Ah.gif), the numbered
 * card images (3 the back) and a half-size copy; one deck serves every game and layout.
 */
public class IconFactory {

    private static final String PATH = "/ui/graphics/cards/";

    private final LayoutMode mode;

    public IconFactory(int gameType, LayoutMode mode) {
        this.mode = mode;
    }

    /**
     * The face of the card, or for a card without a face (state 3 or 4) the image of its state.
     */
    public Icon getIconFor(Card card) {
        if (card.isEmptyCard()) {
            return getIconByIndex(card.getState());
        }
        return CardImageProvider.getInstance().getIcon(card, 1, mode);
    }

    public Icon getIconByIndex(int index) {
        return ResourceLoader.getInstance().getIcon(PATH + index + ".gif");
    }

    public Icon getScaledIcon(Icon icon) {
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return new ImageIcon(image.getScaledInstance(icon.getIconWidth() / 2, icon.getIconHeight() / 2, Image.SCALE_SMOOTH));
    }
}
