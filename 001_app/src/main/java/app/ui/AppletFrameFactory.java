package app.ui;

import java.awt.Component;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.applet.PokerClientApplet;

/**
 * Puts the lobby into the single applet instead of building a window, so every call returns the
 * same applet object.
 */
public class AppletFrameFactory extends FrameFactory {
  private static final Log LOG = LogFactory.getLog(AppletFrameFactory.class);

  /**
   * @return UI component in a containing Frame.
   */
  @Override
  public Component createFrame() {
    return wrapInFrame(LobbyView.getInstance());
  }

  /**
   * @param component UI component to wrap in appropriate Frame.
   * @return UI component in a containing Frame.
   */
  @Override
  public Component wrapInFrame(Component component) {
    if (component instanceof LobbyView) {
      LobbyView rootLobby = (LobbyView) component;
      PokerClientApplet applet = PokerClientApplet.getInstance();
      applet.setJMenuBar(rootLobby.getMenuBar());
      applet.setContentPane(rootLobby);
      applet.swapComponent(component);

      return applet;
    } else {
      // Only a LobbyView can be hosted; anything else is logged and the caller gets null.
      LOG.error("Could not create frame for Component: " + component);
    }
    return null;
  }
}
