package app.ui;

import java.beans.Beans;

public class InfoTableModel extends SortableTableModel2 implements Filterable, Constants {
    /**
     * Built once at class load, when the message lookups run. Every instance returns this same
     * array from getData().
     */
    private final static Object[][] ROWS = {
        { Messages6.getMessage("InfoRow.0"), "", falseValue, two, new Integer(120), falseValue, trueValue, Messages6.getMessage("InfoRow.0")
        }, {
            Messages6.getMessage("InfoRow.2"), "", falseValue, two, new Integer(524), falseValue, trueValue, Messages6.getMessage("InfoRow.2")
        },
    };

    private int sourceId;

    /**
     * Creates a new InfoTableModel.
     */
    public InfoTableModel() {
    }

    /**
     * Creates a new InfoTableModel.
     *
     * @param root Filter table model for viewing
     */
    public InfoTableModel(Object root) {
        // root must be an InfoRowData, or setData throws ClassCastException.
        super(root);

        setData(root);
    }

    /**
     * Only Integer criteria can match. They are compared with the seat of getItem(), and obj is
     * not consulted.
     */
    public boolean matches(Object criteria, Object obj) {
        if (!Beans.isInstanceOf(criteria, Integer.class)) {
            return false;
        }

        InfoRowData info = (InfoRowData) getItem();

        return ((Integer) criteria).intValue() == info.seat;
    }

    /**
     * Gets the data attribute of the InfoTableModel object
     *
     * @return The data value
     */
    @Override
    public Object[][] getData() {
        return ROWS;
    }

    /**
     * Returns the value of the given column.
     *
     * @param column The column index
     */
    @Override
    public Object getIcon(int column) {
        return getValueAt(column);
    }

    /**
     * Sets the data attribute of the InfoTableModel object
     *
     * @param node The new data value
     */
    @Override
    public void setData(Object node) {
        // Only columns 0 and 1 are written; sourceId is kept separately.
        InfoRowData info = (InfoRowData) node;

        sourceId = info.getSourceId();
        setValue(0, info.title);
        setValue(1, info.value);
    }
}
