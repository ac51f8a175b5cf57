/*
 * Groups one MovementAnimation per component overlay under one shared easing value, adding each as
 * an entry of the base animation. The three constructors differ only in whether start and end
 * points come per component from arrays or as one point shared by all. Any array indexed per
 * component must be at least as long as components.
 */
package app.ui;

import java.awt.Point;

public class AnimationBatch extends AnimationBase 
{
    public AnimationBatch(ComponentOverlay[] components, Point[] starts, Point[] destinations, int easing, int duration) {
        super(easing);
        for (int i = 0; i < components.length; i++) {
            // A null starts array gives every movement a null start point.
            Point start = starts == null ? null : starts[i];
            Point end = destinations[i];
            
            addEntry(new MovementAnimation(components[i], start, end, easing, duration));
        }
    }
    
    public AnimationBatch(ComponentOverlay[] components, Point[] starts, Point destination, int easing, int duration) {
        super(easing);
        for (int i = 0; i < components.length; i++) {
            Point start = starts == null ? null : starts[i];
            
            addEntry(new MovementAnimation(components[i], start, destination, easing, duration));
        }
    }
    
    public AnimationBatch(ComponentOverlay[] components, Point start, Point[] destinations, int easing, int duration) {
        super(easing);
        for (int i = 0; i < components.length; i++) {
            Point end = destinations[i];
            
            addEntry(new MovementAnimation(components[i], start, end, easing, duration));
        }
    }    
}
