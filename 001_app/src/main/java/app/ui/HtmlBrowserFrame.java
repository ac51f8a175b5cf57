/*
 * Swing window that shows HTML pages fetched over HTTP or HTTPS. Opening a URL, directly or
 * through an activated hyperlink, starts a BackgroundTask that fetches the page, then shows the
 * text in a read-only editor pane or handles the failure. Failures go to registered EventHandler
 * listeners when errors are to be shown; otherwise a placeholder page replaces the content.
 * Constructing a frame stores it in the static instance field, registers the editor kit and shows
 * the window.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HtmlBrowserFrame extends JFrame {

    private static final Log log = LogFactory.getLog(HtmlBrowserFrame.class);

    private JEditorPane editor;
    /**
     * Centered white page holding a localized message from BrowserMessages, shown when a quiet
     * load fails.
     */
    public final static String placeholderHtml = "<html><body bgColor=\"#ffffff\" align=\"center\"><br>"
        + "<font face=\"sans-serif\">" + BrowserMessages.getMessage("InternalHTMLBrowser.2")
        + "</font></body></html>";
    private final List           listeners = new ArrayList();
    /**
     * Holds the most recently constructed frame.
     */
    public static HtmlBrowserFrame instance;

    public HtmlBrowserFrame(Rectangle newBounds) {
        instance = this;
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        Container cp = this.getContentPane();

        // Registers BrowserEditorKit for the custom content type, so the pane created next is
        // given that kit.
        JEditorPane.registerEditorKitForContentType("text/b2bhtml", BrowserEditorKit.class.getName());
        editor = new JEditorPane("text/b2bhtml", "");
        editor.setEditable(false);
        editor.setOpaque(true);
        // A null highlighter means text selection is not highlighted.
        editor.setHighlighter(null);

        JScrollPane scroller = new JScrollPane(editor);
        scroller.setBorder(new EmptyBorder(7, 7, 7, 7));
        cp.add(scroller, BorderLayout.CENTER);
        editor.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent evt) {
                // Only activations (clicks) with a URL load a page; hover events and links without
                // a URL are ignored.
                if ((evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                    && (evt.getURL() != null)) {
                    open(evt.getURL().toString());
                }
            }
        });

        Color bg = ThemeColors.getBackgroundColor();

        cp.setBackground(bg);
        editor.setBackground(bg);
        scroller.setBackground(bg);
        editor.setBorder(null);

        setBounds(newBounds);
        setVisible(true);
    }

    public void open(String url) {
        loadPage(url, true);
    }

    /**
     * Same load as open, but a failure shows the placeholder page instead of notifying listeners.
     */
    public void openQuietly(String url) {
        loadPage(url, false);
    }

    public void setHtml(String html) {
        editor.setText(html);
        // Moving the caret to the start keeps the view at the top of the newly set page.
        editor.setCaretPosition(0);
    }

    public void addListener(EventHandler newListener) {
        listeners.add(newListener);
    }

    /**
     * Sets the JVM-wide default for every HttpsURLConnection, not just this frame. A null factory
     * is only logged and leaves the default unchanged.
     */
    public void setSslSocketFactory(SSLSocketFactory newSslSocketFactory) {
        if(newSslSocketFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(newSslSocketFactory);
        }
        else {
            log.warn("sslSocketFactory = null");
        }
    }

    private void notifyError(PageFetchError err) {
        for (int i = 0; i < listeners.size(); i++) {
            EventHandler l = (EventHandler) listeners.get(i);

            l.handleEvent(err);
        }
    }

    /**
     * compute returns either the page text or the PageFetchError it caught, and onComplete chooses
     * the branch by the result's type.
     */
    private void loadPage(final String url, final boolean show_errors) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR)); // notify the user
        (new BackgroundTask() {

            public Object compute() {
                try {
                    return fetch(url);
                } catch (PageFetchError e) {
                    HtmlBrowserFrame.getLog().warn("Got exception " + e, e);
                    return e;
                }
            }

            public void onComplete() {
                // The cursor is reset before the result is inspected, so it is restored on success
                // and on failure.
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

                Object o = awaitResult();

                if (o instanceof PageFetchError) {
                    if (show_errors) {
                        notifyError((PageFetchError) o);
                    } else {
                        setHtml(placeholderHtml);
                    }
                } else {
                    setHtml((String) awaitResult());
                }
            }
        }).start();
    }

    /**
     * Caching is off and the request asks for Connection: close; the body is decoded as UTF-8.
     */
    private String fetch(String u) throws PageFetchError {
        HttpURLConnection conn = null;
        BufferedReader    in   = null;

        try {
            conn = (HttpURLConnection) (new URL(u)).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

            return readAll(in);
        } catch (IOException ex) {
            log.error(ex);
            {
                // If opening the connection itself failed, the error carries only the exception;
                // otherwise it also gets the response code, headers and URL.
                if (conn == null) {
                    throw new PageFetchError(ex);
                }
                try {
                    throw new PageFetchError(((conn != null) ? conn.getResponseCode() : 0),
                                             readHeaders(conn), u, ex);
                } catch (IOException ex2) {
                    // Falls back to the plain error when reading the response code itself throws.
                    throw new PageFetchError(ex);
                }
            }
        }finally {
            // in is still null when the failure came before the reader was built; closeQuietly's
            // catch absorbs the resulting exception.
            closeQuietly(in);
        }
    }

    /**
     * readLine drops line terminators, so "a\nb" comes back as "ab".
     */
    private String readAll(BufferedReader r) throws IOException {
        StringBuffer buf = new StringBuffer();
        String       line;

        while ((line = r.readLine()) != null) {
            buf.append(line);
        }

        return buf.toString();
    }

    private HashMap readHeaders(HttpURLConnection conn) {
        if (conn == null) {
            throw new NullPointerException();
        }

        HashMap headers = new HashMap();
        int     i       = 1;
        String  key;

        // Index 0 is the status line, which has no key, so counting starts at 1 and stops at the
        // first missing key. A repeated header ends up as one entry holding its last value.
        while ((key = conn.getHeaderFieldKey(i++)) != null) {
            headers.put(key, conn.getHeaderField(key));
        }

        return headers;
    }

    private void closeQuietly(Reader r) {
        try {
            r.close();
        } catch (Exception ex) {
            ;
        }
    }

    public static Log getLog() {
        return log;
    }

}
