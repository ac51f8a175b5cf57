/*
 * Table model with nine fixed rows of localized labels, whose value text comes from getIcon and is
 * computed from the game settings of the current item. getData always returns the same static ROWS
 * array and setData ignores its argument, so the set of rows never changes; only the per-row text
 * varies with the item. getIcon reads the settings from getItem(), which must be a MainItem, and
 * each row index picks one setting and formats it.
 */
package app.ui;

import java.beans.Beans;

/**
 * Table model of purchase rows.
 */
public class PurchaseTableModel extends SortableTableModel2 implements
        Filterable, Constants
{
    public PurchaseTableModel(
           )
    {}

    //--------------------------------------------------------

    public PurchaseTableModel(
            Object itemSource
           )
    {
        super( itemSource );
        // setData is overridden to do nothing, so this call leaves the fixed rows in place.
        setData( itemSource );
    }

    //========================================================
    // Customization
    //========================================================

    private final static Object[][] ROWS = {
            { Messages6.getMessage( "PurchaseRow.0" ), "",
                    falseValue, two, new Integer( 40 ), falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.1" ) },
            { Messages6.getMessage( "PurchaseRow.2" ), "", falseValue,
                    zero,
                    new Integer( 80 ), falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.3" ) },

            { Messages6.getMessage( "PurchaseRow.4" ), "", falseValue,
                    four, new Integer( 30 ),
                    falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.5" ) },
            { Messages6.getMessage( "PurchaseRow.6" ), "",
                    falseValue, zero, new Integer( 50 ),
                    falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.7" ) },
            { Messages6.getMessage( "PurchaseRow.8" ), "",
                    falseValue, zero, new Integer( 50 ),
                    falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.9" ) },
            { Messages6.getMessage( "PurchaseRow.10" ), "",
                    falseValue, zero, new Integer( 45 ),
                    falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.11" ) },
            { Messages6.getMessage( "PurchaseRow.12" ), "",
                    falseValue, zero, new Integer( 50 ),
                    falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.13" ) },
            { Messages6.getMessage( "PurchaseRow.14" ), "",
                    falseValue, four, new Integer( 50 ),
                     falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.15" ) },
            { Messages6.getMessage( "PurchaseRow.16" ), "",
                    falseValue, four, new Integer( 55 ),
                    falseValue, trueValue,
                    Messages6.getMessage( "PurchaseRow.17" ) }
    };

    //--------------------------------------------------------

    /** Returns the fixed row data. */
    @Override
    public Object[][] getData(
           )
    {
        // The array is static and shared by every instance, so callers must not modify what is
        // returned.
        return ROWS;
    }

    //--------------------------------------------------------

    @Override
    public void setData( Object clone
            )
    {
        // Do nothing, we do not need to set a data
    }

    //--------------------------------------------------------

    @Override
    public Object getIcon( int row
            )
    {
        String icon = ""; //$NON-NLS-1$
        // The cast throws ClassCastException if the item is not a MainItem, and a null item throws
        // NullPointerException when settings is read.
        GameSettings gameSettings = ( (MainItem) getItem() ).settings;

        // Row indexes outside 0 to 8 match no case and return the empty string.
        switch ( row )
        {
            case 0:
                // Each game kind maps to its own message key. Kind 4 shows no text, and any kind
                // above 7 or below 0 falls through to the default key.
                switch ( gameSettings.getKind() )
                {
                    case 0: icon = Messages6.getMessage( "PurchaseRow.19" );
                        break;
                    case 1: icon = Messages6.getMessage( "PurchaseRow.20" );
                        break;
                    case 2: icon = Messages6.getMessage( "PurchaseRow.21" );
                        break;
                    case 3: icon = Messages6.getMessage( "PurchaseRow.22" );
                        break;
                    case 4: icon = "";
                        break;
                    case 5: icon = Messages6.getMessage( "PurchaseRow.24" );
                        break;
                    case 6: icon = Messages6.getMessage( "PurchaseRow.25" );
                        break;
                    case 7: icon = Messages6.getMessage( "PurchaseRow.25" );
                        break;
                    default: icon = Messages6.getMessage( "PurchaseRow.27" );
                }
             break;
            case 1:
                // Blinds are described from the client side, with the flag set only when the kind
                // is 0.
                icon = gameSettings.getBlinds().describe( PurchaseSide.CLIENT,
                        gameSettings.getKind() == 0 );
             break;
            case 2:
                icon = formatAmount( gameSettings.getMinBuyIn() );
             break;
            case 3:
                // A seat count of -1 shows a dedicated message instead of a number.
                if ( gameSettings.getSeatCount() == -1 )
                    icon = Messages6.getMessage( "PurchaseRow.28" );
                else
                    icon = formatAmount( gameSettings.getSeatCount() );

                break;
            case 4:
                // A max buy-in of -1 leaves the cell empty.
                if ( gameSettings.getMaxBuyIn() == -1 )
                    icon = ""; //$NON-NLS-1$

                else
                    icon = formatAmount( gameSettings.getMaxBuyIn() );

                break;
            case 5:
                icon = gameSettings.getRules().getName();
             break;
            case 6:
                // Duration and limit go through formatAmount, so the value -4711 blanks them as
                // well.
                icon = formatAmount( gameSettings.getDuration() );
             break;
            case 7:
                icon = formatAmount( gameSettings.getLimit() );
             break;
            case 8:
                // A null extra leaves the cell empty; otherwise it is formatted in the item's
                // currency.
                if ( gameSettings.getExtra() == null )
                    icon = ""; //$NON-NLS-1$

                else
                    icon = gameSettings.getExtra().format(
                            ( (MainItem) getItem() ).currency );

                break;
        }

        return icon;
    }

    //--------------------------------------------------------

    public String formatAmount( int amount
            )
    {
        // -4711 is treated as no value and renders as an empty string. Every other amount,
        // including -1 and 0, goes to DateFormats.formatNumber.
        if ( amount == -4711 )
            return "";

        return DateFormats.formatNumber( amount );
    }

    //========================================================
    // Implementation
    //========================================================

    /** @see Filterable#matches(Object, Object) */
    public boolean matches( Object item, Object value
            )
    {
        // Beans.isInstanceOf requires an Integer, so null or any other type never matches.
        if ( !Beans.isInstanceOf( item, Integer.class ) )
            return false;

        return ( ( (Integer) item ).intValue() == filterValue );
    }

    //--------------------------------------------------------

    private int filterValue;
}
