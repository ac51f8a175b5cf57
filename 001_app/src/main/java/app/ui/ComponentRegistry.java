/*
 * Keeps a process-wide map from integer ids to AWT components, where a processor's id is its
 * getColumnCount value, and tells listeners after each change. Every register or remove calls
 * notifyListeners, which looks up the component under each listener's own id and passes it on, so
 * a listener sees null once its component is gone. relayoutWindows works on the same map: it
 * collects the visible ScaledFrame entries, hides them, asks PackingLayout for positions and
 * scales within the screen's usable bounds, then places and shows each frame again.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class ComponentRegistry
{

    /**
     * Shared by the whole process; register and remove change it without taking the class lock,
     * while listener calls are serialized by that lock.
     */
    public static final IntMap registry = new IntMap();
    private static List listeners = new ArrayList();

    public static Component getComponent(AbstractSignalProcessor AbstractSignalProcessor)
    {
        return (Component) registry.get(AbstractSignalProcessor.getColumnCount());
    }

    public static Component getComponent(int id)
    {
        return (Component) registry.get(id);
    }

    public static void register(AbstractSignalProcessor AbstractSignalProcessor, Component component)
    {
        register(AbstractSignalProcessor.getColumnCount(), component);
    }

    public static void register(int id, Component component)
    {
        registry.put(id, component);
        notifyListeners();
    }

    public static Component remove(AbstractSignalProcessor AbstractSignalProcessor)
    {
        return remove(AbstractSignalProcessor.getColumnCount());
    }

    public static Component remove(int id)
    {
        Component component = (Component) registry.remove(id);
        notifyListeners();
        return component;
    }

    /**
     * Runs for each listener on every change, whether or not its id was the one touched; a
     * listener with no entry receives null.
     */
    private static synchronized void notifyListeners()
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            RegistryListener cs = (RegistryListener) listeners.get(i);
            cs.onComponentChanged(getComponent(cs.getId()));
        }

    }

    private static int countInstances(Class clazz)
    {
        return findVisible(clazz).size();
    }

    public static int size()
    {
        return registry.size();
    }

    public static synchronized void addListener(RegistryListener listener)
    {
        listeners.add(listener);
    }

    public static synchronized void removeListener(RegistryListener listener)
    {
        listeners.remove(listener);
    }

    public static void relayoutWindows()
    {
        // Frames are hidden before packing and stay hidden until their new place and scale are
        // set, so none is shown halfway through the move.
        List tableCards = findVisible(ScaledFrame.class);
        List list = new ArrayList(tableCards.size());
        for(Iterator iterator = tableCards.iterator(); iterator.hasNext(); )
        {
            ScaledFrame tc = (ScaledFrame) iterator.next();
            tc.setVisible(false);
            list.add(tc);
        }

        Rectangle rectangle = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        // The result is read by index against tableCards, so pack must return one ScaledPoint per
        // frame in the order the frames were passed in.
        List list1 = (new PackingLayout(new Dimension(rectangle.width, rectangle.height), list)).pack();
        for(int i = 0; i < list1.size(); i++)
        {
            ScaledFrame tc1 = (ScaledFrame) tableCards.get(i);
            ScaledPoint gc = (ScaledPoint) list1.get(i);
            tc1.setLocation(gc.getLocation());
            ScaleRange s2 = tc1.getScaleRange();
            // Interpolates between the range's min and max by gc's scale: min 50, max 100 and
            // scale 0.4 give round(50 + 50 * 0.4) = 70.
            tc1.setRenderScale((int) Math.round(s2.getMin() + (s2.getMax() - s2.getMin()) * gc.getScale()));
            tc1.setVisible(true);
        }

    }

    // registered components of the given class that are not iconified
    private static List findVisible(Class clazz)
    {
        List savedStates = new ArrayList();
        for(Enumeration enumeration = registry.elements(); enumeration.hasMoreElements(); )
        {
            Object obj = enumeration.nextElement();
            if(clazz.isAssignableFrom(obj.getClass()) && !((ScaledFrame) clazz.cast(obj)).isIconified())
            {
                savedStates.add(clazz.cast(obj));
            }
        }

        return savedStates;
    }
}
