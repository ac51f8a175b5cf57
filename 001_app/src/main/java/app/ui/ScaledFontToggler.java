package app.ui;

import java.awt.Component;
import java.awt.Font;

/**
 * Enlarges a control's font by a factor while the table's scale (percent) is within the given values, so it stays
 * readable on a small table.
 */
public class ScaledFontToggler implements IntCallback
{
    private final Component component;
    private final UpToLimit scales;
    private final Font font;
    private final Font largeFont;

    public ScaledFontToggler(Component component, UpToLimit scales, float factor)
    {
        this.component = component;
        this.scales = scales;
        this.font = component.getFont();
        this.largeFont = font.deriveFont(font.getSize2D() * factor);
    }

    public void onChange(int scale)
    {
        component.setFont(scales.contains(scale) ? largeFont : font);
    }
}
