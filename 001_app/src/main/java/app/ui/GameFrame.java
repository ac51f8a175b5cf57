/*
 * A game window that holds one current content component, swapped under a lock. It forwards window
 * activation to that component when it is an ActivatableView. Closing is left to callers: the
 * frame ignores close requests, and canClose asks the TableView to confirm. Titles come from
 * TargetInformationBuilder with the euro sign written as EUR. cleanUp removes every listener,
 * hands the fields to FieldNuller and empties all panes.
 */
package app.ui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Displays not only a table but also an appropriate graphical encapsulation which makes an independent window from it.
 *
 */
public class GameFrame extends ScaledFrame {

    private static final Log log = LogFactory.getLog(GameFrame.class);

    /**
     * The lock is static, so it is shared by every GameFrame, not one per window.
     */
    private static final Object lock = new Object();

    private Component currentComponent;

    private String title;

    public boolean allowClose = true;

    public GameFrame(boolean decorated) {
        setUndecorated(!decorated);
        initFrame();
    }

    public Component getCurrentComponent() {
        synchronized (lock) {
            return currentComponent;
        }
    }

    /**
     * The cast throws ClassCastException if the current component is not a TableView; null passes
     * through as null.
     */
    public TableView getContentView() {
        return (TableView) getCurrentComponent();
    }

    private void setActive(boolean active) {
        if (getCurrentComponent() instanceof ActivatableView) {
            ((ActivatableView) getCurrentComponent()).getActivator().setActive(active);
        }
    }

    private void initFrame() {
        getContentPane().setLayout(new BorderLayout());
        setResizable(false);

        setIconImage((new ImageIcon(BrandingResources.getInstance().findExtResource("/ui/graphics/appicon.gif"))).getImage());

        // The close button neither hides nor disposes the frame; whatever handles closing must
        // check canClose and act itself.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // Enabling window events makes processWindowEvent receive them even when no WindowListener
        // is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    }

    public void processWindowEvent(WindowEvent e) {
        switch (e.getID()) {
            case WindowEvent.WINDOW_ACTIVATED:
                setActive(true);

                break;
            case WindowEvent.WINDOW_DEACTIVATED:
                setActive(false);
                break;
            default:
                break;
        }
        // The super call runs after the activation handling so that registered WindowListeners
        // still get every event.
        super.processWindowEvent(e);
    }

    public void setIconified(boolean value) {
        try {
            // setState is called only when the state actually changes; any Throwable is logged,
            // not rethrown.
            int state = value ? Frame.ICONIFIED : Frame.NORMAL;
            if (state != getState())
                setState(state);
        } catch (Throwable ex) {
            log.error("Failed to set iconified=" + value, ex);
        }
    }

    /**
     * Only the reference is swapped; the caller must add or remove the components in the content
     * pane.
     */
    public Component swapComponent(Component component) {
        synchronized (lock) {
            Component oldComponent = currentComponent;
            currentComponent = component;
            return oldComponent;
        }
    }

    public void setTitleKey(int id) {
        setTitle(TargetInformationBuilder.describeDefault(id));
        repaint();
    }

    public void setFormattedTitle(String title, TableSlot slot, int viewPort) {
        setTitle(TargetInformationBuilder.describeTarget(title, slot, viewPort));
        repaint();
    }

    public void setTitle(String title) {
        this.title = title.replace("\u20ac ", "EUR ").replace("\u20ac", "EUR ").trim();
        super.setTitle(this.title);
    }

    public void handleIndex(int viewport) {
    }

    public boolean canClose() {
        TableView contentView = getContentView();
        // With no content view the frame may always close; otherwise the view decides, given the
        // allowClose flag.
        return contentView != null ? contentView.confirm(allowClose) : true;
    }

    public void applyState(TableInfo2 state) {
        TableView contentView = getContentView();
        if (contentView != null) {
            contentView.addCard(state.getMinBet());
            contentView.setHoleCards(state.getMaxBet(),state.getStack());
        }

    }


    public void cleanUp() {
        for (WindowListener listener : getListeners(WindowListener.class))
            removeWindowListener(listener);

        for (KeyListener listener : getListeners(KeyListener.class))
            removeKeyListener(listener);

        for (FocusListener listener : getListeners(FocusListener.class))
            removeFocusListener(listener);

        for (MouseListener listener : getListeners(MouseListener.class))
            removeMouseListener(listener);

        for (MouseMotionListener listener : getListeners(MouseMotionListener.class))
            removeMouseMotionListener(listener);

        for (MouseWheelListener listener : getListeners(MouseWheelListener.class))
            removeMouseWheelListener(listener);

        // FieldNuller is given every field declared in GameFrame, static ones included, so call
        // this only once the frame is no longer used.
        FieldNuller.nullFields(this, GameFrame.class.getDeclaredFields());
        removeAll();
        getContentPane().removeAll();
        getRootPane().removeAll();
        getLayeredPane().removeAll();
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }
}
