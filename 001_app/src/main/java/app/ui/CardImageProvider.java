package app.ui;

import javax.swing.Icon;

/**
 * The card images, /ui/graphics/cards/CARD.gif (as IconFactory) with CARD as Card prints it (e.g. Ah); one set for all layouts.
 */
public class CardImageProvider {
    private static final CardImageProvider INSTANCE = new CardImageProvider();

    public static CardImageProvider getInstance() {
        return INSTANCE;
    }

    public Icon getIcon(Card card, int size, LayoutMode mode) {
        return ResourceLoader.getInstance().getIcon("/ui/graphics/cards/" + card + ".gif");
    }
}
