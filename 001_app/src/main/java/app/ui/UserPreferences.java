/*
 * Abstract preference store with one shared instance, created on first call as AppletPreferences
 * when running as an applet or UserPrefsStore otherwise. Getters and setters work on whatever
 * getActiveProperties returns from the subclass. loadProperties builds userPrefs once: built-in
 * defaults, then the bundled /userprefs.prop, then the named file. It then checks the branding
 * vendor and may move SERVER2 into SERVER, ending the process in either of those cases.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

public abstract class UserPreferences {
	
	private static final Log log = LogFactory.getLog(UserPreferences.class);
    
    /**
     * Used with get and remove, which read only directly loaded entries and never the defaults
     * layer.
     */
    private static final Object extFromKey = "EXT_FROM";
    private static final Object extToKey = "EXT_TO";
    
    /**
     * The working directory plus HandHistory, ending in a separator, used as the default
     * HANDHISTORY_DEST_DIR.
     */
    private static final String handHistoryDir = System.getProperty("user.dir") + File.separator + "HandHistory" + File.separator;

    private static UserPreferences instance; // Singleton
    
    public Properties userPrefs;
    private Properties defaults;
    
    public static UserPreferences getInstance(){
    	
    	
    	// The subclass is chosen only on the first call; later changes to the applet state have no
    	// effect.
    	if(instance == null){
    		
    		if(PokerClientApp.isApplet()){
    			
    			instance = new AppletPreferences();
    			
    		} else {
    			
    			instance = new UserPrefsStore();

    		}

    		
    	}
    
    	return instance;
    }
    
    /**
     * 
     * @return Properties defaults
     * 
     */
    public Properties getDefaults(){
        // Double-checked locking
        if (defaults == null) {
            synchronized(this) {
                if (defaults == null) {
                	
            		// These values back userPrefs through new Properties(getDefaults()), so
            		// getProperty falls back to them while containsKey does not.
            		defaults = new Properties();
            		
            		defaults.setProperty("NAME", "");
            		defaults.setProperty("PASSWORD", "");
            		defaults.setProperty("SAVESTATE", "LOGIN_NOT_SAVED");
            		defaults.setProperty("FOURCOLOR", Boolean.FALSE.toString());
            		defaults.setProperty("DISABLEANIMATIONS", Boolean.FALSE.toString());
            		defaults.setProperty("DISABLETOOLTIPS", Boolean.FALSE.toString());
            		defaults.setProperty("HIDEFULLTABLES", Boolean.FALSE.toString());
            		defaults.setProperty("HIDEFUNMONEYTABLES", Boolean.FALSE.toString());
            		defaults.setProperty("AUTOREBUY", Boolean.FALSE.toString());
            		defaults.setProperty("IMMEDIATEATTENTIONSOUND", Boolean.FALSE.toString());
            		defaults.setProperty("ACCOUNTINFO", Boolean.FALSE.toString());
            		defaults.setProperty("DISABLESOUND", Boolean.FALSE.toString());
            		defaults.setProperty("SOUNDLEVEL", "MID");
            		defaults.setProperty("DISABLESOUND", Boolean.FALSE.toString());
            		defaults.setProperty("CHAT_TIMESTAMP", Boolean.FALSE.toString());
            		defaults.setProperty("SILENTCHAT", Boolean.FALSE.toString());
            		defaults.setProperty("DEALERCHATLEVEL", "SUMMARY");
            		defaults.setProperty("DEALER_CHAT_TIMESTAMP", Boolean.FALSE.toString());
            		defaults.setProperty("SILENT_DEALER_CHAT", Boolean.FALSE.toString());
            		defaults.setProperty("HANDHISTORY_SOCKET_ENABLED", Boolean.FALSE.toString());
            		defaults.setProperty("HANDHISTORY_SOCKET_PORT", "5432");
            		defaults.setProperty("HANDHISTORY_DEST_DIR", handHistoryDir);
            		defaults.setProperty("HANDHISTORY_FILE_ENABLED", Boolean.FALSE.toString());
            		defaults.setProperty("HANDHISTORY_MAX_FILE_AGE", "14");
            		defaults.setProperty("LOBBY_SORT_COLUMN", "-2");
            		defaults.setProperty("TOURNAMENT_SORT_COLUMN", "+0");
            		defaults.setProperty("LANGUAGE", "en");
            		defaults.setProperty("CLIENTMODE", LayoutMode.STANDARD.name());
                    
                }
            }
        }
        return defaults;
    }
    
	public String getString(String key) {

        Properties p = getActiveProperties();
        		
		// Returns null whenever the subclass supplies no active properties.
		if(p == null) return null;
		else return p.getProperty(key);
	
	}
	
	public String getStringOrDefault(String key, String defaultValue) {
		
        Properties p = getActiveProperties();
        
		// With no active properties this returns null rather than defaultValue.
		if(p == null) return null;
		else return p.getProperty(key, defaultValue);

	}
	
	public Boolean getBoolean(String key){
		
        Properties p = getActiveProperties();
		
		// Boolean.valueOf gives true only for "true" in any case; a missing key gives false.
		if(p == null) return null;
		else return Boolean.valueOf(p.getProperty(key));
	}

	public boolean getFlag(String key){
		
		// Unboxing throws NullPointerException when getBoolean returns null.
		return getBoolean(key);
	}
	

	public int getInt(String key) {
		// A missing or non-numeric value throws NumberFormatException.
		return Integer.valueOf(getActiveProperties().getProperty(key));
	}
	
    /**
     * Synchronized on the instance; the write is dropped when no active properties exist.
     */
    public synchronized void setString(String key, String value){

    	if(getActiveProperties() == null) return;
    	
    	getActiveProperties().setProperty(key, value);
    
    }
	
	public abstract void reset();
    
    public abstract Properties getActiveProperties();
    
    /**
     * Builds userPrefs only on the first call; later calls return the cached set and ignore
     * filename.
     */
    public Properties loadProperties(final String filename){
    	
        if (userPrefs == null) {
            synchronized (this) {
                if (userPrefs == null) {
                	
                	userPrefs = new Properties(getDefaults());
                	
                    InputStream is = this.getClass().getResourceAsStream("/userprefs.prop");
                    
                    // Without the bundled resource, loading stops with a RuntimeException and
                    // userPrefs stays set but partly built.
                    if (null == is) {
                    	log.error("Could not find default properties.");
                        throw new RuntimeException("Could not find default properties");
                    }
                    
                    try {
						userPrefs.load(is);
						log.debug("Loaded default userprefs.prop");
					} catch (Exception e) {
					}
                    
                    
                    File file = new File(filename);
                    
                    // File values are loaded after the bundled ones and override them; with no
                    // file only the bundled values and defaults apply.
                    if (file.exists()) {
                        try {
                            userPrefs.load(new FileInputStream(file));
							log.debug("Loaded userprefs.prop from " + file.getAbsolutePath());
							// verifyInstall runs only after a successful file load; any exception
							// it throws is logged as a warning by the catch below.
							verifyInstall();
                        }
                        catch (FileNotFoundException e) {
	                		log.warn("Property load failed (file not found) - " + e.getMessage());
						}
                        catch (Exception e) {
	                		log.warn("Property load failed - " + e.getMessage());
						}
					}
                    
                    // Only the expected branding may run; otherwise the installation is rejected
                    
                    if ("samplevendor".equals(BrandingResources.getBrandingVendor())||"samplevendortest".equals(BrandingResources.getBrandingVendor())) {
                        // A SERVER2 that differs from SERVER, including when SERVER is absent,
                        // triggers the switch. EXT_FROM and EXT_TO go to applyExtMapping before
                        // removeLegacyKeys deletes them. SERVER2 then replaces SERVER, reset runs,
                        // a restart message is shown under the es_ES locale and the process exits.
                        if (userPrefs.containsKey("SERVER2") && !userPrefs.getProperty("SERVER2").equals(userPrefs.getProperty("SERVER"))) {
                        	
                            applyExtMapping((String)userPrefs.get(extFromKey), (String)userPrefs.get(extToKey));

                            userPrefs.setProperty("SERVER", userPrefs.getProperty("SERVER2"));
                            
                            removeLegacyKeys();
                            
                            reset();
                                                
                            log.warn("Switching to secondary connection module for this client: " + userPrefs.getProperty("SERVER2"));
                            String msg = "Reinicie el cliente de póquer, por favor.";
                            
                                    Locale locale = new Locale("es", "ES");
                            Locale.setDefault(locale);
                            JComponent.setDefaultLocale(locale);
                            
                            JOptionPane.showMessageDialog(null, msg);
                            System.exit(0);
                        }
                    } else {
                            // Any other vendor sets the en_UK locale, shows the reinstall message
                            // and exits, so this method never returns.
                            Locale locale = new Locale("en", "UK");
                            Locale.setDefault(locale);
                            JComponent.setDefaultLocale(locale);
                            
                            JOptionPane.showMessageDialog(null, "This installation is corrupt.\nPlease reinstall the poker client.");
                            System.exit(0);
                    }
                    
                    // On the normal path SERVER2, EXT_FROM and EXT_TO are removed, so they never
                    // remain in the returned set.
                    removeLegacyKeys();

                }
            }
        }
        return userPrefs;
    }
    
    private void removeLegacyKeys() {
        userPrefs.remove("SERVER2");
        userPrefs.remove(extFromKey);
        userPrefs.remove(extToKey);
    }
    
    /**
     * Called with the EXT_FROM and EXT_TO values, either of which may be null, just before the
     * server switch.
     */
    public abstract void applyExtMapping(String extError, String extLocate);
    public abstract void verifyInstall() throws Exception;
    
}
