package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.AffineTransform;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Container component for community card mode, showing the community cards and the name of a
 * tournament table.
 */
public class CommunityCardsPanel extends IconPanel
                                 implements Observer, TableView, PaintHandler {

  private static final Log log = LogFactory.getLog(CommunityCardsPanel.class);

  /**
   * The underlying model/structure that stores information concerning the game currently hosted on
   * the displayed table
   */
  private GameTypeRules table = null;

  /** Formatter shared with the seat panel. */
  private HandText tableModel = new HandText();

  /** The view of the community cards. */
  private IconFactory communityCardsView = null;

  /**
   * The central panel of the table, showing the community cards.
   */
  private DrawablePanel graphicsPanel = null;

  /** Panel for status messages, rendered centrally */
  private JPanel infoPanel;

  /** The name label at the top of the table */
  private JLabel topNameLabel;

  /** The name label at the bottom of the table, drawn rotated */
  private JLabel bottomNameLabel;

  /** Source of the table name */
  private ClockInfo tableState;

  /**
   * The seat panel for community card mode.
   */
  private GameState cardView;

  /**
   * A font that is used as a pattern for sizing the actual font used
   */
  private Font prototypeFont = null;

  /**
   * The font fitted to the current table name by {@link #fitFont(String,Graphics)}.
   */
  private Font currentFont = null;

  /**
   * Last mouse position in screen coordinates while a drag is in progress; null when no drag is
   * running.
   */
  private Point dragOffset = null;

  /** Constructor */
  public CommunityCardsPanel() {
    super();
    initialize();
  }

  /**
   * Returns the central panel of the table, creating it on first use.
   */
  public DrawablePanel getBettingPanel() {

    // Created lazily; if creation throws, the error is logged, null is returned and the next call
    // tries again.
    if (graphicsPanel == null) {

      try {

        graphicsPanel = new DrawablePanel();

        graphicsPanel.setName("GraphicsPanel");

        graphicsPanel.setBounds(615, 650, 93, 42);

        // The later call wins, so the panel covers this component's whole area. That is 1024x768
        // when called from initialize, because setSize runs first there.
        graphicsPanel.setBounds(0, 0, getWidth(), getHeight());

      } catch (Throwable e) {

        logException(e);
      }
    }

    return graphicsPanel;
  }

  public GameState getSeatPanel() {

    if (cardView == null) {

      cardView = new GameState(0, tableModel, LayoutMode.COMMUNITY_CARD_VIEW);
    }

    return cardView;
  }

  private void initialize() {

    try {

      setName("CommunityCardsPanel");

      setOpaque(false);

      // Without a layout manager, every child is placed by its own setBounds or setLocation.
      setLayout(null);

      setBackground(java.awt.Color.black);

      final String imageURL = "/ui/graphics/communityCardMode/table.jpg";

      setIcon(new ImageIcon(BrandingResources.getInstance().findExtResource(
          imageURL)));

      // The size must be set before getBettingPanel, which copies the current width and height
      // into the central panel.
      setSize(1024, 768);

      setPreferredSize(getSize());

      DrawablePanel graphicsPanel = getBettingPanel();

      add(graphicsPanel, graphicsPanel.getName());

      JLabel topName = getTopNameLabel();

      add(topName, topName.getName());

      JLabel bottomName = getBottomNameLabel();

      add(bottomName, bottomName.getName());

      // Must run before any refreshTableName, since fitFont starts from prototypeFont.
      loadFont();

      initListeners();

    } catch (Throwable e) {

      logException(e);
    }
  }

  private void initListeners() {

    addMouseMotionListener(new MouseMotionAdapter() {
      /*
       * (non-Javadoc)
       * @see java.awt.event.MouseMotionAdapter#mouseDragged(java.awt.event.MouseEvent)
       */
      public void mouseDragged(MouseEvent e) {
        // Each drag event moves the window by the distance since the previous event. For example,
        // (100,100) to (105,98) moves it by (5,-2). Then the reference point is updated.
        if (dragOffset != null) {
          Point p1 = e.getPoint();
          SwingUtilities.convertPointToScreen(p1, CommunityCardsPanel.this);
          int offsetX = (int) (p1.getX() - dragOffset.getX());
          int offsetY = (int) (p1.getY() - dragOffset.getY());

          Window windowComponent = SwingUtilities.windowForComponent(CommunityCardsPanel.this);
          if (windowComponent != null) {
            Point location = windowComponent.getLocation();
            location.translate(offsetX, offsetY);
            windowComponent.setLocation(location);
          }

          dragOffset = p1;
        }
      }

    });

    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // A drag starts only when the panel sits inside a window; otherwise there is nothing to
        // move.
        if (dragOffset == null
            && SwingUtilities.windowForComponent(CommunityCardsPanel.this) != null) {
          dragOffset = e.getPoint();
          SwingUtilities.convertPointToScreen(dragOffset, CommunityCardsPanel.this);
        }
      }

      public void mouseReleased(MouseEvent e) {
        dragOffset = null;
      }
    });

  }

  private void loadFont() {

    GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();

    Set installedFonts = new HashSet(Arrays.asList(env.getAvailableFontFamilyNames()));

    // The first installed family wins; the sizes differ per family and are only a starting point
    // that fitFont shrinks.
    if (installedFonts.contains("Myriad")) {

      prototypeFont = new Font("Myriad", Font.BOLD, 80);

    }

    else if (installedFonts.contains("Verdana")) {

      prototypeFont = new Font("Verdana", Font.BOLD, 70);

    }

    else {

      prototypeFont = new Font("Arial", Font.BOLD, 78);

    }

    log.info("Using " + prototypeFont.getName()

        + " as a prototype for rendering texts on " + this.getClass().getSimpleName());
  }

  private JLabel getTopNameLabel() {

    if (topNameLabel == null) {

      topNameLabel = new JLabel() {

        private boolean rotated = false;

        public void paintComponent(Graphics g) {

          Graphics2D g2 = (Graphics2D) g;

          RenderingHints hints = g2.getRenderingHints();
          g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

          if (rotated) {

            AffineTransform af = g2.getTransform();

            double h = getSize().getHeight(), w = getSize().getWidth();

            // Translating to the centre, rotating by pi and translating back turns the text upside
            // down in place, inside the label bounds.
            g2.translate(w / 2, h / 2);

            g2.rotate(Math.PI);

            g2.translate(-w / 2, -h / 2);

            super.paintComponent(g2);

            // Restores the transform so the label's children and later painting are not rotated.
            g2.setTransform(af);
          }

          else super.paintComponent(g2);

          // Restores the caller's hints so text antialiasing stays limited to this label.
          g2.setRenderingHints(hints);
        }
      };

      topNameLabel.setName("topTableNameLabel");

      topNameLabel.setForeground(Color.WHITE);

      topNameLabel.setHorizontalAlignment(SwingConstants.CENTER);

      topNameLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    }

    return topNameLabel;
  }

  private JLabel getBottomNameLabel() {

    if (bottomNameLabel == null) {

      bottomNameLabel = new JLabel() {

        // Always true, so the bottom label is drawn upside down.
        private boolean rotated = true;

        public void paintComponent(Graphics g) {

          Graphics2D g2 = (Graphics2D) g;

          RenderingHints hints = g2.getRenderingHints();
          g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

          if (rotated) {

            AffineTransform af = g2.getTransform();

            double h = getSize().getHeight(), w = getSize().getWidth();

            g2.translate(w / 2, h / 2);

            g2.rotate(Math.PI);

            g2.translate(-w / 2, -h / 2);

            super.paintComponent(g2);

            g2.setTransform(af);
          }

          else super.paintComponent(g2);

          g2.setRenderingHints(hints);
        }

      };

      bottomNameLabel.setName("bottomTableNameLabel");

      bottomNameLabel.setForeground(Color.WHITE);

      bottomNameLabel.setHorizontalAlignment(SwingConstants.CENTER);

      bottomNameLabel.setVerticalAlignment(SwingConstants.BOTTOM);

    }

    return bottomNameLabel;
  }

  public void updateTable(int[] args0, Amount2[] args1, int args2, int args3,
      int args4, int args5) {
    // not used
  }

  /**
   * Requires setClock to have set tableState, whose info must be a NamedValue, and needs a
   * displayable component, because getGraphics returns null otherwise.
   */
  private void refreshTableName() {

    // determine #
    String str = ((NamedValue) tableState.info).getName();

    str = formatTableName(str);

    this.topNameLabel.setText(str);

    this.bottomNameLabel.setText(str);

    // fitFont must run before layoutNameLabels, which measures currentFont.
    Graphics g = getGraphics();

    // check if the string fits into our space
    fitFont(str, g);

    // let font metrics determine the top and bottom offsets of labels
    layoutNameLabels(g);

  }

  /**
   * Returns the short form of a table name in order to make it fit into a single-line label: names
   * starting with "Tournament Table" lose that prefix and are shortened further.
   */
  private String formatTableName(String str) {

    final String prefix = "Tournament Table";

    if (str.startsWith(prefix)) {

      // "Tournament Table X" becomes "X" before the second-last-word step.
      str = str.substring(prefix.length()).trim();

      str = StringHelper.removeSecondLastWord(str);

    }

    return str;
  }

  /**
   * Positions the top and bottom name labels. Relies on the actual font used to render the table name.
   * 
   * @param g
   *          the <code>Graphics</code> context to be used for any font calculations involved with formatting the text.
   */
  private void layoutNameLabels(Graphics g) {

    int ascent = measureAscent(g, currentFont);

    int width = getWidth();

    int height = getHeight();

    topNameLabel.setSize(width, ascent);

    topNameLabel.setLocation(0, 60);

    bottomNameLabel.setSize(width, ascent);

    // Both labels are 60px from their edge. With height 768 and ascent 60, the bottom label starts
    // at y=648.
    bottomNameLabel.setLocation(0, height - ascent - 60); // symmetric placement

  }

  private void fitFont(String str, Graphics g) {

    // Starts again from the prototype each time, so a shorter name can grow back.
    this.currentFont = prototypeFont;

    int widthLimit = getWidth() - 20; // leave a 10px wide safety margin

    // try to reduce font-size until string fits in alloted width
    while (measureWidth(g, currentFont, str) > widthLimit) {

      // Shrinks by 5% per step until the name fits. With a width of 1024 the limit is 1004; 80pt
      // becomes 76, then 72.2.
      this.currentFont = currentFont.deriveFont(this.currentFont.getSize2D() * 0.95f);
      log.debug("Shrinking font to " + currentFont.getSize2D());
    }

    this.topNameLabel.setFont(currentFont);

    this.bottomNameLabel.setFont(currentFont);

  }

  private int measureWidth(Graphics g, Font font, String str) {

    return g.getFontMetrics(font).stringWidth(str);
  }

  private int measureAscent(Graphics g, Font font) {

    return g.getFontMetrics(font).getAscent();
  }

  public void addPlayer(StyledText player) {

    // not used
  }

  public void removePlayer(StyledText player) {

    // not used
  }

  public void updatePlayer(StyledText player) {

    // not used
  }

  public void setCountdown(TableMessage args0, long args1) {

    // not used
  }

  public void resetView() {

    // not used
  }

  public void showAction(TournamentTimer args0, long args1) {

    // not used
  }

  public void setSeatState(boolean args0, SeatInfo2 args1) {

    // not used
  }

  public void refreshView() {

    // not used
  }

  public void clearBoard() {

    // not used
  }

  public void disposeView() {

    // not used
  }

  public void setSeatIndex(int args0) {

    // not used
  }

  public int getSeatIndex() {

    return -1;
  }

  public void setGameInfo(TableSettings args0) {

    // not used
  }

  public void clearChat() {

    // not used
  }

  public void appendChat(String args0) {

    // not used
  }

  /**
   * Leaves this mode by disposing the encapsulating frame window.
   */
  public boolean confirm(boolean args0) {

    ((Frame) getTopLevelAncestor()).dispose();

    return true;
  }

  public void addCard(Amount2 card) {

    // not used

  }

  public void setHoleCards(Amount2 card0, Amount2 card1) {

    // not used

  }

  public boolean isActive() {

    return false;
  }

  public void setClock(ClockInfo clock) {

    // Must be set before refreshTableName, which reads the name from it.
    this.tableState = clock;

    // the board cards dealt onto the central panel
    TableEventHandler animator = new TableEventHandler(getBettingPanel(), clock.getState());
    // The same handler feeds the central panel and receives the clock's events.
    getBettingPanel().setAnimations(animator.getResult());
    clock.setAnimator(animator);

    // refresh the position and size of table name markers
    refreshTableName();
  }

  public void setStatus(GameTypeRules status) {

    table = status; // keep copy of table state

    // The table is stored first, because the following lines read from it.
    tableModel.setWithPrefix(this.table.isBlindsEnabled());

    // reset community cards
    communityCardsView = new IconFactory(this.table.getGameType(), LayoutMode.COMMUNITY_CARD_VIEW);

    // set up view for community cards
    getBettingPanel().setHeader(communityCardsView);

    // The header view was replaced, so layout and painting are redone.
    revalidate();

    repaint();
  }

  public void update(Observable subject, Object message) {

    if (subject instanceof ConnectionStatusObservable) {

      ConnectionStatusObservable status = (ConnectionStatusObservable) subject;

      // This captures the status at notification time; the timer task acts only if it is unchanged
      // one second later, so short-lived changes are ignored.
      final int expectedStatus = status.getStatus();

      ActionListener task = new ActionListener() {
        public void actionPerformed(ActionEvent evt) {

          if (status.getStatus() == expectedStatus) {

            JPanel panel = getInfoPanel();

            if (panel.getParent() != CommunityCardsPanel.this) {
              // Index 0 puts the banner at the front of the z-order, above the central panel.
              add(panel, 0);
            }

            // Centred horizontally at y=185; for example, a 400px panel in a 1024px width gives
            // x=312.
            panel.setLocation((getWidth() / 2) - (panel.getWidth() / 2), 185);

            // The banner is shown only for status 3 and hidden for any other status.
            panel.setVisible(expectedStatus == 3);
          }
        }
      };

      // show or hide the info panel after one second if the status is still the same
      Timer timer = new Timer(1000, task);

      // Fires once, on the event dispatch thread.
      timer.setRepeats(false);

      timer.start();
    }

  }

  /**
   * The panel for status messages, created on first use.
   */
  private JPanel getInfoPanel() {
    // If creation fails, the error is logged and null is returned; the next call tries again.
    if (infoPanel == null) {
      try {
        String msg = Messages5.getMessage("TableViewCommunityCards.0");
        infoPanel = new ColorBanner(msg, 400, 25);

      } catch (Throwable exc) {
        logException(exc);
      }
    }
    return infoPanel;
  }

  /*
   * Helper method to log exceptions.
   */
  private void logException(Throwable exc) {
    log.error("Exception in  " + getClass().getName() + " : " + exc, exc);
  }

  /**
   * Repaints the given region of the source component.
   * 
   * @param x
   *          The X position of the rectangular region
   * @param y
   *          The Y position of the rectangular region
   * @param width
   *          The width of the rectangular region.
   * @param height
   *          The height of the rectangular region.
   * @param source
   *          The component to repaint
   */
  public void paintRegion(int x, int y, int width, int height, Component source) {

    source.repaint(x, y, width, height);

  }

  public static Point getDragOffset(CommunityCardsPanel panel) {
    return panel.dragOffset;
  }

  public static Point setDragOffset(CommunityCardsPanel panel, Point offset) {
    // Returns the value just assigned.
    return panel.dragOffset = offset;
  }

  public static JPanel infoPanelOf(CommunityCardsPanel panel) {
    return panel.getInfoPanel();
  }
}
