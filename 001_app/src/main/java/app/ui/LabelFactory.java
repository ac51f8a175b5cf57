/*
 * Creates Swing labels whose text, and for MessageLabel also a pattern, come from the localized
 * resources under the keys name + ".text" and name + ".pattern". Each label is named and filled
 * in, then passed to register() and registerComponent(). The overridden register() sets the text
 * again after the parent's registration and adds the pattern for a MessageLabel. A missing key
 * gives null rather than an exception and is logged only at debug level.
 */
package app.ui;

import java.util.MissingResourceException;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LabelFactory extends ComboFactory {

    private static Log LOG = LogFactory.getLog(LabelFactory.class);

    public LabelFactory(LocalizedStrings strings) {
        super(strings);
    }

    public JLabel createLabel(String name) {
        JLabel label = new JLabel();
        label.setName(name);
        label.setText(getText(name));
        register(name, label);
        registerComponent(name, label);
        return label;
    }

    public MessageLabel createMessageLabel(String name) {
        MessageLabel label = new MessageLabel();
        label.setName(name);
        label.setText(getText(name));
        label.setPattern(getPattern(name));
        register(name, label);
        registerComponent(name, label);
        return label;
    }

    /**
     * For example, name "login" looks up "login.text". If that key is absent, null comes back and
     * the label shows no text.
     */
    public String getText(String name) {
        String key = name + ".text";
        try {
            return resources.getText(key);
        } catch (MissingResourceException e) {
            if( LOG.isDebugEnabled()) {
                LOG.debug("Missing text: " + key);
            }            
            return null;
        }
    }

    public String getPattern(String name) {
        String key = name + ".pattern";
        try {
            return resources.getText(key);
        } catch (MissingResourceException e) {            
            if( LOG.isDebugEnabled()) {
                LOG.debug("Missing pattern: " + key);
            }            
            return null;
        }
    }

    @Override
    public void register(String name, JComponent component) {
        // Every component passed here must be a JLabel, or the cast below throws
        // ClassCastException.
        super.register(name, component);
        ((JLabel) component).setText(getText(name));
        if (component instanceof MessageLabel) {
            ((MessageLabel) component).setPattern(getPattern(name));
        }
    }


}
