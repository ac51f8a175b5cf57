/*
 * A process-wide access point for building localized Swing components. initialize creates the
 * single shared instance from a LocalizedStrings context, and getInstance returns it, throwing
 * until initialize has run. The constructor builds six specialised factories, each given the same
 * context. Every public create method just forwards its key and default text to one of them, so
 * text lookup happens inside those factories.
 */
package app.ui;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

/**
 * Provides factory methods for common components.
 */
public class ComponentFactory {
    /**
     * Set only by initialize; a later initialize call replaces it, so components created before
     * and after that call can use different contexts.
     */
    private static ComponentFactory instance;

    private LocalizedStrings context;
    private MenuFactory menuFactory;
    private ButtonFactory buttonFactory;
    private TextFactory textFactory;
    private ComboFactory comboFactory;
    private LayoutComponentFactory panelFactory;
    private LabelFactory labelFactory;

    /**
     * Must run before any getInstance call, such as the one in ActivityWidget's constructor.
     */
    public static ComponentFactory initialize(LocalizedStrings context) {
        instance = new ComponentFactory(context);

        return instance;
    }

    /**
     * Fails fast with a RuntimeException instead of returning null when initialize has not been
     * called.
     */
    public static ComponentFactory getInstance() {
        if (null == instance) {
            throw new RuntimeException("Factory instance is null.");
        }

        return instance;
    }

    private ComponentFactory(LocalizedStrings context) {
        this.context = context;
        buttonFactory = new ButtonFactory(context);
        menuFactory = new MenuFactory(context);
        textFactory = new TextFactory(context);
        comboFactory = new ComboFactory(context);
        panelFactory = new LayoutComponentFactory(context);
        labelFactory = new LabelFactory(context);
    }

    /**
     * Text components come from the text factory's button methods, so the result is an
     * ActionButton.
     */
    public ActionButton createText(String key, String defaultText) {
        return textFactory.getButton(key, defaultText);
    }

    public ActionButton createStyledText(String key, String defaultText) {
        return textFactory.getNamedButton(key, defaultText);
    }

    /**
     * The input field is produced by the text factory's toggle-button method and is typed as
     * ActionButton2.
     */
    public ActionButton2 createInputField(String key, String defaultText) {
        return textFactory.getToggleButton(key, defaultText);
    }

    /**
     * size is passed on as the index argument of getIndexedButton.
     */
    public ActionButton createSizedText(String key, int size, String defaultText) {
        return textFactory.getIndexedButton(key, size, defaultText);
    }

    public JCheckBox createCheckBox(String key, String defaultText) {
        return buttonFactory.createCheckBox(key, defaultText);
    }

    public JButton createButton(String key, String defaultText) {
        return buttonFactory.createButton(key, defaultText);
    }

    public JComboBox createComboBox(String baseKey) {
        return comboFactory.createComboBox(baseKey);
    }

    public JCheckBoxMenuItem createCheckBoxMenuItem(String key, String defaultText) {
        return menuFactory.createCheckBoxMenuItem(key, defaultText);
    }

    public JMenu createMenu(String baseKey) {
        return menuFactory.createMenu(baseKey);
    }

    public JMenuItem createMenuItem(String key, String defaultText) {
        return menuFactory.createMenuItem(key, defaultText);
    }

    public JRadioButtonMenuItem createRadioMenuItem(String key, String defaultText) {
        return menuFactory.createRadioMenuItem(key, defaultText);
    }

    public JPanel createPanel(String baseKey) {
        return panelFactory.createPanel(baseKey);
    }

    public JLabel createLabel(String baseKey) {
        return labelFactory.createLabel(baseKey);
    }

    public MessageLabel createLabelWidget(String baseKey) {
        return labelFactory.createMessageLabel(baseKey);
    }

    /**
     * Widgets are built by the layout factory's createLabel and come back as an AlignedTextPanel.
     */
    public AlignedTextPanel createWidget(String baseKey) {
        return panelFactory.createLabel(baseKey);
    }

    public IconPanel createImagePanel(String baseKey) {
        return panelFactory.createImage(baseKey);
    }

    /**
     * Special panels are the layout factory's blank panels.
     */
    public JPanel createSpecialPanel(String baseKey) {
        return panelFactory.createBlankPanel(baseKey);
    }
}
