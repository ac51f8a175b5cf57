package app.ui;

import javax.swing.Icon;

/**
 * The card images, /ui/graphics/cards/CARD.gif (as IconFactory) with CARD as Card prints it (e.g. Ah); one set for all
 * layouts, or with the four-colour deck (the FOURCOLOR preference) the set under /ui/graphics/cards/fourcolor/.
 */
public class CardImageProvider {
    private static final CardImageProvider INSTANCE = new CardImageProvider();

    private String set = "/ui/graphics/cards/";

    public static CardImageProvider getInstance() {
        return INSTANCE;
    }

    /** Draws the four-colour card set (clubs green, diamonds blue) or the standard one. */
    public void setFourColor(boolean fourColor) {
        set = fourColor ? "/ui/graphics/cards/fourcolor/" : "/ui/graphics/cards/";
    }

    public Icon getIcon(Card card, int size, LayoutMode mode) {
        return ResourceLoader.getInstance().getIcon(set + card + ".gif");
    }
}
