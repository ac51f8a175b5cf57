/*
 * Wraps a TournamentPlayer as one sortable table row. setData stores a sort value per column and
 * keeps the player id, getIcon builds each column's display text from the player, and matches uses
 * the kept id for filtering. getData returns one static descriptor array shared by every instance.
 */
package app.ui;

import java.beans.Beans;

public class PlayerTableModel extends SortableTableModel2 implements 
        Filterable, Constants
{
    
    /**
     * Static column descriptors shared by every instance and returned by getData.
     */
    private static final Object[][]	rowData		= {
        {Messages6.getMessage("PlayerRow.0"), "",
	    falseValue, two, new Integer(135), trueValue, 
    	        falseValue, Messages6.getMessage("PlayerRow.1")},
	        
	    {Messages6.getMessage("PlayerRow.2"), "", falseValue, two,
			    new Integer(135), trueValue, falseValue, 
			    Messages6.getMessage("PlayerRow.3")},
			    
		{Messages6.getMessage("PlayerRow.4"), "", falseValue, two, new Integer(70),
				    trueValue, falseValue, Messages6.getMessage("PlayerRow.5")},
				    
			    {Messages6.getMessage("PlayerRow.6"), "", falseValue,
	    		    four, new Integer(80), trueValue, trueValue, 
						Messages6.getMessage("PlayerRow.7")},
						
				    {Messages6.getMessage("PlayerRow.8"), "", falseValue,
					    four, new Integer(70), trueValue, falseValue, 
								Messages6.getMessage("PlayerRow.9")}};
	
    /**
     * Holds the player id taken in setData; matches compares against it.
     */
    private int	seatIndex;

    public PlayerTableModel()
    {
        super();
    }

    /**
     * 
     * @param g
     *            the player shown in this row
     */
    public PlayerTableModel(final Object g)
    {
        super(g);
        setData(g);
    }

    /**
     * True only when arg0 is an Integer equal to the stored player id; Strings and other types
     * give false, and arg1 is ignored.
     */
    public boolean matches(final Object arg0, final Object arg1)
    {
        boolean result = false;

        if (Beans.isInstanceOf(arg0, Integer.class))
        {
            result = ((Integer) arg0).intValue() == seatIndex;
        }
        if (Beans.isInstanceOf(arg0, String.class))
        {
            result = false;
        }

        return result;
    }

    public static int getColumnCount2()
    {
        return 4;
    }

    @Override
    public Object[][] getData()
    {
        return rowData;
    }

    @Override
    public Object getIcon(final int columnIndex)
    {
        String value = "";
        final TournamentPlayer player = (TournamentPlayer) getItem();

        switch (columnIndex)
        {
            case 0:
                value = player.getName();
                break;

            case 1:
                value = player.getLocation();
                break;

            case 2:
                value = player.getTableLabel();
                break;

            case 3:
                // Negative chip counts are shown as an empty cell.
                value = (player.getChips() >= 0) ? "" + DateFormats.formatNumber(player.getChips()) : "";
                break;

            case 4:
                // The stored sort index is zero-based and shown one-based: 0 becomes "1".
                value = "" + (player.getSortIndex() + 1);
                break;

            default:
                break;
        }

        return value;
    }

    @Override
    public void setData(final Object newData)
    {
        final TournamentPlayer player = (TournamentPlayer) newData;
        seatIndex = player.getPlayerId();

        // Sort values for name and location are upper-cased, while getIcon shows them as the
        // player gives them.
        setValue(0, player.getName().toUpperCase());
        setValue(1, player.getLocation().toUpperCase());
        // Packs table and seat into one sort key: table 2, seat 5 gives (2+1)*100+5 = 305, so rows
        // order by table, then seat, while seats stay below 100.
        setValue(2, new Integer((player.getTableNumber() + 1) * 100 + 
        	player.getSeat()));
        setValue(3, new Integer(player.getChips()));
        setValue(4, new Integer(player.getSortIndex()));
    }

    @Override
    public String toString()
    {
        return (((TournamentPlayer) getItem()).getName());
    }
}
