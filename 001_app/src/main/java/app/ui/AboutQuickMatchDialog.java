/*
 * Shows a fixed-size modal dialog with four message strings rendered as HTML and one button that
 * disposes it. initialize builds the widgets through lazy getters: the content pane, then the logo
 * panel holding the button and text pane. It then wires the button listener and copies the dialog
 * title into the logo panel. Each getter creates its component once and returns that instance
 * afterwards, so the listener's identity check against getOkButton() matches the added button.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class AboutQuickMatchDialog
  extends JDialog
{
  private JPanel mainPanel = null;
  private JButton okButton = null;
  /**
   * Reacts only to events whose source is the OK button itself, then disposes this dialog through
   * the static dismiss helper.
   */
  private ActionListener okListener = new ActionListener() {
    public void actionPerformed(ActionEvent ae) {
      if (ae.getSource() == AboutQuickMatchDialog.this.getOkButton()) {
        AboutQuickMatchDialog.dismiss(AboutQuickMatchDialog.this);
      }
    }
  };
  private LogoPanel dialogPanel = null;
  private JTextPane infoPane = null;
  
  public AboutQuickMatchDialog()
  {
    initialize();
  }
  
  /**
   * Centers over the owner only after initialize has set the 350x255 size, since the position is
   * computed from the dialog's current size.
   */
  public AboutQuickMatchDialog(JDialog dialog)
  {
    super(dialog);
    initialize();
    setLocationRelativeTo(dialog);
  }
  
  private JPanel getMainPanel() {
    if (mainPanel == null) {
      mainPanel = new JPanel();
      mainPanel.setName("MainPanel");
      mainPanel.setLayout(new BorderLayout());
      mainPanel.setBackground(ThemeColors.getBackgroundColor());
      
      getMainPanel().add(getDialogPanel(), "Center");
    }
    return mainPanel;
  }
  
  public JButton getOkButton()
  {
    if (okButton == null) {
      okButton = new JButton();
      okButton.setName("OkButton");
      okButton.setText(RegisterMessages.get("QuickMatchRegInfoDialog.8"));
      okButton.setBounds(135, 178, 80, 27);
      okButton.setBackground(ThemeColors.getHighlightColor());
      okButton.setForeground(ThemeColors.getShadowColor());
    }
    return okButton;
  }
  
  private LogoPanel getDialogPanel() {
    if (dialogPanel == null) {
      dialogPanel = new LogoPanel();
      dialogPanel.setName("PokerDialogPanel");
      
      getDialogPanel().add(getOkButton(), getOkButton().getName());
      getDialogPanel().add(getInfoPane(), getInfoPane().getName());
    }
    
    return dialogPanel;
  }
  
  private JTextPane getInfoPane()
  {
    if (infoPane == null) {
      infoPane = new JTextPane();
      infoPane.setEditable(false);
      infoPane.setFocusable(false);
      infoPane.setSize(330, 100);
      infoPane.setContentType("text/html");
      infoPane.setText(infoText);
      infoPane.setLocation(10, 70);
      infoPane.setBackground(ThemeColors.getBackgroundColor());
      infoPane.setForeground(ThemeColors.getForegroundColor());
    }
    return infoPane;
  }
  
  /**
   * Built once at class load by concatenating four message parts; the info pane shows the result
   * as HTML.
   */
  private static final String infoText = RegisterMessages.get("QuickMatchRegInfoDialog.1") + RegisterMessages.get("QuickMatchRegInfoDialog.2") + RegisterMessages.get("QuickMatchRegInfoDialog.3") + RegisterMessages.get("QuickMatchRegInfoDialog.4");
  
  private void registerListeners() {
    getOkButton().addActionListener(okListener);
  }
  
  private void initialize() {
    setName("AboutQuickMatchDialog");
    // Value 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing from the title bar releases the
    // dialog just as the OK button does.
    setDefaultCloseOperation(2);
    setResizable(false);
    
    setSize(350, 255);
    setModal(true);
    setTitle(RegisterMessages.get("QuickMatchRegInfoDialog.12"));
    // Order matters: building the content pane creates the OK button that registerListeners
    // attaches to, and setTitle must run before getTitle() is copied into the logo panel.
    setContentPane(getMainPanel());
    registerListeners();
    getDialogPanel().setText(getTitle());
  }
  
  private void closeDialog() {
    dispose();
  }
  
  public static void dismiss(AboutQuickMatchDialog dialog) {
    dialog.closeDialog();
  }
}
