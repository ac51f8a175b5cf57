package app.ui;

import java.awt.Graphics;

/**
 * Implemented by anything that draws itself onto a Graphics handed in by the caller.
 */
public interface Painter {

    /**
     * Paints onto the given graphics.
     */
    void paint(Graphics g);
    
}
