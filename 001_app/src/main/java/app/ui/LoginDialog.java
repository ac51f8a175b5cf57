/*
 * Lays out name and password fields and a remember check box in a two-column grid above the login
 * and cancel buttons. Because the dialog is modal, showing it blocks the caller until dispose,
 * after which the caller reads getResult and the field getters. Enter in either field, the login
 * button or the default button count as login; the cancel button or closing the window leave the
 * result at CANCEL.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal dialog asking for the user name and password; its result is LOGIN or CANCEL.
 */
public class LoginDialog extends JDialog implements ActionListener {
	public static final int LOGIN = 0;
	public static final int CANCEL = -3;

	private final JTextField nameField = new JTextField(16);
	private final JPasswordField passwordField = new JPasswordField(16);
	private final JCheckBox rememberBox = new JCheckBox(LobbyMessages.getMessage("LoginDialog.remember"));
	private final JButton loginButton = new JButton(LobbyMessages.getMessage("LoginDialog.login"));
	private final JButton cancelButton = new JButton(LobbyMessages.getMessage("LoginDialog.cancel"));
	/**
	 * Starts as CANCEL so closing the window, which disposes without any action event, reports
	 * cancel.
	 */
	private int result = CANCEL;

	public LoginDialog(Frame owner) {
		super(owner, LobbyMessages.getMessage("LoginDialog.title"), true);
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		fields.add(new JLabel(LobbyMessages.getMessage("LoginDialog.name")));
		fields.add(nameField);
		fields.add(new JLabel(LobbyMessages.getMessage("LoginDialog.password")));
		fields.add(passwordField);
		fields.add(rememberBox);
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 6, 10));
		JPanel buttons = new JPanel();
		buttons.add(loginButton);
		buttons.add(cancelButton);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		loginButton.addActionListener(this);
		cancelButton.addActionListener(this);
		nameField.addActionListener(this);
		passwordField.addActionListener(this);
		getRootPane().setDefaultButton(loginButton);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			// Focus goes to the name field when it is empty, otherwise to the password field, so a
			// prefilled name lets the user type the password straight away.
			public void windowOpened(WindowEvent e) {
				(nameField.getText().length() == 0 ? nameField : passwordField).requestFocusInWindow();
			}
		});
		pack();
		setResizable(false);
		setLocationRelativeTo(owner);
	}

	public void actionPerformed(ActionEvent e) {
		// Any source other than the cancel button, including Enter pressed in a text field, counts
		// as login; disposing then releases the waiting caller.
		result = e.getSource() == cancelButton ? CANCEL : LOGIN;
		dispose();
	}

	public int getResult() {
		return result;
	}

	public String getUserName() {
		// Blanks around the name are trimmed; the password is returned exactly as typed.
		return nameField.getText().trim();
	}

	public void setUserName(String name) {
		nameField.setText(name);
	}

	public String getPassword() {
		return new String(passwordField.getPassword());
	}

	public void setPassword(String password) {
		passwordField.setText(password);
	}

	public boolean isRememberPassword() {
		return rememberBox.isSelected();
	}

	public void setRememberPassword(boolean remember) {
		rememberBox.setSelected(remember);
	}
}
