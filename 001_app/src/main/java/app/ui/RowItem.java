package app.ui;

import java.util.Comparator;

/**
 * One row of a list table: the object it shows, its cell values and, from its column data, the columns'
 * names, alignments, widths, kinds and sorting.
 */
public interface RowItem {

    Object getItem();

    /** The row's index in its table model. */
    int getSize();

    void setIndex(int index);

    void setModel(Object model);

    void setData(Object data);

    Object getValueAt(int column);

    int getColumnCount();

    String getColumnName(int column);

    /** The column's horizontal alignment (a SwingConstants value). */
    int getColumnWidth(int column);

    int getPreferredWidth(int column);

    String getDisplayText(int column);

    /** A value of the column's kind, which picks its renderer. */
    Object getTooltip(int column);

    boolean isSortable(int column);

    Comparator getComparator(int column, boolean ascending);
}
