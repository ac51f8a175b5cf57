package app.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Dialog panel with the brand's logo and a title painted at its top (so that removeAll keeps them); the components
 * added below it are placed by their own bounds.
 */
public class LogoPanel extends JPanel
{
    /**
     * The content panel starts 64 pixels down, below the logo, which ends at 10 + 48 = 58.
     */
    private static final int LOGO_HEIGHT = 64;

    private static final Rectangle LOGO_BOUNDS = new Rectangle(14, 10, 480, 48);

    private final JLabel logoLabel = new JLabel();

    private JPanel contentPanel;

    public LogoPanel()
    {
        // No layout manager, so every component must be given its own bounds.
        super(null);
        setBackground(ThemeColors.getBackgroundColor());
        logoLabel.setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/appicon.gif"));
        logoLabel.setIconTextGap(12);
        logoLabel.setFont(new Font("sansserif", Font.BOLD, 16));
        logoLabel.setForeground(StyleKey.colorOf(StyleKey.DIALOG_TITLE_FOREGROUND));
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // The logo is painted here rather than added as a child, so removeAll cannot take it away.
        SwingUtilities.paintComponent(g, logoLabel, this, LOGO_BOUNDS);
    }

    public void setText(String text)
    {
        logoLabel.setText(text);
    }

    /** The panel below the logo for the components, placed by their own bounds. */
    public JPanel getContentPanel()
    {
        if (contentPanel == null)
        {
            contentPanel = new JPanel(null);
            contentPanel.setOpaque(false);
        }
        // After a removeAll the same content panel is added back to this panel.
        if (contentPanel.getParent() != this)
        {
            add(contentPanel);
        }
        return contentPanel;
    }

    /** Makes the content panel width x height and this panel that size and the logo above it. */
    public void setSizeIncludingLogo(int width, int height)
    {
        // Example: 400 x 300 gives a content panel at y 64 and a whole panel of 400 x 364.
        getContentPanel().setBounds(0, LOGO_HEIGHT, width, height);
        setPreferredSize(new Dimension(width, height + LOGO_HEIGHT));
        setSize(width, height + LOGO_HEIGHT);
    }
}
