package app.ui;

import java.net.URL;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Read a ResourceBundle and grok icons */
public class LocalizedIcons extends LocalizedBundle2 {

    /**
     * Prefix put before the file name looked up in the resource file.
     * Guaranteed to end with a slash.
     */
    public String imagePrefix;

    public LocalizedIcons(String resource, Locale loc) {
        super(resource, loc);
    }

    /**
     * Runs on every bundle load, so imagePrefix follows the current locale and always ends with a
     * slash, e.g. "img" becomes "img/".
     */
    @Override
    public void loadBundle(Locale loc) {
        super.loadBundle(loc);
        imagePrefix = getBundle().getString("imagePrefix");
        if (null == imagePrefix) {
            throw new NullPointerException("No imagePrefix found in resource file. " + this);
        } else if (!imagePrefix.endsWith("/")) {
            imagePrefix = imagePrefix + "/";
        }
    }

    /**
     * @return icon given lookup-key, or null if its url was not found.
     * @throws NullPointerException if imageId parameter null
     * @see #resolveImageUrl(String)
     */
    public ImageIcon getImageIcon(String imageId) {
    	URL url = resolveImageUrl(imageId);
    	if (url == null) {
    		return null;
    	} else {
    		return new ImageIcon(url);
    	}
    }
    
    /**
     * Same lookup as getImageIcon, typed as Icon. It is null when the key has no file name.
     */
    public Icon getIcon(String imageId) {
        return getImageIcon(imageId);
    }

    /**
     * @return icon url given lookup key
     * @throws NullPointerException if imageId parameter null
     */
    private URL resolveImageUrl(String imageId) {
        if (imageId == null) {
            throw new NullPointerException("imageId");
        }
        String fileName = getBundle().getString(imageId);
        if (null == fileName) {
        	return null;
        }
        // Because imagePrefix ends with a slash, plain concatenation builds the path, e.g. "img/"
        // + "fold.png".
        String relUrl = imagePrefix + fileName;
        return BrandingResources.getInstance().findResourceFromList(relUrl);
    }

}
