package app.ui;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Allows for easy manipulation of JComponents
 */
public abstract class ComponentRegistry2
{
    /**
     * The resources to use for this component.
     */
    public LocalizedStrings resources;
    /**
     * Maps each component name to its JComponent. Registering a name again replaces the earlier
     * component.
     */
    private Map components = new HashMap();

    public ComponentRegistry2(LocalizedStrings resources)
    {
        this.resources = resources;
    }

    /**
     * Gets the JComponent for the specified name.
     * @param name The name. String.
     * @return The JComponent. JComponent.
     */
    public JComponent getComponent(String name)
    {
        return (JComponent) components.get(name);
    }

    public void registerComponent(String name, JComponent component)
    {
        components.put(name, component);
        // The tooltip is applied right after storing, so the component must not be null or
        // setTooltip throws.
        refreshTooltip(name);
    }

    public void refreshTooltip(String name)
    {
        // Looks the component up by name. For a name never registered this passes null, and
        // setTooltip then throws.
        register(name, getComponent(name));
    }

    public void register(String name, JComponent component)
    {
        setTooltip(name, component);
    }

    /**
    * Sets the tool tip for the specified name.
    * <code><i>name</i>.tooltip</code> is used as the tool tip text.
    * @param name The name. String.
    * @param component The component. JComponent.
    */
    public void setTooltip(String name, JComponent component)
    {
        component.setToolTipText(lookupTooltip(name));
    }

    /**
    * Looks up the tool tip text for the specified name.
    * <code><i>name</i>.tooltip</code> is the key.
    * @param name The name. String.
    * @return The tool tip text. String.
    */
    private String lookupTooltip(String name)
    {
        String key = name + ".tooltip";
        try
        {
            // Any failure in the lookup, not only a missing key, gives a null tooltip, which
            // clears any existing one.
            return resources.getText(key);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
    * Applies the specified bounds to the component.
    * The bounds are loaded from the resource file.
    * @param component The component. Component.
    * @param name The resources key name of the bounds. String.
    */
    public void applyBounds(Component component, String name)
    {
        WindowPlacement wl = getLayoutEntry(name);
        // Visibility comes from the same entry. A disabled entry still applies its bounds, but
        // hides the component.
        component.setBounds(new Rectangle(wl.getLocation(), wl.getSize()));
        component.setVisible(wl.isEnabled());
    }

    /**
     * Loads the layout entry for the specified name from the resource
     * file.
     * @param name The entry name. String.
     * @return The entry. Entry.
     */
    public WindowPlacement getLayoutEntry(String name)
    {
        return ResourceLoader.getInstance().createWidgetSpec(name);
    }
}
