package app.ui;

import javax.swing.JComboBox;

/**
 * Makes named combo boxes.
 */
public class ComboFactory extends ComponentRegistry2 {

    public ComboFactory(LocalizedStrings strings) {
        super(strings);
    }

    /**
     * Creates an empty box, gives it the name and registers it under that name with the inherited
     * registry.
     */
    public JComboBox createComboBox(String name) {
        JComboBox box = new JComboBox();
        box.setName(name);
        registerComponent(name, box);
        return box;
    }
}
