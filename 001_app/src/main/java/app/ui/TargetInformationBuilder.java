/*
 * Builds title strings that describe a connection. describeDefault uses the branding title, and
 * describeTarget uses a hero name, a game string and a status message. Both end with the
 * connection state message in square brackets, produced by formatBracketed.
 */
package app.ui;

public class TargetInformationBuilder
{
    public static String describeDefault( int connectionStateCode )
    {
        String title = BrandingResources.getBrandingTitle() + Messages.getMessage( "TargetInformationBuilder.0" ); //$NON-NLS-1$
        String r = ""; //$NON-NLS-1$
        String bracketedState = formatBracketed( connectionStateCode );

        if ( r.length() == 0 )
            return title + " " + bracketedState; //$NON-NLS-1$
        else
            return title + " -- " + r + " " + bracketedState; //$NON-NLS-1$//$NON-NLS-2$
    }

    /**
     * Describe the given row target, showing its state and mode in parantheses.
     */
    public static String describeTarget( String hero, TableSlot selected,
            int connectionStateCode )
    {
        // Concatenating with "" turns a null hero into the text "null" instead of throwing.
        String result = "" + hero; //$NON-NLS-1$
        String gameString = "(" //$NON-NLS-1$
                + HandText.formatGameString( selected, "NNLLMSS" ) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
        String bracketedState = formatBracketed( connectionStateCode );
        String status = ""; //$NON-NLS-1$

        // Status text is chosen only for level 1 targets whose kind is not 14. Key 10 is used when
        // neither flag is set, 11 when only the pending flag is set, and 12 when flag A is set
        // without pending. In every other case the status stays empty.
        if ( ( selected.getLevel() == 1 )
                && ( selected.getKind() != 14 ) )
            if ( !selected.isFlagA() )
                if ( !selected.isPendingFlagA() )
                    status = Messages.getMessage( "TargetInformationBuilder.10" ); //$NON-NLS-1$
                else
                    status = Messages.getMessage( "TargetInformationBuilder.11" ); //$NON-NLS-1$
            else if ( !selected.isPendingFlagA() )
                status = Messages.getMessage( "TargetInformationBuilder.12" ); //$NON-NLS-1$

        return result + " " + status + gameString + " " + bracketedState; //$NON-NLS-1$//$NON-NLS-2$
    }

    //========================================================
    // Implementation
    //========================================================

    /**
     * Returns the connection state display string in brackets.
     */
    public static String formatBracketed( int connectionStateCode )
    {
        String result = "[" //$NON-NLS-1$
                + ConnectionStatusObservable
                        .getMessage( connectionStateCode );

        if ( ( connectionStateCode == 4 )
                && SocketFactoryProxy.isUseProxy() )
        {
        }

        result += "]"; //$NON-NLS-1$

        return result;
    }
}
