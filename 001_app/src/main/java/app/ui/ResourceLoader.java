package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.net.URL;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * Singleton providing access to branding-dependent resources and properties.
 *
 */
public class ResourceLoader
{
    /**
     * Created on first use by getInstance. The public constructor still allows separate instances.
     */
    private static ResourceLoader instance;
    /**
     * Returns the singleton.
     *
     * @return am instance of me
     */
    public static ResourceLoader getInstance()
    {
        if ( instance == null )
        {
            synchronized ( ResourceLoader.class )
            {
                if ( instance == null )
                {
                    instance = new ResourceLoader();
                }
            }
        }
        return instance;
    }

    /** Creates an instance. */
    public ResourceLoader()
    {
    }

    /**
     * Returns the URL to a free resource file.
     *
     * @param name  the name of the resource file
     * @requires    name != null
     * @return      the URL to the resource file
     */
    public URL getResourceUrl( String name )
    {
        // preconditions ...
        if ( name == null )
            throw new NullPointerException( "name" );
        // Whatever findExtResource returns is passed through unchecked, unlike getImageIcon.
        URL url = BrandingResources.getInstance().findExtResource( name );

        return ( url );
    }

    /**
     * Liefert das &uuml;ber den Namen der Ressource spezifizierte Icon.
     *
     * @param name  der Name der Ressource, welche geladen werden soll.
     * @return      eine Referenz der Ressource
     * @throws IllegalArgumentException wenn die Ressource nicht gefunden wurde
     */
    public ImageIcon getImageIcon( String name )
    {
        // Das Icon holen
        URL url = BrandingResources.getInstance().findResourceFromList( name );

        // A missing icon is an IllegalArgumentException rather than null. getIcon and getImage2
        // propagate it too.
        if ( url == null )
        {
            throw new IllegalArgumentException( "Resource not found: " + name );
        }
        return new ImageIcon( url );

    }

    public Icon getIcon( String name )
    {
        return getImageIcon( name );
    }

    /**
     * Returns the image of the named image resource.
     *
     * @param name The name of the resource to be loaded.
     * @return A reference to the resource.
     */
    public Image getImage2( String name )
    {
        return getImageIcon( name ).getImage();
    }

    // =====================================================================
    // Dialog specifications
    // =====================================================================

    /**
     * Loads the widget specification (visibility, location and size) for a dialog.
     *
     * @param dialogName    the name of the dialog or service
     * @returns             the widget specification
     */
    public WindowPlacement createWidgetSpec( String dialogName )
    {
        WindowPlacement ws = new WindowPlacement( dialogName );

        // Visibility and location throw IllegalArgumentException when their property is missing or
        // malformed; only size has a fallback.
        ws.setEnabled( readVisible( dialogName ) );
        ws.setLocation( readLocation( dialogName ) );
        ws.setSize( readSize( dialogName ) );

        return ( ws );
    }

    /**
     * Liefert das Flag ob diese Komponente sichtbar ist oder nicht ...
     */
    private boolean readVisible( String dialogName )
    {
        // get the parameter 'visible' from the config file
        return getBoolean( getProperty( dialogName, ".visible" ) );
    }

    /**
     * Liefert die Position / Location der spezifizierten Komponente (berechnet
     * durch den Namen).
     *
     * @param dialogName    der Name des Fensters, das verwendet werden soll
     * @returns             die Position des Widgets
     */
    public Point readLocation( String dialogName )
    {
        // Get the parameter "location" from the config file
        return getPoint( getProperty( dialogName, ".location" ) );
    }

    /**
     * Liefert die Gr&ouml;sse des spezifizierten Fensters.
     *
     * @param dialogName    der Name des Fensters, das verwendet werden soll
     * @returns             die Gr&ouml;sse des Fensters
     */
    public Dimension readSize( String dialogName )
    {
        // holt den Parameter 'size' aus der Config-Datei
        StyleKey sizeProp = getProperty( dialogName, ".size" );

        try
        {
            // getDimension throws IllegalArgumentException both for a missing property and for a
            // malformed value.
            return getDimension( sizeProp );
        }
        catch ( IllegalArgumentException iae )
        {
            // Only the size has a fallback. A bad or missing size prints the key and yields 10 by
            // 10.
            System.out.println( sizeProp );
            return new Dimension( 10, 10 );
        }
    }

    /**
     * Returns the property key for the given name and property suffix.
     *
     * @param name  the name of the dialog
     * @param propertyName the property suffix to append
     * @return      the property key
     */
    private StyleKey getProperty( String name, String propertyName )
    {
        UiNameMap.check( name );

        // create name for the property in the config file
        if ( !name.endsWith( propertyName ) )
        {
            name += propertyName;
        }

        // An existing key is reused; otherwise a new StyleKey is built from the full name.
        StyleKey spec = StyleKey.find( name );

        if ( null == spec )
        {
            spec = new StyleKey( name );
        }

        // return property
        return ( spec );
    }

    // =====================================================================
    // Properties - direct access to typical property resources
    // =====================================================================

    /**
     * Accesses the color configured with the property resource. The
     * color must be entered as one integer, as three integers between 0 and 255 (one
     * for the red part, one for the green part and one for the blue
     * part) or as a single color name.
     * <p>
     * The integers may be separated by any combination one of space
     * (' '), tabulator ('\t'), comma (','), dot ('.') or line feed.
     * </p>
     *
     * @param propertyResource	the property resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured color
     */
    public Color getColor( StyleKey propertyResource )
    {
        // The value is trimmed before parsing, so surrounding whitespace is ignored.
        return ( parseColor( resolveString( propertyResource ) ) );
    }

    /**
     * Accesses the point configured with the property resource. The
     * point must be entered as two integers separated by a comma.
     *
     * @param propertyResource	the property resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured point
     */
    public Point getPoint( StyleKey propertyResource )
    {
        return ( parsePoint( resolveString( propertyResource ) ) );
    }

    /**
     * Accesses the rectangle configured with the property resource. The
     * rectangle must be entered as four integers (x, y, width and height).
     * <p>
     * The integers may be separated by any combination one of space
     * (' '), tabulator ('\t'), comma (','), brackets or line feed.
     * </p>
     *
     * @param propertyResource	the property resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured rectangle
     */
    public Rectangle getRectangle( StyleKey propertyResource )
    {
        return ( parseRectangle( resolveString( propertyResource ) ) );
    }

    /**
     * Accesses the dimension configured with the resource bundle. The
     * dimension must be entered as two integers separated by
     * a comma.
     *
     * @param propertyResource	the (String-) resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured dimension
     */
    public Dimension getDimension( StyleKey propertyResource )
    {
        return ( parseDimension( resolveString( propertyResource ) ) );
    }

    /**
     * Accesses the string configured with the resource bundle.
     *
     * @param propertyResource	the (String-) resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured string
     */
    public String getString( StyleKey propertyResource )
    {
        // Returned as stored, without trimming.
        return ( resolveString( propertyResource ) );
    }

    /**
     * Accesses the alignment configured with the resource bundle.
     *
     * Erkannt werden <tt>left</tt> und <tt>right</tt>, alles andere
     * ergibt <tt>center</tt> (s. {@link javax.swing.SwingConstants})
     *
     * @param propertyResource 	die (Ergaenzung des String-) Resource, welche, die geladen werden soll.
     * @requires 				 	propertyResource != null
     * @return					 	Liefert die angegebenen Ausrichtung zur&uuml;ck.
     */
    public int getAlignment( StyleKey propertyResource )
    {
        // The comparison is case-sensitive, so "Left" gives CENTER. A missing property still
        // throws.
        String ali = resolveString( propertyResource ).trim();

        if ( "left".equals( ali ) )
        {
            return SwingConstants.LEFT;
        }
        else if ( "right".equals( ali ) )
        {
            return SwingConstants.RIGHT;
        }
        else
        {
            return SwingConstants.CENTER;
        }
    }

    /**
     * Accesses the int configured with the resource bundle. The
     * int must be entered in decimal or hexadecimal form.
     *
     * @param propertyResource	the (String-) resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured int
     */
    public Integer getInteger( StyleKey propertyResource )
    {
        // Integer.decode accepts "0x1F" and "#1F" as hex and reads a leading 0 as octal, so "010"
        // gives 8. NumberFormatException is an IllegalArgumentException.
        return ( Integer.decode( resolveString( propertyResource ) ) );
    }

    //
    // Convenience stuff
    //

    /**
     * Accesses the int configured with the resource bundle. The
     * int must be entered in decimal or hexadecimal form.
     *
     * @param propertyResource	the (String-) resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured int
     */
    public int getInt( StyleKey propertyResource )
    {
        return ( getInteger( propertyResource ).intValue() );
    }

    /**
     * Accesses the boolean configured with the resource bundle.
     *
     * @param propertyResource	the (String-) resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured boolean
     */
    public Boolean getBoolean( StyleKey propertyResource )
    {
        // Boolean.valueOf gives true only for "true" ignoring case. Any other text, such as "yes"
        // or "1", gives false.
        return ( Boolean.valueOf( resolveString( propertyResource ) ) );
    }

    /**
     * Accesses the boolean primitive configured with the resource bundle.
     *
     * @param propertyResource	the (String-) resource to be loaded
     * @requires				propertyResource != null
     * @return					the configured boolean primitive
     */
    public boolean getPrimitiveBoolean( StyleKey propertyResource )
    {
        return ( getBoolean( propertyResource ).booleanValue() );
    }

    //
    //helper stuff
    //

    /**
     * Liefert eine Zeichenkette (<em>String</em>) zur gesuchten Ressource.
     *
     * @param propertyResource	die (Ergaenzung des String-) Resource, welche, die gelesen werden soll.
     * @requires					propertyResource != null
     */
    private String resolveString( StyleKey propertyResource )
    {
        // erstmal ein paar Standard-Tests der Parameter fahren
        if ( propertyResource == null )
            throw new NullPointerException( "propertyResource" );
        // Resourcenformatbeschreiber einlesen
        String descr = BrandingResources.getInstance().getBrandingProperty( propertyResource );

        // A missing property throws, so every getter either returns a value or throws
        // IllegalArgumentException.
        if ( descr == null )
        {
            throw new IllegalArgumentException( "Property not found: " + propertyResource );
        }

        return descr;
    }

    /**
     * Access to the underlying configuration object.
     *
     * @see BrandingResources#getBrandingConfiguration
     */
    public Configuration getConfiguration( StyleKey key )
    {
        return ( BrandingResources.getInstance().getBrandingConfiguration( key ) );
    }

    /**
     * Parses a color given as one integer, as three integers between 0 and 255 (one
     * for the red part, one for the green part and one for the blue
     * part) or as a single color name.
     * <p>
     * The integers may be separated by any combination one of space
     * (' '), tabulator ('\t'), comma (','), dot ('.') or line feed.
     * </p>
     *
     * @param colorDesc	the color description
     * @return					the parsed color
     */
    private Color parseColor( String colorDesc )
    {
        colorDesc = colorDesc.trim();

        try
        {
            // A single number is tried first and is taken as packed RGB, so "255" alone gives pure
            // blue, not one component. Color(int) makes the result opaque.
            return ( new Color( Integer.decode( colorDesc ).intValue() ) );
        }
        catch ( NumberFormatException nfe )
        {
            // separate name or number into its RGB components
            StringTokenizer colorTokens = new StringTokenizer( colorDesc, " \t\r\n,." );

            // Dots are separators too, so "255.128.0" and "255, 128, 0" both give Color(255, 128,
            // 0). A component outside 0 to 255 makes Color throw IllegalArgumentException.
            if ( colorTokens.countTokens() == 3 )
            {
                int[] cmpList = parseIntArray( colorTokens );

                // use the read rgb components as values
                return ( new Color( cmpList[0], cmpList[1], cmpList[2] ) );
            }
            else if ( colorTokens.countTokens() == 1 )
            {
                // A single non-numeric token is handed to ColorUtil as a color name. Two or four
                // tokens fall through to the format error.
                return ColorUtil.parseColor( colorTokens.nextToken() );
            }
            else
            {
                throw new IllegalArgumentException( "Wrong format: " + colorDesc );
            }
        }
    }

    /**
     * Parses a point given as two integers separated by a comma.
     *
     * @param pointDesc	the point description
     * @return					the parsed point
     */
    private Point parsePoint( String pointDesc )
    {
        // separate the x and y values
        StringTokenizer pointTokens = new StringTokenizer( pointDesc, " \t\r\n(,)" );

        // Parentheses and whitespace are separators as well as the comma, so "(10, 20)" gives
        // Point(10, 20).
        if ( pointTokens.countTokens() == 2 )
        {
            int[] posList = parseIntArray( pointTokens );

            // use the read x and y as values
            return ( new Point( posList[0], posList[1] ) );
        }
        else
        {
            throw new IllegalArgumentException( "Wrong format: " + pointDesc );
        }
    }

    /**
     * Parses a rectangle given as four integers (x, y, width and height).
     * <p>
     * The integers may be separated by any combination one of space
     * (' '), tabulator ('\t'), comma (','), brackets or line feed.
     * </p>
     *
     * @param rectangleDesc	the rectangle description
     * @return					the parsed rectangle
     */
    private Rectangle parseRectangle( String rectangleDesc )
    {
        // separate the rectangle values
        StringTokenizer pointTokens = new StringTokenizer( rectangleDesc, " \t\r\n[,]" );

        // Only square brackets are separators here, so "[0, 0, 100, 50]" gives x 0, y 0, width 100
        // and height 50, while "(0, 0, 100, 50)" fails.
        if ( pointTokens.countTokens() == 4 )
        {
            int[] rectVals = parseIntArray( pointTokens );

            // use the read values
            return ( new Rectangle( rectVals[0], rectVals[1], rectVals[2], rectVals[3] ) );
        }
        else
        {
            throw new IllegalArgumentException( "Wrong format: " + rectangleDesc );
        }
    }

    /**
     * Parses a dimension given as two integers (one
     * for the width, one for the height).
     * <p>
     * The integers may be separated by any combination one of space
     * (' '), tabulator ('\t'), comma (','), brackets, parentheses or line feed.
     * </p>
     *
     * @param dimensionDesc	the dimension description
     * @return					the parsed dimension
     */
    private Dimension parseDimension( String dimensionDesc )
    {
        // separate the width and height values
        StringTokenizer sizeTokens = new StringTokenizer( dimensionDesc, " \t\r\n[,]()" );

        // Both kinds of brackets are accepted, so "(800, 600)" and "[800 600]" both give 800 by
        // 600.
        if ( sizeTokens.countTokens() == 2 )
        {
            int[] sizeVals = parseIntArray( sizeTokens );

            // use the read width and height as values
            return ( new Dimension( sizeVals[0], sizeVals[1] ) );
        }
        else
        {
            throw new IllegalArgumentException( "Wrong format: " + dimensionDesc );
        }
    }

    /**
     * Parses all remaining tokens as integers into an array.
     *
     * @param tokens A tokenization of the string, that produce Integer (n token)
     * @requires		tokens != null
     * @return		An array of the parsed integers.
     */
    private int[] parseIntArray( StringTokenizer tokens )
    {
        // now we need n Integers:
        int[] parsedVals = new int[tokens.countTokens()];

        try
        {
            // generate all required parts
            int index = 0;

            while ( tokens.hasMoreTokens() )
            {
                // Each token may be signed or hex, so "-0x10" gives -16.
                parsedVals[index++] = Integer.decode( tokens.nextToken() ).intValue();
            }
        }
        catch ( NumberFormatException nfe )
        {
            // convert into an illegal argument exception
            throw new IllegalArgumentException( "Wrong format: " + nfe );
        }

        return ( parsedVals );
    }
}
