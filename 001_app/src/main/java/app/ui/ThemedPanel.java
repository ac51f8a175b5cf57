package app.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;

/**
 * Panel whose texts use the theme's fonts and text colour.
 */
public class ThemedPanel extends JPanel {

    public Font getTextFont() {
        return Fonts.textFont;
    }

    public Font getLabelFont() {
        return Fonts.labelBoldFont;
    }

    public Color getTextColor() {
        return ThemeColors.getTextColor();
    }
}
