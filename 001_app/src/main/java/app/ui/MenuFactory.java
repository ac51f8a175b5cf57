/*
 * Builds Swing menus and menu items (plain, check box and radio) that share one font, naming each
 * component and registering it under that name through the ButtonFactory base. Each create method
 * follows the same steps: create the component, set its name, set the action command where it has
 * one, apply the menu font, register it, and return it.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class MenuFactory extends ButtonFactory
{
    
    /** Creates a new instance of MenuFactory */
    public MenuFactory( LocalizedStrings strings )
    {
        super( strings );
    }

    //--------------------------------------------------------------------------
    
    public JMenu createMenu( String name )
    {
        JMenu menu = new JMenu();
        menu.setName( name );
        menu.setFont( getMenuFont() );
        // The same string serves as both the component's Swing name and its registration key.
        registerComponent( name, menu );
        return menu;
    }
    
    //----------------------------------------------------------
    
    public JMenuItem createMenuItem( String name, String actionCommand )
    {
        JMenuItem item = new JMenuItem();
        item.setName( name );
        item.setActionCommand( actionCommand );
        item.setFont( getMenuFont() );
        registerComponent( name, item );
        return item;
    }

    //----------------------------------------------------------

    public JCheckBoxMenuItem createCheckBoxMenuItem( String name, String actionCommand )
    {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem();
        item.setName( name );
        item.setActionCommand( actionCommand );
        item.setFont( getMenuFont() );
        registerComponent( name, item );
        return item;
    }

    public JRadioButtonMenuItem createRadioMenuItem( String name, String actionCommand )
    {
        JRadioButtonMenuItem item = new JRadioButtonMenuItem();
        item.setName( name );
        item.setActionCommand( actionCommand );
        item.setFont( getMenuFont() );
        registerComponent( name, item );
        return item;
    }

    //----------------------------------------------------------
    
    private Font menuFont;

    //----------------------------------------------------------
    
    private Font getMenuFont()
    {
        // The font is resolved on first use and cached, so every component from this factory
        // shares one Font instance; later changes in FontResolver are not picked up.
        if ( null == this.menuFont )
        this.menuFont = FontResolver.getInstance().getFont( Fonts.valueFont );
        return this.menuFont;
    }

}
