/*
 * Turns a plain button into a check box. Each click on it toggles the selected state, and every
 * selection change swaps the icon between a checked and an unchecked image. Both images are loaded
 * lazily and can fill a background color behind themselves. Repaint requests can be routed to a
 * PaintHandler given through accept instead of the normal Swing repaint.
 */
package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Holds the checkBox component. When the control is selected, a check mark is displayed.
 */
public class ImageCheckBox extends JButton implements GameListener
{
	/**
	 * Both icons stay null until their getter first needs them. They then copy the opacity and
	 * background color current at that moment.
	 */
	private CheckIcon checkedIcon = null;
	private CheckIcon uncheckedIcon = null;
	private boolean checkOpaque = false;
	private Color checkBackground = null;

    /**
     * While set, every repaint region is handed to this handler, and the default repaint is
     * skipped.
     */
    private PaintHandler repaintHandler;
 
    public ImageCheckBox() {
        super();
        initialize();
    }

    /**
     * Missing bounds leave the current bounds as they are. Missing images default to the current
     * icon images, so absent keys keep the bundled gifs. The font is fixed whatever the
     * configuration holds.
     */
    public void configure(Configuration config)
    {
        Rectangle bounds = config.getRectangle("bounds", null);
        if (bounds != null)
        	setBounds(bounds);

		Image checked = config.getImage("checked", getCheckedIcon().getImage());
		getCheckedIcon().setImage(checked);

		Image unchecked = config.getImage("unchecked", getUncheckedIcon().getImage());
		getUncheckedIcon().setImage(unchecked);

		setFont(new Font("arial", Font.BOLD, 11));
    }

    private void toggle()
    {
        setSelected(!isSelected() );
    }
    
    /**
     * The time argument is dropped when a handler is present; only the region and this component
     * reach it.
     */
    public void repaint(long tm, int x, int y, int width, int height) {
        if (repaintHandler != null){
            repaintHandler.paintRegion(x, y, width, height, this);
        } else {
            super.repaint(tm, x, y, width, height);
        }
    }
        	
	/**
	 * A null color means the icon follows the button background as it is when this is called.
	 */
	public Color getCheckBackground()
	{
		if (checkBackground == null)
			return getBackground();
		return checkBackground;
	}
	
	public boolean isCheckOpaque()
	{
		return checkOpaque;
	}

	private CheckIcon getCheckedIcon()
	{
		// If creating the icon throws, the field stays null and the next call tries again.
		if (checkedIcon == null)
		{
			try {
				checkedIcon = new CheckIcon(ResourceLoader.getInstance().getResourceUrl("/ui/enhancedJ/checked.gif"));
				checkedIcon.setOpaque(isCheckOpaque());
				checkedIcon.setColor(getCheckBackground());
			} catch (Exception exception) {}
		}
		return checkedIcon;
	}
	
	private CheckIcon getUncheckedIcon()
	{
		if (uncheckedIcon == null)
		{
			uncheckedIcon = new CheckIcon(ResourceLoader.getInstance().getResourceUrl("/ui/enhancedJ/notchecked.gif"));
			uncheckedIcon.setOpaque(isCheckOpaque());
			uncheckedIcon.setColor(getCheckBackground());
		}
		return uncheckedIcon;
	}

    private void registerListener()
    {
        addActionListener(clickListener);
    }
    
    /**
     * The source check ignores events from any other button this listener may also be added to.
     */
    public ActionListener clickListener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == ImageCheckBox.this)
            {
                toggleFrom(ImageCheckBox.this);
            }
        }
    };

    /**
     * setSelected(false) here also installs the unchecked icon through updateIcon. The click
     * listener is registered last.
     */
    private void initialize() {
        setName("XCheckBox");
        setText("XCheckBox");
        setBorderPainted(false);
        setSelected(false);
        setSize(115, 27);
        setMargin(new Insets(1, 1, 1, 1));
        setHorizontalAlignment(SwingConstants.LEFT);

        registerListener();
    }
    
    /**
     * Icon colors are not refreshed here. Icons take the background only when they are created or
     * when setCheckBackground runs.
     */
    public void setBackground(Color color)
    {
    	super.setBackground(color);
    }
    
    /**
     * Fires the change before updating the icons. A null value makes both icons use the current
     * button background.
     */
    public void setCheckBackground(Color newValue)
	{
		Color oldValue = checkBackground;
		checkBackground = newValue;
		firePropertyChange("checkBoxBackground", oldValue, newValue);

		if (newValue != null)
		{
			getCheckedIcon().setColor(newValue);
			getUncheckedIcon().setColor(newValue);
		}
		else
		{
			getCheckedIcon().setColor(getBackground());
			getUncheckedIcon().setColor(getBackground());
		}
	}
	
	/**
	 * BooleanUtils wraps the primitives so the property change carries objects.
	 */
	public void setCheckOpaque(boolean newValue)
	{
		boolean oldValue = checkOpaque;
		checkOpaque = newValue;
		firePropertyChange( "checkBoxOpaque",
							BooleanUtils.valueOf( oldValue ),
							BooleanUtils.valueOf( newValue ) );
		getCheckedIcon().setOpaque(newValue);
		getUncheckedIcon().setOpaque(newValue);
	}
    
    /**
     * Keeps the icon in step with the selection, so toggle and every external call show the right
     * image.
     */
    public void setSelected(boolean value)
    {
        super.setSelected(value);
        updateIcon(); 
    }
    
    private void updateIcon()
    {
        setIcon(isSelected() ? getCheckedIcon() : getUncheckedIcon());
    }
    
    /**
     * Always false, so the box never takes keyboard focus.
     */
    public boolean isFocusable()
    {
        return false;
    }

    public void accept( PaintHandler handler )
    {
        this.repaintHandler = handler;
    }

    public static void toggleFrom(ImageCheckBox xCheckBox)
    {
        xCheckBox.toggle();
    }


    /**
     * An ImageIcon that can fill its whole rectangle with a color before drawing the image, so
     * transparent parts of the gif show that color.
     */
    static class CheckIcon extends ImageIcon
	{
		private boolean opaque = false; 
		private Color color = null;

		CheckIcon(java.net.URL location)
		{
			super(location);
		}

		public Color getColor()
		{
			return color;
		}
		
		public void setColor(Color color)
		{
			this.color = color;
		}
		
		public boolean isOpaque()
		{
			return opaque;
		}
		
		public void setOpaque(boolean opaque)
		{
			this.opaque = opaque;
		}
		
		public synchronized void paintIcon(Component c, Graphics g, int x, int y)
		{
			// The fill happens only when the icon is opaque and has a color. Otherwise just the
			// image is drawn.
			if (isOpaque() && getColor() != null)
			{
				g.setColor(getColor());
				g.fillRect(x, y, getIconWidth(), getIconHeight());
			}
			super.paintIcon(c, g, x, y);
		}
	}

}
