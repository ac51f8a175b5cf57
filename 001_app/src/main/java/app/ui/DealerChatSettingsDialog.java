/*
 * Non-modal settings dialog with a port field that one checkbox turns on, and a directory path,
 * browse button and non-negative threshold that a second checkbox turns on. Callers seed it
 * through setPort, setPortEnabled, setPath, setThreshold and setOptionEnabled and read it back
 * through the matching getters. Pressing Enter on a number field, a checkbox or a button runs
 * actionPerformed, which for OK validates and, only on success, hides the dialog and clicks OK so
 * commandListener receives OK_COMMAND. A custom focus policy orders Tab through the controls and
 * skips disabled ones, and replies given to handle go through the Swing event thread.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Acts as the focus listener of its text fields, the Enter-key action of its controls, and a
 * ReplyHandler.
 */
public class DealerChatSettingsDialog extends MessageDialog
    implements FocusListener, ReplyHandler, ActionListener {
  /**
   * @param frame
   * @param title
   * @param serverLink
   * @param commandListener
   */
  public DealerChatSettingsDialog(
      Frame frame, String title,
      ServerLink serverLink, ActionListener commandListener) {

    super(frame, UiMessages.getMessage("DealerChatSettingsDialog.3"));

    // commandListener must be assigned before createButtons and createFields, which register it on
    // OK, Cancel and the two number fields.
    this.commandListener = commandListener;

    this.createButtons();
    // Components are built here because the focus policy and layoutContent both read them;
    // layoutContent adds them to panels directly.
    this.createFields();

    // Tab order runs port checkbox, port field, option checkbox, browse button, threshold field,
    // OK, Cancel and then wraps; the path field is left out of the chain, and Tab from it goes to
    // the threshold field.
    this.setFocusTraversalPolicy(
        new FocusTraversalPolicy() {

          public Component getComponentAfter(
              Container container, Component component) {
            boolean forwards = true;
            if (component.equals(getPortCheckBox(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getPortField(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getPortField(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getOptionCheckBox(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getOptionCheckBox(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getBrowseButton(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getBrowseButton(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getValueField(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getValueField(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getOkButton(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getOkButton(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getCancelButton(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getPathField(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getValueField(DealerChatSettingsDialog.this), container, forwards);
            }
            // Cancel and any unlisted component lead to the port checkbox, returned without the
            // enabled check, which closes the cycle.
            return
                getPortCheckBox(DealerChatSettingsDialog.this);
          }

          // Shift-Tab walks the same chain backward; from the path field it returns to the browse
          // button.
          public Component getComponentBefore(
              Container container, Component component) {
            boolean forwards = false;
            if (component.equals(getPortCheckBox(DealerChatSettingsDialog.this))) {
              // Shift-Tab from the first control wraps back to Cancel.
              return enabledOrNext(
                  getCancelButton(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getPortField(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getPortCheckBox(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getOptionCheckBox(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getPortField(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getBrowseButton(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getOptionCheckBox(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getValueField(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getBrowseButton(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getOkButton(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getValueField(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getCancelButton(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getOkButton(DealerChatSettingsDialog.this), container, forwards);
            } else if (component.equals(getPathField(DealerChatSettingsDialog.this))) {
              return enabledOrNext(
                  getBrowseButton(DealerChatSettingsDialog.this), container, forwards);
            }
            return
                getPortCheckBox(DealerChatSettingsDialog.this);
          }

          public Component getDefaultComponent(Container container) {
            return
                getPortCheckBox(DealerChatSettingsDialog.this);
          }

          public Component getFirstComponent(Container container) {
            return
                getPortCheckBox(DealerChatSettingsDialog.this);
          }

          public Component getLastComponent(Container container) {
            return
                getCancelButton(DealerChatSettingsDialog.this);
          }

          // Skips disabled components in the given direction.
          private Component enabledOrNext(
              Component component,
              Container container, boolean flag) {
            // Example: with the port box unchecked the port field is disabled, so Tab from the
            // port checkbox asks for the component after the port field and lands on the option
            // checkbox; the recursion continues until an enabled component is found.
            if (component.isEnabled()) {
              return component;
            } else {
              return flag ? getComponentAfter(container, component) : getComponentBefore(container, component);
            }
          }
        });

    this.setContentSize(420, 210);
    // State 1 enables the OK button; see layoutContent for the other states.
    this.layoutContent(1);
    this.setLocationRelativeTo(frame);
  }

  /**
   * @param state
   */
  private void layoutContent(int state) {
    // The dialog does not block input to other windows while shown.
    this.setModal(false);

    JPanel managementPanel = new JPanel();
    managementPanel.setLayout(new BoxLayout(managementPanel, BoxLayout.Y_AXIS));
    managementPanel.setBackground(ThemeColors.getBackgroundColor());
    managementPanel.add(this.createPortPanel());
    managementPanel.add(Box.createRigidArea(new Dimension(5, 5)));
    managementPanel.add(this.createOptionPanel());
    managementPanel.add(Box.createRigidArea(new Dimension(5, 5)));
    managementPanel.add(this.createButtonPanel(this.okButton, this.cancelButton));
    managementPanel.add(Box.createRigidArea(new Dimension(5, 5)));

    // Clearing the content pane first lets repeated calls rebuild the layout instead of adding a
    // second copy of every panel.
    this.getContentPane().removeAll();
    this.getContentPane().setLayout(new BoxLayout(this.getContentPane(), BoxLayout.X_AXIS));
    this.getContentPane().setBackground(ThemeColors.getBackgroundColor());
    this.getContentPane().add(Box.createRigidArea(new Dimension(5, 5)));
    this.getContentPane().add(managementPanel);
    this.getContentPane().add(Box.createRigidArea(new Dimension(5, 5)));
    this.pack();

    // States -1 and 2 disable OK and 1 enables it; any other value leaves OK as it was.
    switch (state) {
      case -1:
        this.okButton.setEnabled(false);
        break;

      case 1:
        this.okButton.setEnabled(true);
        break;

      case 2:
        this.okButton.setEnabled(false);
        break;
    }

    this.repaint();
  }

  private JPanel createPortPanel() {
    JPanel svcsPanel = new JPanel();
    TitledBorder titledBorder =
        BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.black));

    titledBorder.setTitle(UiMessages.getMessage("DealerChatSettingsDialog.5"));

    svcsPanel.setBorder(titledBorder);
    svcsPanel.setSize(420, 30);
    svcsPanel.setOpaque(false);
    svcsPanel.setLayout(new BoxLayout(svcsPanel, BoxLayout.Y_AXIS));


    // One row: checkbox at left, glue pushing the port field to the right, with 10-pixel margins
    // at both ends.
    JPanel p1 = new JPanel();
    p1.setOpaque(false);
    p1.setLayout(new BoxLayout(p1, BoxLayout.X_AXIS));
    p1.add(Box.createRigidArea(new Dimension(10, 10)));
    p1.add(this.portCheckBox);
    p1.add(Box.createHorizontalGlue());
    p1.add(this.portField);
    p1.add(Box.createRigidArea(new Dimension(10, 10)));
    svcsPanel.add(p1);
    svcsPanel.add(Box.createRigidArea(new Dimension(5, 5)));

    return svcsPanel;
  }

  private JPanel createOptionPanel() {
    JPanel svcsPanel = new JPanel();
    TitledBorder titledBorder =
        BorderFactory.createTitledBorder(
            BorderFactory.createLineBorder(Color.black));

    titledBorder.setTitle(UiMessages.getMessage("DealerChatSettingsDialog.6"));

    svcsPanel.setBorder(titledBorder);
    svcsPanel.setSize(420, 30);
    svcsPanel.setOpaque(false);
    svcsPanel.setLayout(new BoxLayout(svcsPanel, BoxLayout.Y_AXIS));


    // Three rows stacked with 5-pixel gaps: the option checkbox, then the browse button beside the
    // path field, then the threshold label with its field pushed right.
    JPanel p1 = new JPanel();
    p1.setLayout(new BoxLayout(p1, BoxLayout.X_AXIS));
    p1.setOpaque(false);
    p1.add(Box.createRigidArea(new Dimension(10, 10)));
    p1.add(this.optionCheckBox);
    p1.add(Box.createHorizontalGlue());

    JPanel p2 = new JPanel();
    p2.setLayout(new BoxLayout(p2, BoxLayout.X_AXIS));
    p2.setOpaque(false);
    p2.add(Box.createRigidArea(new Dimension(10, 10)));
    p2.add(this.browseButton);
    p2.add(Box.createRigidArea(new Dimension(5, 5)));
    p2.add(this.pathField);
    p2.add(Box.createRigidArea(new Dimension(10, 10)));

    JPanel p3 = new JPanel();
    p3.setLayout(new BoxLayout(p3, BoxLayout.X_AXIS));
    p3.setOpaque(false);
    p3.add(Box.createRigidArea(new Dimension(10, 10)));
    p3.add(this.valueLabel);
    p3.add(Box.createHorizontalGlue());
    p3.add(this.valueField);
    p3.add(Box.createRigidArea(new Dimension(10, 10)));

    svcsPanel.add(p1);
    svcsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
    svcsPanel.add(p2);
    svcsPanel.add(Box.createRigidArea(new Dimension(5, 5)));
    svcsPanel.add(p3);
    svcsPanel.add(Box.createRigidArea(new Dimension(5, 5)));

    return svcsPanel;
  }

  /**
   * @param button1
   * @param button2
   * @return
   */
  private JPanel createButtonPanel(JButton button1, JButton button2) {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setSize(420, 30);
    buttonPanel.setOpaque(false);
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    // Leading glue pushes both buttons to the right edge, with 15 pixels after the second.
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(button1);
    buttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
    buttonPanel.add(button2);
    buttonPanel.add(Box.createRigidArea(new Dimension(15, 10)));

    return buttonPanel;
  }

  private void handleUpdate(Reply reply) {

  }

  private void createButtons() {
    this.okButton = new JButton(UiMessages.getMessage("DealerChatSettingsDialog.7"));
    this.okButton.setBackground(ThemeColors.getHighlightColor());
    this.okButton.setForeground(ThemeColors.getShadowColor());
    this.okButton.setSize(60, 30);
    // Mouse clicks and doClick reach commandListener directly; only the Enter key bound below goes
    // through this dialog's actionPerformed, where validation runs.
    this.okButton.addActionListener(this.commandListener);
    // Key code 10 is KeyEvent.VK_ENTER with no modifiers, and condition 0 is
    // JComponent.WHEN_FOCUSED, so the binding acts only while this button has focus.
    this.okButton.registerKeyboardAction(
        this,
        KeyStroke.getKeyStroke(10, 0),
        0);
    // Listeners receive this string as the ActionEvent's command.
    this.okButton.setActionCommand(OK_COMMAND);

    this.cancelButton = new JButton(UiMessages.getMessage("DealerChatSettingsDialog.8"));
    this.cancelButton.setBackground(ThemeColors.getHighlightColor());
    this.cancelButton.setForeground(ThemeColors.getShadowColor());
    this.cancelButton.setMargin(new Insets(2, 2, 2, 2));
    this.cancelButton.setSize(60, 30);
    this.cancelButton.addActionListener(this.commandListener);
    this.cancelButton.setActionCommand(CANCEL_COMMAND);
    // Enter on Cancel also goes to actionPerformed, which clicks Cancel and hides the dialog.
    this.cancelButton.registerKeyboardAction(
        this,
        KeyStroke.getKeyStroke(10, 0),
        0);
  }

  /**
   * @param actionEvent
   */
  public void actionPerformed(ActionEvent actionEvent) {
    Object source = actionEvent.getSource();
    // The && short-circuits, so validateInput runs only for these sources; if it fails, neither
    // branch runs and the dialog stays open.
    if ((source == this.okButton
        || source == this.valueField
        || source == this.pathField
        || source == this.optionCheckBox
        || source == this.portCheckBox
        || source == this.portField)
        && this.validateInput()) {
      // Hiding before doClick means commandListener sees a closed dialog; doClick does not
      // re-enter this method because this dialog is bound to okButton only as its Enter-key
      // action, not as an action listener.
      result = 0;
      this.setVisible(false);
      this.okButton.doClick();
    } else if (source == this.cancelButton) {
      // Here the click goes out before hiding, the reverse of the OK branch.
      this.cancelButton.doClick();
      this.setVisible(false);
    }
  }

  private void createFields() {
    // PORT
    this.portCheckBox = new JCheckBox(UiMessages.getMessage("DealerChatSettingsDialog.9"));
    this.portCheckBox.setOpaque(false);
    this.portCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
    // Enter on a focused checkbox goes to actionPerformed and so validates and submits like OK.
    this.portCheckBox.registerKeyboardAction(
        this,
        KeyStroke.getKeyStroke(10, 0),
        0);
    this.portCheckBox.setToolTipText(UiMessages.getMessage("DealerChatSettingsDialog.11"));
    this.portCheckBox.setForeground(ThemeColors.getForegroundColor());
    this.portCheckBox.setBackground(ThemeColors.getBackgroundColor());

    this.optionCheckBox = new JCheckBox(UiMessages.getMessage("DealerChatSettingsDialog.12"));
    this.optionCheckBox.setOpaque(false);
    this.optionCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.optionCheckBox.registerKeyboardAction(
        this,
        KeyStroke.getKeyStroke(10, 0),
        0);
    this.optionCheckBox.setToolTipText(UiMessages.getMessage("DealerChatSettingsDialog.14"));
    this.optionCheckBox.setForeground(ThemeColors.getForegroundColor());
    this.optionCheckBox.setBackground(ThemeColors.getBackgroundColor());

    this.pathField = new JTextField();
    this.pathField.setBackground(Color.white);
    this.pathField.setForeground(Color.black);
    this.pathField.setFont(new Font("Dialog", Font.PLAIN, 12));
    // Focus handling selects the whole text on entry and clears the selection on exit; see
    // focusGained and focusLost.
    this.pathField.addFocusListener(this);
    this.pathField.setMaximumSize(new Dimension(380, 20));
    this.pathField.setPreferredSize(new Dimension(380, 20));
    this.pathField.setToolTipText(UiMessages.getMessage("DealerChatSettingsDialog.16"));

    this.fileChooser = new JFileChooser(this.pathField.getText());
    // Mode 1 is JFileChooser.DIRECTORIES_ONLY, so only folders can be picked.
    this.fileChooser.setFileSelectionMode(1);

    this.browseButton = new JButton(UiMessages.getMessage("DealerChatSettingsDialog.17"));
    this.browseButton.setFont(new Font("dialog", Font.PLAIN, 10));
    this.browseButton.setSize(50, 20);
    this.browseButton.setMargin(ZeroInsets.EMPTY_INSETS);
    this.browseButton.setMaximumSize(new Dimension(50, 20));
    this.browseButton.setPreferredSize(new Dimension(50, 20));
    this.browseButton.addActionListener(
        new ActionListener() {
          // The dialog is the chooser's parent window.
          private Component owner =
              DealerChatSettingsDialog.this;

          public void actionPerformed(ActionEvent actionEvent) {
            File file =
                new File(
                    getPathField(DealerChatSettingsDialog.this).getText());
            // The chooser opens at whatever the path field holds, so reopening Browse starts from
            // the last chosen folder.
            getFileChooser(DealerChatSettingsDialog.this).setCurrentDirectory(file);
            if (getFileChooser(DealerChatSettingsDialog.this).showOpenDialog(this.owner)
                == JFileChooser.APPROVE_OPTION) {
              File file2 =
                  getFileChooser(DealerChatSettingsDialog.this).getSelectedFile();
              // Only an approved choice replaces the path; cancelling the chooser keeps the old
              // text.
              DealerChatSettingsDialog.this.setPath(file2.getAbsolutePath());
            }
          }
        });

    //THRESHOLD
    this.valueLabel = new JLabel(UiMessages.getMessage("DealerChatSettingsDialog.19"));
    this.valueLabel.setOpaque(false);
    this.valueLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    this.valueLabel.setToolTipText(UiMessages.getMessage("DealerChatSettingsDialog.21"));
    this.valueLabel.setForeground(ThemeColors.getForegroundColor());
    this.valueLabel.setBackground(ThemeColors.getBackgroundColor());

    this.portField = new JTextField();
    this.portField.setBackground(Color.white);
    this.portField.setForeground(Color.black);
    this.portField.setSize(90, 20);
    this.portField.setMaximumSize(new Dimension(90, 20));
    this.portField.setPreferredSize(new Dimension(90, 20));
    this.portField.setFont(new Font("Dialog", Font.PLAIN, 14));
    this.portField.addFocusListener(this);
    // Enter in this field notifies both commandListener and this dialog; only this dialog's
    // handler validates before submitting.
    this.portField.addActionListener(this.commandListener);
    this.portField.addActionListener(this);
    this.portField.setToolTipText(UiMessages.getMessage("DealerChatSettingsDialog.23"));

    this.valueField = new JTextField();
    this.valueField.setBackground(Color.white);
    this.valueField.setForeground(Color.black);
    this.valueField.setSize(90, 20);
    this.valueField.setMaximumSize(new Dimension(90, 20));
    this.valueField.setPreferredSize(new Dimension(90, 20));
    this.valueField.setFont(new Font("Dialog", Font.PLAIN, 14));
    this.valueField.addFocusListener(this);
    this.valueField.addActionListener(this.commandListener);
    this.valueField.addActionListener(this);
    this.valueField.setToolTipText(UiMessages.getMessage("DealerChatSettingsDialog.25"));

    //select the option checkbox to enable path, browse and threshold
    //select the port checkbox to enable the port field
    this.optionCheckBox.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent actionEvent) {
            getPathField(DealerChatSettingsDialog.this).setEnabled(getOptionCheckBox(DealerChatSettingsDialog.this).isSelected());
            getBrowseButton(DealerChatSettingsDialog.this).setEnabled(getOptionCheckBox(DealerChatSettingsDialog.this).isSelected());
            getValueField(DealerChatSettingsDialog.this).setEnabled(getOptionCheckBox(DealerChatSettingsDialog.this).isSelected());
          }
        });
    this.portCheckBox.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent actionEvent) {
            getPortField(DealerChatSettingsDialog.this).setEnabled(
                getPortCheckBox(DealerChatSettingsDialog.this).isSelected());
          }
        });
  }

  /**
   * @param focusEvent
   */
  public void focusGained(FocusEvent focusEvent) {
    // Selecting everything on focus lets typed input replace the old value.
    if (focusEvent.getSource() instanceof JTextField) {
      ((JTextField) focusEvent.getSource()).selectAll();
    }
  }

  /**
   * @param focusEvent
   */
  public void focusLost(FocusEvent focusEvent) {
    // Clearing the selection on exit keeps a stale highlight from showing in an unfocused field.
    if (focusEvent.getSource() instanceof JTextField) {
      ((JTextField) focusEvent.getSource()).select(0, 0);
    }
  }

  /**
   * @param reply
   */
  public void handle(final Reply reply) {
    // invokeLater moves reply handling onto the Swing event thread, where forwardUpdate passes it
    // to handleUpdate.
    SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            forwardUpdate(DealerChatSettingsDialog.this, reply);
          }
        });
  }

  public void close() {
    // Sends a null reply down the same event-thread path as handle.
    SwingUtilities.invokeLater(
        new Runnable() {
          public void run() {
            forwardUpdate(
                DealerChatSettingsDialog.this, null);
          }
        });
  }

  public boolean validateInput() {
    // The port is checked only while its checkbox is selected; an unchecked box skips the check
    // whatever the field holds.
    if (this.portCheckBox.isSelected()) {
      try {
        int n = Integer.parseInt(this.portField.getText());
        // Valid ports are 1024 to 65535 inclusive: "8080" passes, "80" shows the range message,
        // and text such as "abc" throws and shows the parse-error message.
        if (n < 1024 || n >65535) {
          JOptionPane.showMessageDialog(
              this,
              UiMessages.getMessage("DealerChatSettingsDialog.26"));

          // Focus returns to the dialog, then to the port field with its text selected for
          // retyping.
          this.requestFocus();
          this.portField.selectAll();
          this.portField.requestFocus();
          return false;
        }
      } catch (Exception e) {
        JOptionPane.showMessageDialog(
            this,
            UiMessages.getMessage("DealerChatSettingsDialog.27"));

        this.requestFocus();
        this.portField.selectAll();
        this.portField.requestFocus();
        return false;
      }
    }
    // The option group needs a non-empty path and a threshold parsing to 0 or more: "-5" shows the
    // negative-value message and an empty field fails to parse.
    if (this.optionCheckBox.isSelected()) {
      if (this.pathField.getText().equals("")) {
        JOptionPane.showMessageDialog(
            this,
            UiMessages.getMessage("DealerChatSettingsDialog.29"));

        this.requestFocus();
        // An empty path sends focus to the browse button instead of the path field.
        this.browseButton.requestFocus();
        return false;
      } else {
        try {
          int n = Integer.parseInt(this.valueField.getText());
          if (n < 0) {
            JOptionPane.showMessageDialog(
                this,
                UiMessages.getMessage("DealerChatSettingsDialog.30"));

            this.requestFocus();
            this.valueField.selectAll();
            this.valueField.requestFocus();
            return false;
          }
        } catch (Exception e) {
          JOptionPane.showMessageDialog(
              this,
              UiMessages.getMessage("DealerChatSettingsDialog.31"));

          this.requestFocus();
          this.valueField.selectAll();
          this.valueField.requestFocus();
          return false;
        }
      }
    }

    // Reached when every selected group passes; with both boxes unchecked nothing is checked.
    return true;
  }

  /**
   * @param n
   */
  public void setPort(int n) {
    // The port field gets the value too, but getPort reads the text field, so user edits win over
    // this stored copy.
    this.port = n;
    this.portField.setText(n + "");
  }

  /**
   * @param flag
   */
  public void setPortEnabled(boolean flag) {
    // setSelected fires no ActionEvent, so the checkbox listener does not run; the field's enabled
    // state is set here to match.
    this.portField.setEnabled(flag);
    this.portCheckBox.setSelected(flag);
  }

  public int getPort() {
    // Throws NumberFormatException unless the text parses as an int, which validateInput checks
    // only while the port box is selected.
    return Integer.parseInt(this.portField.getText());
  }

  public boolean isPortEnabled() {
    return this.portCheckBox.isSelected();
  }

  /**
   * @param string
   */
  public void setPath(String string) {
    this.pathField.setText(string);
  }

  /**
   * @param flag
   */
  public void setOptionEnabled(boolean flag) {
    // As with setPortEnabled, all three option controls are enabled here because setSelected does
    // not trigger the checkbox listener.
    this.browseButton.setEnabled(flag);
    this.pathField.setEnabled(flag);
    this.valueField.setEnabled(flag);
    this.optionCheckBox.setSelected(flag);
  }

  /**
   * @param n
   */
  public void setThreshold(int n) {
    this.valueField.setText(n + "");
  }

  public boolean isOptionEnabled() {
    return this.optionCheckBox.isSelected();
  }

  public String getPath() {
    return this.pathField.getText();
  }

  public int getThreshold() {
    // Throws NumberFormatException on non-integer text; validateInput checks it only when the
    // option box is selected.
    return Integer.parseInt(this.valueField.getText());
  }

  /**
   * These static accessors let the anonymous listeners and focus policy reach the private
   * components through an explicit dialog argument.
   */
  public static JCheckBox getOptionCheckBox(DealerChatSettingsDialog dialog) {
    return dialog.optionCheckBox;
  }

  public static JTextField getPathField(DealerChatSettingsDialog dialog) {
    return dialog.pathField;
  }

  public static JButton getBrowseButton(DealerChatSettingsDialog dialog) {
    return dialog.browseButton;
  }

  public static JTextField getValueField(DealerChatSettingsDialog dialog) {
    return dialog.valueField;
  }

  public static JCheckBox getPortCheckBox(DealerChatSettingsDialog dialog) {
    return dialog.portCheckBox;
  }

  public static JTextField getPortField(DealerChatSettingsDialog dialog) {
    return dialog.portField;
  }

  /**
   * Bridge from the Runnables in handle and close to the private handleUpdate.
   */
  public static void forwardUpdate(DealerChatSettingsDialog dialog, Reply reply) {
    dialog.handleUpdate(reply);
  }

  public static JFileChooser getFileChooser(DealerChatSettingsDialog dialog) {
    return dialog.fileChooser;
  }

  public static JButton getOkButton(DealerChatSettingsDialog dialog) {
    return dialog.okButton;
  }

  public static JButton getCancelButton(DealerChatSettingsDialog dialog) {
    return dialog.cancelButton;
  }

  /**
   * Both command strings are looked up from the message catalog when the class initializes and are
   * set on Cancel and OK.
   */
  public static final String CANCEL_COMMAND =
      UiMessages.getMessage("DealerChatSettingsDialog.1");

  public static final String OK_COMMAND =
      UiMessages.getMessage("DealerChatSettingsDialog.2");

  private final ActionListener commandListener;

  private JCheckBox portCheckBox;

  private JTextField portField;

  private JCheckBox optionCheckBox;

  private JLabel valueLabel;

  private JTextField pathField;

  private JTextField valueField;

  private JButton okButton;

  private JButton cancelButton;

  private JFileChooser fileChooser;

  private JButton browseButton;

  /**
   * Written only by setPort; getPort does not read it.
   */
  public int port;
  /**
   * Starts at -1 and is set to 0 when Enter-triggered validation succeeds.
   */
  private int result = -1;

}
