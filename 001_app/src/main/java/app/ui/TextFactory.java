/*
 * Builds ActionButton and ActionButton2 controls by name and caches them through getComponent and
 * registerComponent, so a second request for the same name returns the same object. Icons come
 * from keys formed from the name, such as name + ".image", ".image.over" and ".image.down", and
 * each missing one falls back to the base image. Positions are set through applyBounds with the
 * name passed through UiNameMap.translate.
 */
package app.ui;

import javax.swing.Icon;
import javax.swing.JComponent;

public class TextFactory extends ButtonFactory {
    

    /**
     * Constructor for stylized button factory.
     */
    public TextFactory(LocalizedStrings newStrings) {
        super(newStrings);
    }
    
    /**
     * This method returns a button with indexed name
     */
    public ActionButton getIndexedButton(String buttonName, int index, String command) {
        // E.g. "seat" and 3 give "seat3"; a cached button is returned without reapplying bounds.
        String nameWithIndex = buttonName + index; 
        ActionButton result = (ActionButton) getComponent(nameWithIndex);
        if (null != result) {
            return result;
        }
        result = getNamedButton(nameWithIndex, command);
        // Only the base name is translated; the index is appended afterwards.
        applyBounds(result, UiNameMap.translate(buttonName) + index);
        return result;
    }

    /**
     * This method returns a regular button.
     */
    public ActionButton getButton(String buttonName, String command) {
        ActionButton result = getNamedButton(buttonName, command);
        // Unlike the indexed form, this applies bounds again even when the button came from the
        // cache.
        applyBounds(result, UiNameMap.translate(buttonName));
        return result;
    }

    /**
     * This method returns a regular button with specified name.
     */
    public ActionButton getNamedButton(String buttonName, String command) {
        Object cached = getComponent(buttonName);
        if (null != cached) {
            // Throws ClassCastException if something other than an ActionButton was registered
            // under this name.
            return (ActionButton) cached;
        }
        ActionButton result = new ActionButton();
        result.setName(buttonName);
        result.setActionCommand(command);
        applyIcons(buttonName, result);
        registerComponent(buttonName, result);
        return result;
    }

    /**
     * This method returns toggle button on specified name.
     */
    public ActionButton2 getToggleButton(String buttonName, String command) {
        Object cached = getComponent(buttonName);
        if (null != cached) {
            return (ActionButton2) cached;
        }
        ActionButton2 result = new ActionButton2();
        result.setName(buttonName);
        result.setActionCommand(command);
        applySelectedIcons(buttonName, result);
        registerComponent(buttonName, result);
        return result;
    }

    /**
     * Load component icon.
     */
    private Icon loadIcon(String name) {
        // Any failure in the lookup yields null, which the callers treat as a missing icon and
        // replace with a fallback.
        try {
            return LocalizedStrings.getInstance().getIcon(name);
        }
        catch (Exception e) {
            return null;
        }
    }
    
    /**
     * Registers the component and puts the icons on it.
     */
    @Override
    public void register(String name, JComponent component) {
        // The component must be an AbstractButton, or the cast throws after super.register has
        // already run.
        super.register(name, component);
        applyIcons(name, (javax.swing.AbstractButton) component);
    }

    /**
     * Assign new icons to button.
     */
    private void applyIcons(String name, javax.swing.AbstractButton button) {
        applyBaseIcons(name, button, imageIcon(name));
    }

    /**
     * Assign new icons to button.
     */
    private void applySelectedIcons(String name, javax.swing.AbstractButton button) {
        Icon image = imageIcon(name);
        Icon down = applyBaseIcons(name, button, image);
        // Selected icons fall back to the pressed icon, which itself falls back to the base image.
        // With only .image and .image.down present, both selected states show the .image.down
        // icon.
        Icon selected = loadIcon(name + ".image.selected");
        Icon selectedRollover = loadIcon(name + ".image.selected.over");
        if (null == selectedRollover) {
            selectedRollover = down;
        }
        if (null == selected) {
            selected = down;
        }
        button.setSelectedIcon(selected);
        button.setRolloverSelectedIcon(selectedRollover);
    }

    /**
     * Load the base image icon of a button.
     */
    private Icon imageIcon(String name) {
        return loadIcon(name + ".image");
    }

    /**
     * Apply base icons to button.
     */
    private Icon applyBaseIcons(String name, javax.swing.AbstractButton button, Icon image) {
        Icon rollover = loadIcon(name + ".image.over");
        Icon down = loadIcon(name + ".image.down");
        if (null == rollover) {
            rollover = image;
        }
        if (null == down) {
            down = image;
        }
        button.setIcon(image);
        button.setRolloverIcon(rollover);
        button.setPressedIcon(down);
        // Returns the pressed icon after its fallback, so applySelectedIcons can reuse it.
        return down;
    }

	@Override
	public String getBaseName(String elementLocalizedName) {
		// Returns null for every input.
		return null;
	}
}
