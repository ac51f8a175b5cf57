package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds key-value properties loaded from a classpath resource, replacing any earlier contents on
 * each load.
 */
public class PropertiesLoader
{
    private final Properties properties = new Properties();

    public String getProperty( final String key )
    {
        return this.properties.getProperty( key );
    }

    public void load( final String location, final ClassLoader classLoader )
            throws IOException
    {
        // Clearing comes first, so a null class loader or a missing resource leaves the properties
        // empty rather than stale.
        this.properties.clear();
        if ( classLoader != null )
        {
            final InputStream stream = classLoader
                    .getResourceAsStream( location );
            if ( stream != null )
                this.properties.load( stream );
        }
    }
}
