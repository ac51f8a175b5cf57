package app.ui;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog panel with the brand's logo and a title at its top; the components added below it are placed by their own bounds.
 */
public class LogoPanel extends JPanel
{
    private final JLabel logoLabel = new JLabel();

    public LogoPanel()
    {
        super(null);
        setBackground(ThemeColors.getBackgroundColor());
        logoLabel.setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/appicon.gif"));
        logoLabel.setIconTextGap(12);
        logoLabel.setFont(new Font("sansserif", Font.BOLD, 16));
        logoLabel.setForeground(StyleKey.colorOf(StyleKey.DIALOG_TITLE_FOREGROUND));
        logoLabel.setBounds(14, 10, 480, 48);
        add(logoLabel);
    }

    public void setText(String text)
    {
        logoLabel.setText(text);
    }
}
