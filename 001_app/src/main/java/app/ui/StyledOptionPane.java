package app.ui;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * The option pane of the client's messages and confirmations (JOptionPane's dialogs and look).
 */
public class StyledOptionPane extends JOptionPane
{
    public StyledOptionPane(Object message, int messageType, int optionType, Icon icon, Object[] options,
            Object initialValue)
    {
        super(message, messageType, optionType, icon, options, initialValue);
    }
}
