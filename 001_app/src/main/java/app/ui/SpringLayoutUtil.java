package app.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Utility methods for creating grid-style layouts with SpringLayout.
 */
public class SpringLayoutUtil
{

    /** Used by makeCompactGrid. */
    private static SpringLayout.Constraints getCell(
        int row, int col,
        Container parent,
        int cols) {
        SpringLayout layout = (SpringLayout) parent.getLayout();
        // Components are taken row by row: with 3 columns, row 1 column 2 is component 5. The
        // parent needs at least rows * cols components.
        Component c = parent.getComponent(row * cols + col);
        return layout.getConstraints(c);
    }

    /**
     * Aligns the first <code>rows</code> * <code>cols</code>
     * components of <code>parent</code> in
     * a grid. Each column is as wide as its widest component
     * and each row as tall as its tallest component.
     * The parent is made just big enough to fit them all.
     *
     * @param rows number of rows
     * @param cols number of columns
     * @param initialX x location to start the grid at
     * @param initialY y location to start the grid at
     * @param xPad x padding between cells
     * @param yPad y padding between cells
     */
    public static void makeCompactGrid(Container parent,
                                       int rows, int cols,
                                       int initialX, int initialY,
                                       int xPad, int yPad) {
        SpringLayout layout;
        try {
            // When the layout is not a SpringLayout, an error is printed and nothing is changed.
            layout = (SpringLayout) parent.getLayout();
        } catch (ClassCastException exc) {
            System.err.println("The first argument to makeCompactGrid must use SpringLayout.");
            return;
        }

        //Align all cells in each column and make them the same width.
        Spring x = Spring.constant(initialX);
        for (int c = 0; c < cols; c++) {
            // Starts at 0 and grows to the widest component in the column.
            Spring width = Spring.constant(0);
            for (int r = 0; r < rows; r++) {
                width = Spring.max(width,
                                   getCell(r, c, parent, cols).
                                   getWidth());
                                   
            }
            for (int r = 0; r < rows; r++) {
                SpringLayout.Constraints constraints =
                    getCell(r, c, parent, cols);
                constraints.setX(x);
                constraints.setWidth(width);
            }
            // Next column starts at x + width + xPad: initialX 5, width 40, xPad 3 puts it at 48.
            x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
        }

        //Align all cells in each row and make them the same height.
        Spring y = Spring.constant(initialY);
        for (int r = 0; r < rows; r++) {
            // Starts at 0 and grows to the tallest component in the row.
            Spring height = Spring.constant(0);
            for (int c = 0; c < cols; c++) {
                height = Spring.max(height,
                                    getCell(r, c, parent, cols).
                                    getHeight());
            }
            for (int c = 0; c < cols; c++) {
                SpringLayout.Constraints constraints =
                    getCell(r, c, parent, cols);
                constraints.setY(y);
                constraints.setHeight(height);
            }
            // Next row starts at y + height + yPad, the same way columns advance.
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
        }

        //Set the parent's size.
        SpringLayout.Constraints pCons = layout.getConstraints(parent);
        // The final x and y include one pad after the last column and row, so the parent's right
        // edge is initialX + all widths + cols * xPad.
        pCons.setConstraint(SpringLayout.SOUTH, y);
        pCons.setConstraint(SpringLayout.EAST, x);
    }
}
