package app.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Puts the lobby into a window of its own when the client runs stand-alone; AppletFrameFactory puts it into
 * the applet.
 */
public class FrameFactory {

  /**
   * @return the lobby in its frame.
   */
  public Component createFrame() {
    return wrapInFrame(LobbyView.getInstance());
  }

  /**
   * @param component the lobby to put into a frame.
   * @return the frame, with the lobby's menu bar.
   */
  public Component wrapInFrame(Component component) {
    JFrame frame = new JFrame(BrandingResources.getBrandingTitle());
    frame.setIconImage(new ImageIcon(ResourceLoader.getInstance().getResourceUrl("/ui/graphics/appicon.gif")).getImage());
    if (component instanceof LobbyView) {
      frame.setJMenuBar(((LobbyView) component).getMenuBar());
    }
    frame.setContentPane((Container) component);
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.setResizable(false);
    frame.pack();
    frame.setLocationRelativeTo(null);
    return frame;
  }
}
