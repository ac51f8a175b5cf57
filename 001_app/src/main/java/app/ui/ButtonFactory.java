package app.ui;

import java.util.MissingResourceException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * Makes named buttons; a registered button shows the text of its base name, else its default text,
 * which is also its action command.
 */
public class ButtonFactory extends ComponentRegistry2 {

    public ButtonFactory(LocalizedStrings strings) {
        super(strings);
    }

    public JButton createButton(String name, String command) {
        JButton button = new JButton();
        add(name, button, command);
        return button;
    }

    public JCheckBox createCheckBox(String name, String command) {
        JCheckBox box = new JCheckBox();
        add(name, box, command);
        return box;
    }

    private void add(String name, AbstractButton button, String command) {
        button.setName(name);
        button.setActionCommand(command);
        registerComponent(name, button);
    }

    /**
     * Returns the name whose <code>.text</code> entry labels the element, or null when none does.
     */
    public String getBaseName(String elementLocalizedName) {
        return elementLocalizedName;
    }

    @Override
    public void register(String name, JComponent component) {
        super.register(name, component);
        if (component instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) component;
            String text = lookupText(getBaseName(name));
            button.setText(text != null ? text : button.getActionCommand());
        }
    }

    private String lookupText(String baseName) {
        if (baseName == null) {
            return null;
        }
        try {
            return resources.getText(baseName + ".text");
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
