package app.ui;

import ui.PokerClientApp;

/**
 * Opens URLs in this platform's browser: the applet's browser in applet mode, a Unix browser through LinuxBrowserControl, otherwise the system's through BrowserLauncher.
 */
public class PlatformFactory
{
    private static PlatformFactory platform;

    private final TextCallback browser;

    private PlatformFactory(TextCallback browser)
    {
        this.browser = browser;
    }

    public static synchronized PlatformFactory getPlatform()
    {
        if (platform == null)
        {
            platform = new PlatformFactory(createBrowser());
        }
        return platform;
    }

    private static TextCallback createBrowser()
    {
        if (PokerClientApp.isApplet())
        {
            return new BrowserLauncher3();
        }
        if (BrowserLauncher.isUnix())
        {
            return new LinuxBrowserControl();
        }
        return new TextCallback()
        {
            public void onMessage(String url)
            {
                BrowserLauncher.openUrl(url);
            }
        };
    }

    public void openUrl(String url)
    {
        browser.onMessage(url);
    }
}
