/*
 * Paints a Swing view at a fixed scale on a glass pane. It keeps the view usable by mapping each
 * mouse event back into view coordinates and calling the listeners of the component found there
 * directly. Every process method first calls convertEvent, which sets currentComponent and picks
 * the target. lastComponent and pressedComponent carry hover and drag state between events, so
 * enter, exit and drag events can be made up. Construction also installs a shared RepaintManager
 * and PopupFactory, so a change inside a visible scaled pane repaints the whole pane.
 */
package app.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * A GlassPane which scales the view it displays on top of.
 * This means using scale at render time (eg 112) and scaling
 * the mouse events to match the scaled down view.
 */
public class ScaledGlassPane extends JPanel {

    /**
     * Component under the pointer at the previous motion event. It is null after the pointer
     * leaves the pane, and it is the source of tooltip text.
     */
    private Component lastComponent;
    /**
     * Drag target, set at the first drag event and cleared by a left button release; while it is
     * set, every converted event goes to it.
     */
    private Component pressedComponent;
    /**
     * Target found by the latest convertEvent call, or viewComponent when nothing under the point
     * has mouse listeners.
     */
    private Component currentComponent;
    private Component viewComponent;

    /**
     * Factor from view pixels to glass pane pixels. At 50 percent it is 0.5, so glass pane point
     * (100, 40) maps to view point (200, 80).
     */
    private double scale;

    public ScaledGlassPane(JComponent component, int scalePercent) {
        super(null);

        if (component == null)
            throw new IllegalArgumentException("The glasspane has to have a view to send events to");

        setRenderScale(scalePercent);
        viewComponent = component;
        setOpaque(false);
        // Enabling these masks makes the process methods below receive mouse events even when no
        // listener is added to the pane.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
        // Registration makes ToolTipManager ask this pane for getToolTipText and createToolTip,
        // which forward to the view's components.
        ToolTipManager.sharedInstance().registerComponent(this);
        // The manager and factory are process-wide, so they are installed only when the current
        // manager is not already a ScaledRepaintManager. Their methods keep normal behaviour for
        // roots without a visible scaled pane.
        if (!(RepaintManager.currentManager(this) instanceof ScaledRepaintManager)) {
            RepaintManager.setCurrentManager(new ScaledRepaintManager());
            PopupFactory.setSharedInstance(new ScaledPopupFactory());
        }
    }

    /** Draws the view at the scale. */
    protected void paintComponent(Graphics g) {
        // Scaling a copy keeps the transform out of the Graphics the caller goes on to use.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.scale(scale, scale);
        viewComponent.print(g2);
        g2.dispose();
    }

    /** Pop-ups (tool tips, menus) over a view drawn at a scale are windows of their own, above the glass pane. */
    private static class ScaledPopupFactory extends PopupFactory {
        public Popup getPopup(Component owner, Component contents, int x, int y) {
            JRootPane root = SwingUtilities.getRootPane(owner);
            // The last argument asks for a heavyweight pop-up only while the owner's root shows a
            // visible scaled glass pane.
            return getPopup(owner, contents, x, y, root != null && root.getGlassPane() instanceof ScaledGlassPane
                    && root.getGlassPane().isVisible());
        }
    }

    /** A change of a view drawn by a glass pane at its scale repaints the whole glass pane. */
    private static class ScaledRepaintManager extends RepaintManager {
        public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
            JRootPane root = c.getRootPane();
            // A child's coordinates do not match where it appears once scaled, so the whole glass
            // pane is marked dirty instead of the given rectangle.
            if (root != null && root.getGlassPane() instanceof ScaledGlassPane && root.getGlassPane().isVisible()) {
                c = (JComponent) root.getGlassPane();
                super.addDirtyRegion(c, 0, 0, c.getWidth(), c.getHeight());
            } else {
                super.addDirtyRegion(c, x, y, w, h);
            }
        }
    }

    @Override
    public void processMouseEvent(MouseEvent e) {
        // convertEvent must run first, because it updates currentComponent and retargets the copy
        // before the state checks below.
        MouseEvent converted = convertEvent(e);

        switch (e.getID()) {
        /*
        * A left button release is sent to the component
        * the press started on.
        */
            case MouseEvent.MOUSE_RELEASED: {
                // Clearing pressedComponent here ends the drag capture; releases of other buttons
                // leave it set.
                if (pressedComponent != null && e.getButton() == MouseEvent.BUTTON1) {
                    converted.setSource(pressedComponent);
                    pressedComponent = null;
                }
                dispatchToListeners(converted);
                break;
            }

            case MouseEvent.MOUSE_ENTERED: {
                // don't allow to send MOUSE_ENTERED event
                // unless this component is entered
                if (pressedComponent == null || currentComponent == pressedComponent)
                    dispatchToListeners(converted);
                break;
            }
            case MouseEvent.MOUSE_EXITED: {
                // The pointer left the glass pane, so the last hovered component gets a made-up
                // exit and hover state is reset. The converted event itself is not dispatched.
                if (lastComponent != null) {
                    MouseEvent exited = createEvent(lastComponent, MouseEvent.MOUSE_EXITED, e);
                    dispatchToListeners(exited);
                    lastComponent = null;
                }
                break;
            }

            default: {
                // Presses and clicks go to the target chosen by convertEvent. A press does not set
                // pressedComponent; the first drag does.
                dispatchToListeners(converted);
            }
        }

        // Passing the raw event on lets the pane's own listeners, such as the ToolTipManager one,
        // still see it.
        super.processMouseEvent(e);
    }

    @Override
    public void processMouseMotionEvent(MouseEvent e) {
        MouseEvent converted = convertEvent(e);

        // Seeding from the current target on the first move avoids an exit and enter pair for a
        // component the pointer never left.
        if (lastComponent == null)
            lastComponent = currentComponent;

        switch (e.getID()) {
            case MouseEvent.MOUSE_MOVED: {
                // Moving onto another component sends an exit to the old one, then an enter to the
                // new one.
                if (currentComponent != lastComponent) {
                    dispatchToListeners(createEvent(lastComponent, MouseEvent.MOUSE_EXITED, e));
                    dispatchToListeners(createEvent(currentComponent, MouseEvent.MOUSE_ENTERED, e));
                }
                break;
            }

            case MouseEvent.MOUSE_DRAGGED: {
                // The component hovered before the drag began becomes the capture target.
                if (pressedComponent == null)
                    pressedComponent = lastComponent;

                // While dragging, only the captured component gets exit and enter events, as the
                // pointer leaves it or returns to it.
                if (lastComponent == pressedComponent && currentComponent != pressedComponent)
                    dispatchToListeners(createEvent(pressedComponent, MouseEvent.MOUSE_EXITED, e));
                else if (lastComponent != pressedComponent && currentComponent == pressedComponent)
                    dispatchToListeners(createEvent(pressedComponent, MouseEvent.MOUSE_ENTERED, e));

                if (pressedComponent != null)
                    converted.setSource(pressedComponent);
                break;
            }
        }

        // Updated after the switch so the comparisons above see the previous hover target.
        lastComponent = currentComponent;

        MouseMotionListener[] mouseMotionListeners = converted.getComponent().getMouseMotionListeners();
        for (MouseMotionListener listener : mouseMotionListeners) {
            String className = listener.getClass().getName();
            // ToolTipManager listeners are skipped because the pane's own registration already
            // reaches them through the super call.
            if (!className.startsWith("javax.swing.ToolTipManager")) {
                switch (converted.getID()) {
                    case MouseEvent.MOUSE_MOVED: {
                        listener.mouseMoved(converted);
                        break;
                    }
                    case MouseEvent.MOUSE_DRAGGED: {
                        listener.mouseDragged(converted);
                        break;
                    }
                    default: {
                        // Motion events carry only the moved and dragged IDs.
                        throw new AssertionError();
                    }
                }
            }
        }

        super.processMouseMotionEvent(e);
    }

    @Override
    public void processMouseWheelEvent(MouseWheelEvent inputEvent) {
        // convertEvent rebuilds a MouseWheelEvent for wheel input, so the cast holds.
        MouseWheelEvent converted = (MouseWheelEvent) convertEvent(inputEvent);

        MouseWheelListener[] mouseWheelListeners = converted.getComponent().getMouseWheelListeners();

        for (MouseWheelListener listener : mouseWheelListeners) {
            listener.mouseWheelMoved(converted);
        }

        super.processMouseWheelEvent(inputEvent);
    }

    private MouseEvent convertEvent(MouseEvent e) {
        if (e == null)
            throw new IllegalArgumentException("MouseEvent is null");

        MouseEvent newEvent;

        // Copies the event rather than changing it, so the original keeps its glass pane
        // coordinates for the super calls.
        if (e instanceof MouseWheelEvent) {
            MouseWheelEvent mw = (MouseWheelEvent) e;

            newEvent = new MouseWheelEvent(mw.getComponent(), mw.getID(), mw.getWhen(), mw.getModifiers(),
                    mw.getX(), mw.getY(), mw.getClickCount(), mw.isPopupTrigger(), mw.getScrollType(),
                    mw.getScrollAmount(), mw.getWheelRotation());
        } else {
            newEvent = new MouseEvent(e.getComponent(), e.getID(), e.getWhen(),
                    e.getModifiers(), e.getX(), e.getY(), e.getClickCount(),
                    e.isPopupTrigger(), e.getButton());
        }

        // Dividing by the scale turns glass pane pixels into view pixels; the int casts below drop
        // any fraction.
        Point2D scaledCoords = new Point2D.Double(newEvent.getX() / scale, newEvent.getY() / scale);

        currentComponent = findTarget(viewComponent, (int) scaledCoords.getX(), (int) scaledCoords.getY());

        if (currentComponent == null)
            currentComponent = viewComponent;
        Component dispatchComponent = currentComponent;

        // During a drag the event stays with the captured component even when the pointer is over
        // another one.
        if (pressedComponent != null)
            dispatchComponent = pressedComponent;

        Point transformedPoint = SwingUtilities.convertPoint(viewComponent, (int) scaledCoords.getX(), (int) scaledCoords.getY(), dispatchComponent);
        newEvent.setSource(dispatchComponent);
        // translatePoint shifts by the difference, leaving the copy at the point in the target's
        // own coordinates. At scale 0.5, (100, 40) becomes view point (200, 80), and a target at
        // (150, 60) in the view receives (50, 20) after a shift of (-50, -20).
        newEvent.translatePoint(transformedPoint.x - e.getX(), transformedPoint.y - e.getY());

        return newEvent;
    }

    /** The deepest component at the point that takes mouse events (as Swing finds it), or null. */
    private static Component findTarget(Component parent, int x, int y) {
        // x and y are relative to parent; each recursive call subtracts the child's location.
        if (!parent.contains(x, y)) {
            return null;
        }
        if (parent instanceof Container) {
            Component[] children = ((Container) parent).getComponents();
            // Children are tried in getComponents order and the first hit wins; invisible children
            // are skipped.
            for (int i = 0; i < children.length; i++) {
                if (children[i].isVisible()) {
                    Component target = findTarget(children[i], x - children[i].getX(), y - children[i].getY());
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        // A component with no mouse or motion listeners gives null, so the search moves on to its
        // siblings and convertEvent may fall back to the view.
        return parent.getMouseListeners().length > 0 || parent.getMouseMotionListeners().length > 0 ? parent : null;
    }

    private void dispatchToListeners(MouseEvent mouseEvent) {
        MouseListener[] mouseListeners = mouseEvent.getComponent().getMouseListeners();
        for (MouseListener listener : mouseListeners) {
            String className = listener.getClass().getName();

            // skip the ToolTipManager's own listeners
            if (!className.startsWith("javax.swing.ToolTipManager")) {
                // Each listener gets the call that matches the event ID; wheel events never come
                // here.
                switch (mouseEvent.getID()) {
                    case MouseEvent.MOUSE_PRESSED: {
                        listener.mousePressed(mouseEvent);
                        break;
                    }
                    case MouseEvent.MOUSE_RELEASED: {
                        listener.mouseReleased(mouseEvent);
                        break;
                    }
                    case MouseEvent.MOUSE_CLICKED: {
                        listener.mouseClicked(mouseEvent);
                        break;
                    }
                    case MouseEvent.MOUSE_ENTERED: {
                        listener.mouseEntered(mouseEvent);
                        break;
                    }
                    case MouseEvent.MOUSE_EXITED: {
                        listener.mouseExited(mouseEvent);
                        break;
                    }
                    default: {
                        throw new AssertionError();
                    }
                }
            }
        }
    }

    public void setRenderScale(int scalePercent) {

        if (scalePercent <= 0)
            throw new IllegalArgumentException("Only positive render scales are supported.");

        // For example, 112 gives 1.12. Rejecting zero also keeps the divisions in convertEvent
        // finite.
        scale = (double) (scalePercent) / 100d;
    }

    /**
     * Returns the string to be used as the tooltip for event.
     * This is forwarded from the underlying component to provide
     * ToolTipManager with stock tooltips from components
     * in the glass pane.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        // Uses the plain getToolTipText of the hovered component, so overrides that depend on the
        // mouse event are not reached.
        if (lastComponent instanceof JComponent)
            return ((JComponent) lastComponent).getToolTipText();

        return null;
    }

    private MouseEvent createEvent(Component src, int id, MouseEvent e) {
        // Made-up events carry no modifiers, clicks or button, and they keep the glass pane
        // coordinates of e rather than converted ones.
        return new MouseEvent(src, id, e.getWhen(), 0, e.getX(), e.getY(), 0, false, 0);
    }

    /**
     * Forwards a tooltip request made to this GlassPane
     * to the component under the mouse.
     */
    @Override
    public JToolTip createToolTip() {
        // Uses currentComponent, the latest convertEvent target, while the tooltip text comes from
        // lastComponent.
        if (currentComponent instanceof JComponent)
            return ((JComponent) currentComponent).createToolTip();

        return super.createToolTip();
    }
}
