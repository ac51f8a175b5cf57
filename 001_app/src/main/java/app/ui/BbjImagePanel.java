/*
 * Shows one fixed image from the resource loader on a transparent panel, sized to the image.
 */
package app.ui;

@SuppressWarnings("serial")
public class BbjImagePanel extends IconPanel {
    /**
     * 创建一个新的 <code>BBJImagePanel</code> 实例。
     */
    public BbjImagePanel() {
        initLayout();
    }

    private void initLayout() {
        setName("BBJImagePanel"); //$NON-NLS-1$
        setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/bbjpanel.gif")); //$NON-NLS-1$
        setOpaque(false);
        setSize(154, 63);
        // This replaces the 154x63 size set just above with the icon's own width and height.
        setSize(getIcon().getIconWidth(), getIcon().getIconHeight());
    }
}
