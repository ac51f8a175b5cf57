/*
 * Sortable table model whose rows wrap ConnectionInfo values, scanned linearly to filter by type
 * or to find by id. Each update finds a row by id, derives a new ConnectionInfo from it and passes
 * that to the inherited updateRow; an unknown id changes nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * Table model whose rows carry connection information,
 * looked up by connection type or id.
 */

public class SeatTableModel extends SortableTableModel
{
    public SeatTableModel( RowItem row)
    {
        super( row) ;
    }
    
    public Collection getRowsOfType( int type)
    {
        List ret = new ArrayList() ;
        for( int j = 0, n = getRowCount() ; j < n ; j++ )
        {
            RowItem item = ( RowItem) getRow( j) ;
            // Every row item must be a ConnectionInfo, or this cast throws ClassCastException.
            if( (( ConnectionInfo) item.getItem()).getType() == type)
            {
                ret.add( item) ;
            }
        }
        return ret ;
    }

    public RowItem findRowById( int playerId)
    {
        for( int j = 0, n = getRowCount() ; j < n ; j++ )
        {
            RowItem item = ( RowItem) getRow( j) ;
            // Returns the first row with the id, or null when no row has it.
            if( (( ConnectionInfo) item.getItem()).getId() == playerId)
            {
                return item ;
            }
        }
        return null ;
    }
    
    public void updateRow( int pId, int currentBalance, int totalBuyIn)
    {
        RowItem item = findRowById( pId) ;
        if( item != null)
        {
            updateRow( item,
                    (( ConnectionInfo) item.getItem()).copyWith( currentBalance, totalBuyIn)) ;
        }       
    }

    public void replaceRow(  ConnectionInfo cInfo)
    {
        RowItem item = findRowById( cInfo.getId()) ;
        if( item != null)
        {
        	// The stored info is merged with the incoming one rather than simply replaced by it.
        	updateRow( item,
        					(( ConnectionInfo) item.getItem()).merge( cInfo)) ;
        }       
    }
}
