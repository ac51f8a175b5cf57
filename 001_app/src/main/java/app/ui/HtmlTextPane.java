/*
 * Borderless text pane that renders HTML through BrowserEditorKit.
 */
package app.ui;

import java.io.IOException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;

public class HtmlTextPane extends JTextPane
{
  public HtmlTextPane()
  {
    this.setEditorKitForContentType(
        "text/html", new BrowserEditorKit());
    this.setContentType("text/html");
    this.setBorder(BorderFactory.createEmptyBorder());
  }

  /**
   * Override internal JEditorPane.setPage to set stream = null
   */
  @Override
  public void setPage(URL url)
      throws IOException
  {
    // JEditorPane skips reloading a URL matching the document's stream property; clearing it first
    // makes every setPage call load the page again.
    this.getDocument().putProperty(
        "stream",
        null);
    super.setPage(url);
  }
}
