/*
 * Holds a fixed row and column and orders points row first, then by column. Sorting a set of
 * points therefore lists them in reading order.
 */
package app.ui;

/**
 * Represents a point in some 2D grid.
 */
public class GridPoint implements Comparable
{
    public final int row;
    public final int column;

    public GridPoint(int row, int col)
    {
        this.row = row;
        this.column = col;
    }

    /**
     * Equal points give 0. Otherwise the rows decide, and a row tie falls to the columns: (2,5)
     * against (2,3) gives 1, and (1,9) against (2,0) gives -1.
     */
    public int compareByRow(GridPoint that)
    {
        if (this.equals(that))
            return 0;
        if (this.row < that.row)
            return -1;
        else if (this.row > that.row)
            return 1;
        else
            return this.column < that.column ? -1 : 1;
    }

    /**
     * The cast throws ClassCastException when compared with anything that is not a GridPoint.
     */
    public int compareTo(Object that)
    {
        return this.compareByRow((GridPoint)that);
    }

    public boolean equals(Object that)
    {
        if (that instanceof GridPoint)
        {
            return row == ((GridPoint) that).row
                && column == ((GridPoint) that).column;
        }
        return false;
    }
}
