/*
 * Keeps the user's preferences in userprefs.prop under the home directory from the user.home
 * system property. getActiveProperties reads that file through the inherited loadProperties.
 * verifyInstall and applyExtMapping do nothing. reset changes the inherited userPrefs first, then
 * writes whatever getActiveProperties returns back to the same path.
 */
package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppletPreferences extends UserPreferences
{
    private static final Log log2 = LogFactory.getLog( AppletPreferences.class );
    private static final String prefsPath = System.getProperty( "user.home" ) + File.separator + "userprefs.prop";

    public AppletPreferences( )
    {
        super();
    }
    
    @Override
    public void verifyInstall() throws Exception
    {
    }
    
    @Override
    public Properties getActiveProperties() {
        return loadProperties( prefsPath);
    }
    
    @Override
    public void applyExtMapping( String extName, String extPath)
    {
    }
    
    /** Clears the saved login and the hand history settings, then writes
     *  the preferences to the user preferences file in the home directory.
     */
    @Override
    public void reset()
    {
        log2.debug( "AppletClientProperties : storeProperties") ;
        FileOutputStream out = null ;
        try
        {
            // Opening the stream creates the file, or empties an existing one, before anything is
            // stored; an error here skips every later step.
            out = new FileOutputStream( prefsPath );
            userPrefs.setProperty( "SAVESTATE", "LOGIN_NOT_SAVED");
            userPrefs.setProperty( "NAME", "");
            userPrefs.setProperty( "PASSWORD", "");

            userPrefs.remove( "HANDHISTORY_DEST_DIR");
            userPrefs.remove( "HANDHISTORY_FILE_ENABLED");
            userPrefs.remove( "HANDHISTORY_MAX_FILE_AGE");
            userPrefs.remove( "HANDHISTORY_SOCKET_ENABLED");
            userPrefs.remove( "HANDHISTORY_SOCKET_PORT");

            
            // Store
            
            Properties props = getActiveProperties() ;
            props.store( out, "Poker user preferences.");
            out.flush() ;    
            log2.debug( "Properties file saved : " + prefsPath) ;
        }
        catch( Exception ex)
        {
            // Each failure, whether in opening, loading or storing, ends here as a warning, so
            // reset never throws to its caller.
            log2.warn( "Property store failed - " + ex.getMessage()) ;
        }
        finally 
        {
            try
            {
                // out is still null when the stream constructor failed; an error while closing is
                // dropped.
                if( out != null ) out.close() ;
            }
            catch( IOException ex2 ) {}
        }
    }
}
