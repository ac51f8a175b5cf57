package app.ui;

/**
 * Decides whether a row, given by its index, is accepted.
 */
public interface RowFilter {

    /*
     * Returns true if the row at rowIndex is accepted.
     */
    public boolean accepts(int rowIndex);

}
