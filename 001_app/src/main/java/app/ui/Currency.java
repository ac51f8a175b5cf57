/*
 * Three fixed currencies, each with a name, a code and a display symbol. valueList exposes them as
 * an unmodifiable list in VALUES order. read decodes one from a stream by handing that list to
 * readIndexed, so reordering or extending VALUES changes what read returns for the same input.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Currency extends IndexedItem
{
    public static final Currency DOLLAR = new Currency("DOLLAR", "USD", "$"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    public static final Currency EURO = new Currency("EURO", "EUR", "\u20AC"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    public static final Currency UNKNOWN = new Currency("UNKNOWN", "???", "?"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    private static final Currency[] VALUES =
    {
        DOLLAR, EURO, UNKNOWN
    };
    /**
     * Arrays.asList wraps VALUES without copying, and the unmodifiable wrapper rejects changes
     * made through the list.
     */
    public static final List valueList =
        Collections.unmodifiableList(Arrays.asList(VALUES));

    @Override
    public final List getList()
    {
        return valueList;
    }

    private final String code;

    private final String symbol;

    public Currency(String name, String code, String symbol)
    {
        super(name);
        this.code = code;
        this.symbol = symbol;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public String getCode()
    {
        return code;
    }

    public static Currency read(DataInputStream in) throws IOException
    {
        return (Currency)readIndexed(in, valueList);
    }
}
