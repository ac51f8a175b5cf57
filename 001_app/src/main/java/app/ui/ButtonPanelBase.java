/*
 * A toolbar whose added buttons also join one ButtonGroup, so at most one of them is selected at a
 * time.
 */
package app.ui;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class ButtonPanelBase extends ButtonToolbar {
        public ButtonGroup group = new ButtonGroup();

    public void addButton(AbstractButton button) {
        super.addButton(button);
        group.add(button);
    }
}
