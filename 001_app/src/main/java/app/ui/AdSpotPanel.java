/*
 * Shows an HTML page from a URL in a transparent, borderless panel and reloads it every
 * refreshMinutes minutes on a background thread. The constructor rejects URLs whose file part ends
 * in .png, .gif, .bmp or .jpg. It then sets up the pane and starts the reload thread, so building
 * the panel also begins network loading. The panel stays hidden until a load succeeds, and
 * activated links are passed to BrowserLauncher.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AdSpotPanel extends JPanel {
    private HtmlTextPane htmlPane = new HtmlTextPane();

    private final int refreshMinutes;
    private final URL url;

    private static final Log log = LogFactory.getLog(AdSpotPanel.class);

    public AdSpotPanel(URL url, int refreshMinutes) throws MalformedURLException {
        this.url = url;
        this.refreshMinutes = refreshMinutes;
        // The type check runs before any layout or thread start, so a rejected URL throws without
        // leaving a running reload thread.
        if (!isSupportedType())
            throw new MalformedURLException("Unsupported file type: " + url.toString());

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(htmlPane);
        htmlPane.setEditable(false);
        htmlPane.setOpaque(false);
        htmlPane.setBorder(BorderFactory.createEmptyBorder());
        htmlPane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    getLog().debug("Opening link in external browser: " + e.getURL().toString());
                    BrowserLauncher.openUrl(e.getURL().toString());
                }
            }
        });
        setBorder(BorderFactory.createEmptyBorder());
        setOpaque(false);
        // The panel starts hidden; the refresh loop makes it visible only after setPage returns
        // without an exception.
        setVisible(false);

        startRefreshThread();
    }

    private boolean isSupportedType() {
        return !(url.getFile().endsWith(".png")
                || url.getFile().endsWith(".gif")
                || url.getFile().endsWith(".bmp")
                || url.getFile().endsWith(".jpg"));
    }

    private void startRefreshThread() {
        Runnable refresher = new Runnable() {
            public long lastWarningTime = 0;

            public boolean loadFailed = false;

            public void run() {
                while (true) {
                    boolean hasLoadFailed = false;
                    try {
                        // Clearing the document's stream description forces setPage to reload the
                        // same URL; otherwise JEditorPane treats it as the page already shown and
                        // does not fetch it again.
                        getHtmlPane().getDocument().putProperty(Document.StreamDescriptionProperty, null);
                        getHtmlPane().setPage(getUrl());
                    } catch (Exception ex) {
                        hasLoadFailed = true;
                        loadFailed = true;
                    }
                    setVisible(!hasLoadFailed);

                    // warn at most once every five minutes
                    if (loadFailed && System.currentTimeMillis() - lastWarningTime > 300000L) {
                        getLog().warn("AdSpot panel could not load URL: " + getUrl().toString());
                        lastWarningTime = System.currentTimeMillis();
                        loadFailed = false;
                    }
                    try {
                        // The sleep is in int milliseconds, so a refresh of 5 minutes sleeps
                        // 300000 ms.
                        Thread.sleep(getRefreshMinutes() * 60000);
                    } catch (InterruptedException e) {
                        // An interrupt during the sleep hides the panel until the next successful
                        // load; the loop does not exit.
                        hasLoadFailed = true;
                    }
                    setVisible(!hasLoadFailed);
                }
            }
        };
        // The loop has no exit condition, so this thread keeps reloading for as long as it runs.
        new Thread(refresher).start();
    }

    public final static Log getLog() {
        return log;
    }

    public final URL getUrl() {
        return url;
    }

    public final HtmlTextPane getHtmlPane() {
        return htmlPane;
    }

    public final int getRefreshMinutes() {
        return refreshMinutes;
    }
}
