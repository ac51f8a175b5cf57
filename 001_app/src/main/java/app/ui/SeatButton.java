package app.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;

/**
 * Button showing one seat of a table.
 */
public class SeatButton extends ConfiguredButton {

  private static final String emptyText = UiMessages
      .getMessage("SeatButton.3");

  private static Font rankFont = new Font("dialog", Font.BOLD, 10);

  private static final String waitingText = UiMessages
      .getMessage("SeatButton.4");

  private static final Color turnColor = StyleKey
      .colorOf(StyleKey.TABLE_SEAT_BUTTON_AWAY_COLOR);

  private static final Color highlightColor = StyleKey
      .colorOf(StyleKey.TABLE_SEAT_BUTTON_MARKED_COLOR);

  private static final Color textColor = StyleKey
      .colorOf(StyleKey.TABLE_SEAT_BUTTON_NORMAL_FOREGROUND);

  private Icon turnIcon = null;

  private Icon outOfTurnIcon = null;

  private boolean listening = false;

  private SeatMouseListener mouseHandler = null;

  private boolean inTurn = false;

  private Seat seatState = null;

  private PositionPanel popup = null;

  private ActionTextFormatter cardRenderer = null;

  private int position = 0;

  private boolean dimmed = false;

  /**
   * Used for seats with status 2 whose player is not sitting in.
   */
  private final AlphaComposite dimComposite = AlphaComposite.getInstance(
      AlphaComposite.SRC_OVER, 0.65f);

  /**
   * Lighter fade, used when setDimmed(true) was called.
   */
  private final AlphaComposite fadedComposite = AlphaComposite.getInstance(
      AlphaComposite.SRC_OVER, 0.82f);

  /** Constructor */
  public SeatButton() {
    super();
    initButton();
  }

  public JToolTip createToolTip() {
    PlainToolTip tip = new PlainToolTip();
    tip.setComponent(this);

    TooltipStyler.applyTooltipColors(tip);

    return tip;
  }

  private Icon getTurnIcon() {
    if (turnIcon == null)
      turnIcon = ResourceLoader.getInstance().getIcon(
          "/ui/graphics/seatinturn.gif");

    return turnIcon;
  }

  private SeatMouseListener getMouseHandler() {
    if (mouseHandler == null)
      mouseHandler = new SeatMouseListener(this);

    return mouseHandler;
  }

  private Icon getOutOfTurnIcon() {
    if (outOfTurnIcon == null)
      outOfTurnIcon = ResourceLoader.getInstance().getIcon(
          "/ui/graphics/seatoutofturn.gif");

    return outOfTurnIcon;
  }

  /**
   * Returns the position on the table of this seat.
   */
  public int getPosition() {
    return position;
  }

  private void showPopup(boolean value) {
    if (popup != null)
      popup.setVisible(value);
  }

  /**
   * Initializes the UI of this button.
   */
  private void initButton() {
    setName("SeatButton");
    setRolloverIcon(ResourceLoader.getInstance().getIcon(
        "/ui/graphics/seatover.gif"));
    setFocusPainted(false);
    setHorizontalTextPosition(SwingConstants.CENTER);
    setSize(86, 40);
    setMargin(ZeroInsets.EMPTY_INSETS);
    setOpaque(false);
    setText("");
    setForeground(textColor);
    setBorderPainted(false);
    setContentAreaFilled(false);
    loadIcons();
    Icon icon = getIcon();
    // The size is replaced by the icon's dimensions, which overrides 86x40. loadIcons must run
    // first, or getIcon would be null here.
    setSize(icon.getIconWidth(), icon.getIconHeight());
    updateMouseListener();
  }

  /**
   * Overridden so that the button never takes focus.
   */
  public boolean isFocusable() {
    return false;
  }

  /**
   * Returns true if this seat is currently in turn.
   */
  private boolean isInTurn() {
    return inTurn;
  }

  /**
   * Returns true if this seat should be drawn in a disabled state.
   */
  public boolean isActive() {
    // Returns the flag set by setDimmed.
    return dimmed;
  }

  /**
   * Paints the button and its contents.
   */
  public void paintComponent(Graphics _g) {
    // Without seat data, only the plain button is painted.
    if (seatState == null) {
      super.paintComponent(_g);
      return;
    }

    // This check runs before the dimmed flag, so the heavier fade wins when both apply.
    if (seatState.getStatus() == 2 && !seatState.isSittingIn())
      paintDimmed(_g);
    else
      paintSeat(_g);

  }

  /**
   * Paints the seat using the <code>dimComposite</code> compositing style;
   * this is used for seats with status 2 whose player is not sitting in.
   */
  private void paintDimmed(Graphics g) {
    paintWithComposite(g, dimComposite);
  }

  /**
   * Paints the seat, faded if it is dimmed.
   */
  private void paintSeat(Graphics g) {
    if (isActive())
      paintWithComposite(g, fadedComposite);
    else {
      super.paintComponent(g);
      paintContents((Graphics2D) g);
    }
  }

  private void fitFont(String str, Graphics2D g) {
    Font trialFont = g.getFont();
    // Shrinks by 5% until the text plus 8px fits, matching the 4px border on each side. An
    // 86px-wide button allows 78px of text.
    while (measureWidth(g, trialFont, str) + 8 > getWidth()) {
      trialFont = trialFont.deriveFont(trialFont.getSize2D() * 0.95f);
    }
    g.setFont(trialFont);
  }

  private int measureWidth(Graphics g, Font font, String str) {
    return g.getFontMetrics(font).stringWidth(str);
  }

  /**
   * Paints the contents of this button
   */
  private void paintContents(Graphics2D g) {
    int width = getWidth();
    int border = 4;
    // The clip stays set on this Graphics for the rest of the painting.
    g.setClip(new Rectangle(border, border, getWidth() - 2 * border,
        getHeight() - 2 * border));

    switch (seatState.getStatus()) {
    case 0:
      g.setColor(getForeground());

      String mess = emptyText;
      // No empty-seat text is drawn when getMaxSeats() is 2.
      if (seatState.getMaxSeats() != 2) {
        fitFont(mess, g);
        g.drawString(mess,
            (width - g.getFontMetrics().stringWidth(mess) - 1) / 2, 25);
      }
      break;

    case 1:
      g.setColor(getForeground());
      String status = UiMessages.getMessage("SeatButton.9");
      String player = seatState.getPlayerName();
      int length = Math.max(status.length(), player.length());
      // The font is fitted to the string with more characters, and both lines then use it.
      fitFont(status.length() > player.length() ? status : player, g);
      g.drawString(status, (width - g.getFontMetrics().stringWidth(status) - 1)
          / 2, 16);
      g.drawString(player, (width - g.getFontMetrics().stringWidth(player) - 1)
          / 2, 32);
      break;

    case 2:
    case 3:
      // Render the player name and amount of money remaining
      if (seatState.isSitOut())
        g.setColor(highlightColor);
      else if (seatState.isDealer())
        g.setColor(turnColor);
      else
        g.setColor(getForeground());

      if (seatState.getRank() > 0) {
        Font oldFont = g.getFont();
        g.setFont(rankFont);
        int rank = seatState.getRank();
        // At most four markers, 7px apart, leftwards from 10px before the right edge. Rank 3 draws
        // at width-10, width-17 and width-24.
        if (rank > 4)
          rank = 4;
        for (int i = 0; i < rank; i++) {
          g.drawString("R", width - 10 - i * 7, getHeight() - 4);
        }
        // Restored so that fitFont below starts from the button's font, not rankFont.
        g.setFont(oldFont);
      }

      if (seatState.getOccupant() != null) {

        List strings = cardRenderer.describeAction(seatState.getOccupant(),
            true);
        // describeAction must return at least one string; only the first two are drawn, and the
        // font is fitted to the first.
        String string1 = (String) strings.get(0);
        String string2 = "";
        fitFont(string1, g);
        if (strings.size() == 2)
          string2 = (String) strings.get(1);

        if (strings.size() == 1) {
          g.drawString(string1,
              (width - g.getFontMetrics().stringWidth(string1) - 1) / 2, 25);
        } else {
          g.drawString(string1,
              (width - g.getFontMetrics().stringWidth(string1) - 1) / 2, 16);
          g.drawString(string2,
              (width - g.getFontMetrics().stringWidth(string2) - 1) / 2, 32);
        }
      }

      else {
        String betOrFold = null;

        if (seatState.isFolded())
          betOrFold = waitingText;
        else {
          // Format option 3 instead of 0 applies only when getMaxSeats() is 1 and the bet is under
          // 10 whole dollars.
          boolean shouldAddAllin = seatState.getMaxSeats() == 1
              && seatState.getCurrentBet().isLessThan(Amount2.fromWholeDollars(10));
          betOrFold = cardRenderer.formatAmountSimple(
              seatState.getCurrentBet(), shouldAddAllin ? 3 : 0);
        }

        // Status 3 shows its amount in parentheses.
        if (seatState.getStatus() == 3)
          betOrFold = "(" + betOrFold + ")";

        g.drawString(seatState.getPlayerName(), 5, 16);
        g.drawString(betOrFold, 5, 32);

      }

    }

  }

  /**
   * Paints the contents of this button using the specified composite style.
   */
  private void paintWithComposite(Graphics g, AlphaComposite dimComposite) {
    Graphics2D g2d = (Graphics2D) g;
    // Saved and restored so later painting on this Graphics is not faded.
    Composite savedComposite = g2d.getComposite();
    g2d.setComposite(dimComposite);
    super.paintComponent(g2d);
    paintContents(g2d);
    g2d.setComposite(savedComposite);
  }

  public void loadIcons() {
    setDisabledIcon(ResourceLoader.getInstance().getIcon(
        "/ui/graphics/seatoutofturn.gif"));

    setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/seat.gif"));
  }

  /**
   * Overridden to add and remove the mouse listener as necessary
   */
  public void setEnabled(boolean value) {
    super.setEnabled(value);
    updateMouseListener();
  }

  /**
   * Sets whether this seat button is currently in turn.
   */
  public void setInTurn(boolean value) {
    // Nothing changes when the value is the same. The chosen icon serves both the enabled and
    // disabled states.
    if (inTurn != value) {
      inTurn = value;

      Icon icon = null;

      if (value)
        icon = getTurnIcon();
      else
        icon = getOutOfTurnIcon();

      if (popup != null)
        popup.setVisible(value);

      this.setIcon(icon);
      this.setDisabledIcon(icon);
    }

  }

  /**
   * Sets the position of this button's seat.
   */
  public void setPosition(int val) {
    int oldPosition = position;
    position = val;
    // No event is fired when the old and new positions are equal.
    firePropertyChange("position", new Integer(oldPosition), new Integer(val));
  }

  /**
   * Sets the structure that backs this seat button.
   */
  public void setSeatState(Seat value) {
    seatState = value;
  }

  public void setCardSource(HandText source) {
    // A new formatter on every call. It must be set before a seat with status 2 or 3 is painted.
    this.cardRenderer = new ActionTextFormatter(source);
  }

  /**
   * Sets the panel shown for this seat. While the button is disabled, the
   * panel is visible only if the seat is in turn.
   */
  public void setPopup(PositionPanel panel) {
    this.popup = panel;
    // While disabled, no mouse listener is attached, so visibility follows the turn state instead
    // of hovering.
    if (!isEnabled()) {
      if (this.popup != null)
        this.popup.setVisible(isInTurn());
    }
  }

  /**
   * Sets whether this seat button should be drawn in a disabled state.
   */
  public void setDimmed(boolean dimmed) {
    this.dimmed = dimmed;
  }

  /**
   * Adds or removes a mouse listener depending on enabled state.
   */
  private void updateMouseListener() {
    if (isEnabled()) {
      // The listening flag keeps the shared listener from being added twice or removed when
      // absent.
      if (!listening) {
        addMouseListener(getMouseHandler());
        listening = true;
      }

    } else {
      if (listening) {
        removeMouseListener(getMouseHandler());
        listening = false;
      }
      if (this.popup != null) {
        this.popup.setVisible(this.isInTurn());
      }
    }
  }

  /** Shows or hides the popup of the given button. */
  public static void setSeatPopup(SeatButton button, boolean value) {
    button.showPopup(value);
  }

}
