/*
 * HTML editor kit whose view factory is a new HtmlViewFactory wrapping this kit; it also has a
 * private test for the INPUT tag.
 */
package app.ui;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public class BrowserEditorKit extends HTMLEditorKit {

    public BrowserEditorKit() {
        super();
    }

    public ViewFactory getViewFactory() {
        return new HtmlViewFactory(this);
    }

    private boolean isInputTag(Object t) {
        return (t instanceof HTML.Tag) && (t == HTML.Tag.INPUT);
    }

}
