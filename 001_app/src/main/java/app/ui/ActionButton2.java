package app.ui;

import javax.swing.JToggleButton;

/**
 * Toggle button made by the text factory; its icons come from the resources.
 */
public class ActionButton2 extends JToggleButton {
}
