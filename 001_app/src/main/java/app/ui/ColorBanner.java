package app.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A banner in the table message colours with one centred line of text; hidden until shown.
 */
public class ColorBanner extends JPanel {
    public ColorBanner(String text, int width, int height) {
        super(new BorderLayout());
        JLabel label = new JLabel(text, SwingConstants.CENTER);
        label.setForeground(StyleKey.colorOf(StyleKey.TABLE_MESSAGE_FOREGROUND));
        setBackground(StyleKey.colorOf(StyleKey.TABLE_MESSAGE_BACKGROUND));
        add(label, BorderLayout.CENTER);
        setSize(width, height);
        setVisible(false);
    }
}
