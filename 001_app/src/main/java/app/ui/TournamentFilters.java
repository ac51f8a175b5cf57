/*
 * Fixed, read-only list of three tournament filter names; add or remove calls on it throw
 * UnsupportedOperationException.
 */
package app.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Tournament filter names.
 */
public class TournamentFilters
{
    public static final List FILTER_NAMES = Collections.unmodifiableList( Arrays
            .asList( new String[] { "Freeroll/VIP", "Satellite", "Special" } ) ); //$NON-NLS-1$

}
