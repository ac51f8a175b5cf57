/*
 * Extends TableModel so that each row can be fetched as a RowItem, searched by key with indexOf,
 * and reloaded with refresh.
 */
package app.ui;

import javax.swing.table.TableModel;

/**
 * Table model whose rows can be obtained as items.
 */
public interface RowTableModel extends TableModel
{
    public RowItem getRow( final int row
            );
    
    //--------------------------------------------------------------
    
    public int indexOf( Object list, Object key
            );
    
    //--------------------------------------------------------------
    
    public int getRowCount();
    
    //--------------------------------------------------------------

    public void refresh();
}
