package app.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import ui.PokerClientApp;

/**
 * Custom built dialog with branded graphic and build info.
 * 
 */
public class AboutDialog extends JDialog
{
    private JPanel mainPanel = null;

    private JButton okButton = null;

    /**
     * Acts only when the event source is the OK button, and then disposes this dialog through the
     * static closeDialog.
     */
    private ActionListener okListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == getOkButton())
            {
                closeDialog(AboutDialog.this);
            }
        }
    };

    private JLabel versionLabel = null;

    private JLabel copyrightLabel = null;

    private JLabel trademarkLabel = null;

    private JLabel titleLabel = null;

    /**
     * Holds every label and the OK button; each one is added with its component name as the layout
     * constraint.
     */
    private LogoPanel dialogPanel = null;

    /**
     * Default constructor.
     */
    public AboutDialog()
    {
        super();
        init();
    }

    /**
     * Creates the dialog centred on its owner.
     * 
     * @param owner the owning frame of this dialog.
     */
    public AboutDialog(final JFrame owner)
    {
        super(owner);
        init();
        // Runs after init so that centring uses the 500 by 257 size that init sets.
        setLocationRelativeTo(owner);
    }

    /**
     * @return copyrightLabel constructed the first time the label is requested. "Reused" afterwards. Singleton pattern of sort.
     */
    private JLabel getCopyrightLabel()
    {
        if (copyrightLabel == null)
        {
            copyrightLabel = new JLabel();
            copyrightLabel.setName("CopyrightLabel");
            copyrightLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
            copyrightLabel.setText("Copyright \u00a9 2004-2008, EXAMPLE GAMES LTD. All rights reserved.");
            // The label widths equal the 500 pixel dialog width, so centred text is centred in the
            // window. The labels sit at y 71, 94, 123 and 138, and the button sits at 178.
            copyrightLabel.setBounds(0, 123, 500, 17);
            copyrightLabel.setForeground(StyleKey.colorOf(StyleKey.DIALOG_FOREGROUND));
            copyrightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return copyrightLabel;
    }

    /**
     * @return trademarkLabel constructed the first time the label is requested. "Reused" afterwards. Singleton pattern of sort.
     */
    private JLabel getTrademarkLabel()
    {
        if (trademarkLabel == null)
        {
            trademarkLabel = new JLabel();
            trademarkLabel.setName("TrademarkLabel");
            trademarkLabel.setFont(new Font("sansserif", Font.PLAIN, 10));
            // The trademark text comes from the branding properties, not from the UI message
            // bundle.
            String trademark = BrandingResources.getInstance().getBrandingProperty(TrademarkKeys.TRADEMARK);
            trademarkLabel.setText(trademark);
            trademarkLabel.setBounds(0, 138, 500, 17);
            trademarkLabel.setForeground(StyleKey.colorOf(StyleKey.DIALOG_FOREGROUND));
            trademarkLabel.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return trademarkLabel;
    }

    /**
     * @return the main panel.
     */
    private JPanel getMainPanel()
    {
        if (mainPanel == null)
        {
            mainPanel = new JPanel();
            mainPanel.setName("MainPanel");
            mainPanel.setLayout(new BorderLayout());
            mainPanel.setBackground(ThemeColors.getBackgroundColor());
            // This inner getMainPanel call returns at once because the field is already assigned
            // above, so it does not recurse again.
            getMainPanel().add(getDialogPanel(), BorderLayout.CENTER);
        }
        return mainPanel;
    }

    /**
     * This method initializes okButton.
     * 
     * @return OK button.
     */
    public JButton getOkButton()
    {
        if (okButton == null)
        {
            okButton = new JButton();
            okButton.setName("OkButton");
            okButton.setText(UiMessages.getMessage("AboutDialog.9"));
            okButton.setBounds(210, 178, 80, 27);
            okButton.setBackground(ThemeColors.getHighlightColor());
            okButton.setForeground(ThemeColors.getShadowColor());
        }
        return okButton;
    }

    /**
     * @return dialogPanel constructed the first time the dialog is requested. "Reused" afterwards. Singleton pattern of sort.
     */
    private LogoPanel getDialogPanel()
    {
        if (dialogPanel == null)
        {
            dialogPanel = new LogoPanel();
            dialogPanel.setName("PokerDialogPanel");
            // These getDialogPanel calls also return the field that was just assigned. Each child
            // is added under its own name as the constraint.
            getDialogPanel().add(getOkButton(), getOkButton().getName());
            getDialogPanel().add(getTitleLabel(), getTitleLabel().getName());
            getDialogPanel().add(getCopyrightLabel(), getCopyrightLabel().getName());
            getDialogPanel().add(getTrademarkLabel(), getTrademarkLabel().getName());
            getDialogPanel().add(getVersionLabel(), getVersionLabel().getName());
        }
        return dialogPanel;
    }

    /**
     * @return titleLabel constructed the first time the title is requested. "Reused" afterwards. Singleton pattern of sort.
     */
    private JLabel getTitleLabel()
    {
        if (titleLabel == null)
        {
            titleLabel = new JLabel();
            titleLabel.setName("TitleLabel");
            titleLabel.setFont(new Font("sansserif", Font.PLAIN, 12));
            // init replaces this text with message AboutDialog.18 right after the content is
            // built.
            titleLabel.setText(BrandingResources.getBrandingTitle() + UiMessages.getMessage("AboutDialog.13"));
            titleLabel.setBounds(0, 71, 500, 17);
            titleLabel.setForeground(ThemeColors.getForegroundColor());
            titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return titleLabel;
    }

    /**
     * @return the version label.
     */
    private JLabel getVersionLabel()
    {
        if (versionLabel == null)
        {
            versionLabel = new JLabel();
            versionLabel.setName("VersionLabel");
            versionLabel.setFont(new Font("sansserif", Font.PLAIN, 12));
            // The label starts with no text; init fills in the version, or an empty string when
            // none is known.
            versionLabel.setBounds(0, 94, 500, 17);
            versionLabel.setForeground(ThemeColors.getForegroundColor());
            versionLabel.setHorizontalAlignment(SwingConstants.CENTER);
        }
        return versionLabel;
    }

    /**
     * Install any listeners to GUI components.
     */
    private void addListeners()
    {
        getOkButton().addActionListener(okListener);
    }

    /*
     * Perform the GUI initializations.
     */
    private void init()
    {
        setName("AboutDialog");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        setSize(500, 257);
        // Because the dialog is modal, setVisible(true) blocks the caller until the dialog is
        // disposed.
        setModal(true);
        setTitle(UiMessages.getMessage("AboutDialog.17"));
        // Building the content pane creates every label and the button through the lazy getters,
        // so the later setText calls find existing components.
        setContentPane(getMainPanel());
        // The listener can only be attached after the OK button exists, which the line above
        // guarantees.
        addListeners();

        getTitleLabel().setText(UiMessages.getMessage("AboutDialog.18"));

        String brandName = BrandingResources.getBrandingTitle();
        if (brandName != null)
        {
            // The window title is replaced only when a branding title exists. Otherwise it keeps
            // message AboutDialog.17.
            setTitle(UiMessages.getMessage("AboutDialog.19") + brandName);
        }
        // This must follow the title logic above so that the logo panel shows the final window
        // title.
        getDialogPanel().setText(getTitle());

        String version = PokerClientApp.getVersion();
        if (version == null)
        {
            // When no version is available the label is left blank rather than showing a prefix
            // with nothing after it.
            getVersionLabel().setText(""); //$NON-NLS-1$
        }
        else
        {
            getVersionLabel().setText(UiMessages.getMessage("AboutDialog.21") + version);
        }
    }

    /**
     * Cleanup the dialog (currently this just means destroy the window)
     */
    private void close()
    {
        // dispose() closes the window the same way DISPOSE_ON_CLOSE does when the user closes it.
        dispose();
    }

    /**
     * This static entry point is what the OK listener calls to close the dialog.
     */
    public static void closeDialog(AboutDialog dialog)
    {
        dialog.close();
    }

}
