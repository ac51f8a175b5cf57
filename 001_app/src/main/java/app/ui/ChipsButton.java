/*
 * Shows a chip-holder button whose picture is either the chip holder or its lid, chosen through
 * setRealMoney or setIconType. Each setter swaps all three icons only when its value actually
 * changes. The icons are loaded lazily through ResourceLoader and cached. One lazily created mouse
 * listener switches the cursor of the button and of its window to a hand on hover.
 * updateMouseListener adds that listener while the button is enabled and removes it, resetting the
 * cursors, when the button is disabled; listenerAdded prevents registering it twice.
 */
package app.ui;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JToolTip;

/**
 * Button showing the chip holder icon.
 */
public class ChipsButton extends ConfiguredButton {

    private MouseAdapter mouseListener = null;
    private boolean listenerAdded = false;

    public ChipsButton() {
        super();
        init();
    }

    private boolean realMoney = false;

    /**
     * 999 matches no icon case, so the first setIconType(0) in init sees a change and applies the
     * icon.
     */
    private int iconType = 999;

    private Icon chipIcon;

    private Icon getChipIcon() {
        if (chipIcon == null) {
            chipIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/chipholder.jpg");
        }
        return chipIcon;
    }

    private Icon chipLidIcon;

    private Icon getChipLidIcon() {
        if (chipLidIcon == null) {
            chipLidIcon = ResourceLoader.getInstance().getIcon("/ui/graphics/chipholderlid.jpg");
        }
        return chipLidIcon;
    }


    private MouseAdapter getMouseListener() {
        if (mouseListener == null) {
            mouseListener = new MouseAdapter() {
                @Override
                public void mouseEntered(MouseEvent e) {
                   setHoverCursor(true);
                }

                @Override
                public void mouseExited(MouseEvent e) {
                   setHoverCursor(false);
                }
            };
        }
        return mouseListener;
    }

    public void setHoverCursor(boolean hover) {

        if (hover) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // Sets the cursor on the enclosing window as well as on the button.
            getTopLevelAncestor().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            getTopLevelAncestor().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }

    /**
     * Sets up the button's appearance, icons and mouse listener.
     */
    private void init() {
        this.setName("ChipsButton");
        setOpaque(false);
        setText("");
        setBorderPainted(false);
        setContentAreaFilled(false);
        setSize(98, 61);

        // realMoney starts false, so setRealMoney(true) counts as a change and installs the chip
        // icon. The button is then resized to that icon's size, which replaces the earlier 98 by
        // 61.
        setRealMoney(true);
        setIconType(0);
        setSize(getIcon().getIconWidth(), getIcon().getIconHeight());

        updateMouseListener();
    }

    @Override
    public boolean isFocusable() {
        return false;
    }

    @Override
    public JToolTip createToolTip() {
        JToolTip tip = new JToolTip();
        tip.setComponent(this);
        TooltipStyler.applyTooltipColors(tip);
        return tip;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The tooltip uses message key ChipsButton.5 when enabled and ChipsButton.6 when disabled.
        // The hover listener is then added or removed to match.
        setToolTipText(enabled ? UiMessages.getMessage("ChipsButton.5") : UiMessages.getMessage("ChipsButton.6"));
        updateMouseListener();
    }

    public void setIconType(int iconType) {
        int oldIconType = this.iconType;
        this.iconType = iconType;
        // When the old and new values are equal, this sends no event, because
        // PropertyChangeSupport ignores such calls.
        firePropertyChange("iconType", new Integer(oldIconType), new Integer(this.iconType));
        if (oldIconType != this.iconType) {
            Icon iconToUse = null;
            switch (this.iconType) {
                case 0:
                    iconToUse = getChipIcon();
                    break;
                case 1:
                    iconToUse = getChipLidIcon();
                    break;
                // Type 2 also uses the chip icon. Any other type leaves iconToUse null, so
                // iconType changes while the icons stay as they were.
                case 2:
                    iconToUse = getChipIcon();
                default:
                    break;
            }
            if (iconToUse != null) {
                setDisabledIcon(iconToUse);
                setIcon(iconToUse);
                setPressedIcon(iconToUse);
                repaint();
            }
        }
    }

    public void setRealMoney(boolean realMoney) {
        boolean oldRealMoney = this.realMoney;
        this.realMoney = realMoney;
        firePropertyChange("realMoney", BooleanUtils.valueOf(oldRealMoney), BooleanUtils.valueOf(this.realMoney));
        if (realMoney != oldRealMoney) {
            // true shows the chip holder, false its lid.
            Icon iconToUse = (realMoney
                    ? getChipIcon()
                    : getChipLidIcon()
            );
            setDisabledIcon(iconToUse);
            setIcon(iconToUse);
            setPressedIcon(iconToUse);
            repaint();
        }
    }

    private void updateMouseListener() {
        if (isEnabled()) {
            if(!listenerAdded){
                addMouseListener(getMouseListener());
                listenerAdded = true;
            }
        } else {
            // The cursors are reset here because mouseExited can no longer arrive once the
            // listener is gone.
            if(listenerAdded){
                removeMouseListener(getMouseListener());
                listenerAdded = false;
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                Container container = getTopLevelAncestor();
                // Skipped when the button is not inside a window.
                if (container != null) {
                        container.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
            }
        }
    }


}
