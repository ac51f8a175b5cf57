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
    public SeatTableModel( CardTableRow row)
    {
        super( row) ;
    }
    
    public Collection getRowsOfType( int type)
    {
        List ret = new ArrayList() ;
        for( int j = 0, n = getRowCount() ; j < n ; j++ )
        {
            CardTableRow item = ( CardTableRow) getRow( j) ;
            if( (( ConnectionInfo) item.getConnectionInfo()).getType() == type)
            {
                ret.add( item) ;
            }
        }
        return ret ;
    }

    public CardTableRow findRowById( int playerId)
    {
        for( int j = 0, n = getRowCount() ; j < n ; j++ )
        {
            CardTableRow item = ( CardTableRow) getRow( j) ;
            if( (( ConnectionInfo) item.getConnectionInfo()).getId() == playerId)
            {
                return item ;
            }
        }
        return null ;
    }
    
    public void updateRow( int pId, int currentBalance, int totalBuyIn)
    {
        CardTableRow item = findRowById( pId) ;
        if( item != null)
        {
            updateRow( item,
                    (( ConnectionInfo) item.getConnectionInfo()).copyWith( currentBalance, totalBuyIn)) ;
        }       
    }

    public void replaceRow(  ConnectionInfo cInfo)
    {
        CardTableRow item = findRowById( cInfo.getId()) ;
        if( item != null)
        {
        	updateRow( item,
        					(( ConnectionInfo) item.getConnectionInfo()).merge( cInfo)) ;
        }       
    }
}
