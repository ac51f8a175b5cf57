package com.welnebex.poker.client.gui.action;

import java.text.MessageFormat;
import java.util.Locale;

import app.ui.PokerAction;

/** Action holding a URL template. The template is formatted with a locale
 *  passed as its argument; the default locale of the JVM (Locale.getDefault())
 *  is used when no locale is given.
 */
public class UrlAction extends PokerAction
{
    /**
     * Null until setUrlTemplate is called.
     */
    private String urlTemplate ;
             
    /** Formats URL with JVM default locale */
    public String getUrl() 
    {
        return format( null) ;  
    }
    
    /** If specified locale is null, default locale of JVM is used */
    public String format( Locale locale) 
    {
        Locale targetLocale = locale != null? locale : Locale.getDefault() ;
        // The locale is passed as argument {0} and formatted with toString, so "lang={0}" becomes
        // "lang=en_US"; it does not set the locale MessageFormat formats with.
        return MessageFormat.format( urlTemplate,   targetLocale) ;
    }
    
    
    public void setUrlTemplate( String pattern) {this.urlTemplate = pattern ; }
    
    public String toString() 
    {
    	return super.toString() + "[urlTemplate=" + urlTemplate + "]" ;
    }
    
}
