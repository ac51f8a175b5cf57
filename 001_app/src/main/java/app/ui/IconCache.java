package app.ui;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Chip-stack icons of the chip sets, drawn from the chip images (/ui/graphics/chips/<set>/<cents>.gif) and kept once made.
 */
public class IconCache {

    private static final long[] VALUES = {1, 5, 25, 100, 500, 2500, 10000, 50000, 100000, 500000};
    private static final int MAX_CHIPS = 5;
    private static final int CHIP_STEP = 4;

    private final ChipValue[] chipValues = new ChipValue[VALUES.length];
    private final Map icons = new HashMap();

    public IconCache() {
        for (int i = 0; i < VALUES.length; i++) {
            chipValues[i] = new ChipValue(VALUES[i]);
        }
    }

    /**
     * The chip values, lowest first.
     */
    public ChipValue[] getChipValues(ChipType type) {
        return chipValues;
    }

    /**
     * A stack of the highest chip value the amount reaches, as many chips as the amount holds, at most five.
     */
    public synchronized Icon getIcon(ChipType type, Amount2 amount) {
        int idx = VALUES.length - 1;
        while (idx > 0 && VALUES[idx] > amount.getCents()) {
            idx--;
        }
        int count = (int) Math.max(1, Math.min(MAX_CHIPS, amount.getCents() / VALUES[idx]));
        int set = type == ChipType.typeZero ? 0 : 1;
        String key = set + "/" + VALUES[idx] + "x" + count;
        Icon icon = (Icon) icons.get(key);
        if (icon == null) {
            Icon chip = ResourceLoader.getInstance().getIcon("/ui/graphics/chips/" + set + "/" + VALUES[idx] + ".gif");
            BufferedImage image = new BufferedImage(chip.getIconWidth(),
                chip.getIconHeight() + (count - 1) * CHIP_STEP, BufferedImage.TYPE_INT_ARGB);
            Graphics g = image.getGraphics();
            for (int i = 0; i < count; i++) {
                chip.paintIcon(null, g, 0, (count - 1 - i) * CHIP_STEP);
            }
            g.dispose();
            icon = new ImageIcon(image);
            icons.put(key, icon);
        }
        return icon;
    }
}
