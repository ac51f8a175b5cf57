package app.ui;

import javax.swing.text.html.HTMLEditorKit;

/**
 * The view factory of the in-app browser's editor kit.
 */
public class HtmlViewFactory extends HTMLEditorKit.HTMLFactory {

    public HtmlViewFactory(BrowserEditorKit kit) {
    }
}
