/*
 * Builds Swing icons that show a chip amount, either as one cached icon or as several chip icons
 * painted side by side into one image. Two lazily created shared instances differ only in the
 * ChipType they pass to IconCache. createIcon either breaks the amount into the cache's chip
 * values, largest first, or splits it into copies of a given chip value and recurses for each
 * part.
 */
package app.ui;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates appropriate icons for chip values and amounts
 */

public class ChipIconFactory {

    private static final Log log = LogFactory.getLog(ChipIconFactory.class);
    public static final Amount2 DEFAULT_AMOUNT = Amount2.MINUS_ONE;
    private static ChipIconFactory instance = null;
    private static ChipIconFactory alternateInstance = null;
    private final ChipType mode;
    private final IconCache iconCache;

    private ChipIconFactory(ChipType mode) {
        this.mode = mode;
        iconCache = new IconCache();
    }

    /**
     * Created on first call and reused afterwards; getAlternateInstance does the same with the
     * other ChipType.
     */
    public static ChipIconFactory getInstance() {
        if (instance == null) {
            instance = new ChipIconFactory(ChipType.typeOne);
        }

        return instance;
    }

    public static ChipIconFactory getAlternateInstance() {
        if (alternateInstance == null) {
            alternateInstance = new ChipIconFactory(ChipType.typeZero);
        }

        return alternateInstance;
    }


    /**
     * A non-positive amount gives a 1x1 transparent icon. With no usable chip value (null,
     * MINUS_ONE or zero), singleIcon asks the cache for one icon covering the whole amount;
     * otherwise the amount is split greedily into chip values.
     */
    public Icon createIcon(Amount2 amount, Amount2 chipValue, boolean singleIcon) {
        List icons = new ArrayList();
        if (amount.isNonPositive()) {
            log.warn("Amount can not be less than 1. Creating empty icon. Amount = " + amount);
            BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            return new ImageIcon(image);
        } else if (chipValue == null || chipValue.equals(DEFAULT_AMOUNT) || chipValue.isZero()) {
            if (singleIcon) {
                return iconCache.getIcon(mode, amount);
            } else {
                ChipValue[] values = iconCache.getChipValues(mode);
                int valueIdx = values.length - 1;
                long rest = amount.getCents();
                // The condition tests amount, which stays positive here, so the loop ends when the
                // index runs out or four icons exist, not when rest reaches zero. Chip values with
                // a zero count add nothing.
                while (amount.isPositive() && valueIdx >= 0) {
                    int cnt = (int) (rest / values[valueIdx].getValue());
                    rest -= cnt * values[valueIdx].getValue();
                    while (cnt > 0) {
                        // Each icon stands for at most five chips of one value. For example, 325
                        // cents with values {25, 100} gives one icon for 300 and one for 25. Seven
                        // chips of 100 give icons for 500 and 200.
                        icons.add(iconCache.getIcon(mode, Amount2.ofCents(values[valueIdx].getValue() * Math.min(cnt, 5))));
                        cnt -= 5;
                        if (icons.size() == 4)  //no more than 4 icons
                            break;
                    }
                    // The inner break only leaves the inner loop, so this check is needed to stop
                    // the outer loop at four icons.
                    if (icons.size() == 4)
                        break;
                    valueIdx--;
                }
            }
        } else {
            // An amount no larger than one chip falls back to the greedy split, so it does not
            // produce a single chip-value icon.
            if (amount.isPositive() && amount.isAtMost(chipValue)) {
                return createIcon(amount, DEFAULT_AMOUNT, singleIcon);
            }
            // For example, amount 250 with chipValue 100 gives count 2 and rest 50: the same 100
            // icon is added twice, plus one icon for 50. Here the icon count is not capped.
            long count = amount.getCents() / chipValue.getCents();
            long rest = amount.getCents() % chipValue.getCents();
            Icon icon = createIcon(chipValue, DEFAULT_AMOUNT, singleIcon);
            for (int i = 0; i < count; i++) {
                icons.add(icon);
            }
            if (rest > 0) {
                icons.add(createIcon(Amount2.ofCents(rest), DEFAULT_AMOUNT, singleIcon));
            }
        }

        if(icons.size()==1)
            return ((Icon) icons.get(0));

        // compose a single icon
        int w = 0, h = 0;
        // The width sums the icon widths with a 2-pixel gap between neighbours, and the height is
        // the tallest icon. Widths 20, 20 and 30 give 20 + 22 + 32 = 74.
        for (Iterator iterator = icons.iterator(); iterator.hasNext();) {
            Icon ticon = (Icon) iterator.next();
            if (ticon.getIconHeight() > h)
                h = ticon.getIconHeight();
            if (w == 0)
                w = ticon.getIconWidth();
            else
                w += ticon.getIconWidth() + 2;
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        int x = 0;
        for (Iterator iterator = icons.iterator(); iterator.hasNext();) {
            Icon ticon = (Icon) iterator.next();
            // Icons are bottom-aligned, so shorter icons are offset downward by the difference in
            // height.
            int y = h - ticon.getIconHeight();
            ticon.paintIcon(null, image.getGraphics(), x, y);
            x += ticon.getIconWidth() + 2;
        }

        return new ImageIcon(image);

    }

}
