package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Describes action of a single player (e.g. {@link #FOLD} or {@link #RAISE}).
 */
public class PlayerAction {
  /**
   * Action ids are stored in the low six bits of the wire header, so encodable ids are 0 to 63.
   */
  private final int actionId;
  private final Amount2 playerAmount;
  private final Amount2 extraAmount;
  private final int discardedCards;
  private final boolean anteFlag;

  /**
   * Creates new action with specified {@link #getActionId() actionId}. See table below for a list
   * of valid action ids.
   * 
   * <table> <tr><th>actionId</th><th>Description</th></tr>
   * <tr><td>{@link #FOLD}</td>           <td>Fold. </td></tr>
   * <tr><td>{@link #CHECK}</td>      <td>Checks. </td></tr>
   * <tr><td>{@link #SMALLBLIND}</td> <td>Pays small blind. </td></tr>
   * <tr><td>{@link #BIGBLIND}</td>   <td>Pays big blind. </td></tr>
   * <tr><td>{@link #HEADSUP}</td>   <td>Pays small and big blind. </td></tr>
   * <tr><td>{@link #ALLIN}</td>      <td>All in. </td></tr>
   * <tr><td>{@link #MUCKCARDS}</td>  <td>Muck own cards. </td></tr>
   * <tr><td>{@link #SHOWCARDS}</td>  <td>Show own cards. </td></tr>
   * <tr><td>{@link #JACKPOT}</td>    <td>JACKPOT bonus. </td></tr>
   * <tr><td>{@link #SITOUT}</td>     <td>Sit out. </td></tr>
   * <tr><td>{@link #DISCONNECTED}</td>     <td>Disconnected. </td></tr>
   * <tr><td>{@link #SELECT_NONE}</td>   <td>No visual action was selected. </td></tr>
   * <tr><td>{@link #SELECT_FOLD}</td>   <td>Fold was selected. </td></tr>
   * <tr><td>{@link #SELECT_FOLDCHECK}</td>   <td>Fold/Check was selected. </td></tr>
   * <tr><td>{@link #SELECT_CHECK}</td>   <td>Check was selected. </td></tr>
   * <tr><td>{@link #SELECT_CALL}</td>   <td>Call was selected. </td></tr>
   * <tr><td>{@link #SELECT_BET}</td>   <td>Bet was selected. </td></tr>
   * <tr><td>{@link #SELECT_RAISE}</td>   <td>Raise was selected. </td></tr>
   * <tr><td>{@link #SELECT_ALLIN}</td>   <td>All In was selected. </td></tr>
   * <tr><td>{@link #SELECT_DISCARD}</td>   <td>Discard was selected. </td></tr>
   * </table>
   */
  public PlayerAction(int actionId)
  {

    // Negative ids such as DISCONNECTED are accepted in memory, but write() refuses to encode
    // them.
    checkRange("actionId", actionId, -3, 63);

    this.actionId = actionId;
    playerAmount = null;
    extraAmount = null;
    // -1 means no discard count. toString omits it, and write only sends a count for the discard
    // ids.
    discardedCards = -1;
    anteFlag = false;
  }

  /** DISCARD special constructor **/

  public PlayerAction(int actionId, int discardedCards) {

    checkRange("actionId", actionId, -3, 63);
    // The count is written as a single unsigned byte, hence 0 to 255.
    checkRange("discardedCards", discardedCards, 0, 255);

    this.actionId = actionId;
    this.discardedCards = discardedCards;

    playerAmount = null;
    extraAmount = null;
    anteFlag = false;
  }

  /**
   * Creates new action with specified {@link #getActionId() actionId} and {@link #getPlayerAmount()
   * playerAmount}. See table below for a list of valid action ids.
   * 
   * <table> <tr><th>actionId</th><th>Description</th></tr>
   * <tr><td>{@link #FOLD}</td>           <td>Fold. </td></tr>
   * <tr><td>{@link #CHECK}</td>      <td>Checks. </td></tr>
   * <tr><td>{@link #SMALLBLIND}</td> <td>Pays small blind. </td></tr>
   * <tr><td>{@link #BIGBLIND}</td>   <td>Pays big blind. </td></tr>
   * <tr><td>{@link #HEADSUP}</td>   <td>Pays small and big blind. </td></tr>
   * <tr><td>{@link #ALLIN}</td>      <td>All in. </td></tr>
   * <tr><td>{@link #MUCKCARDS}</td>  <td>Muck own cards. </td></tr>
   * <tr><td>{@link #SHOWCARDS}</td>  <td>Show own cards. </td></tr>
   * <tr><td>{@link #JACKPOT}</td>    <td>JACKPOT bonus. </td></tr>
   * <tr><td>{@link #SITOUT}</td>     <td>Sit out. </td></tr>
   * <tr><td>{@link #DISCONNECTED}</td>     <td>Disconnected. </td></tr>
   * <tr><td>{@link #SELECT_NONE}</td>   <td>No visual action was selected. </td></tr>
   * <tr><td>{@link #SELECT_CHECK}</td>   <td>Check was selected. </td></tr>
   * <tr><td>{@link #SELECT_CALL}</td>   <td>Call was selected. </td></tr>
   * <tr><td>{@link #SELECT_BET}</td>   <td>Bet was selected. </td></tr>
   * <tr><td>{@link #SELECT_RAISE}</td>   <td>Raise was selected. </td></tr>
   * <tr><td>{@link #SELECT_ALLIN}</td>   <td>All In was selected. </td></tr>
   * <tr><td>{@link #SELECT_DISCARD}</td>   <td>Discard was selected. </td></tr>
   * </table>
   */
  public PlayerAction(int actionId, Amount2 amount) {
    checkRange("actionId", actionId, -3, 63);
    checkAmountRange("playerAmount", amount, Amount2.ZERO, Amount2.BIG);

    this.actionId = actionId;
    playerAmount = amount;
    extraAmount = null;
    discardedCards = -1;
    anteFlag = false;
  }

  /**
   * Creates new ANTE action.
   *
   * @param playerAmount player ante amount.
   */
  public PlayerAction(int actionId, final Amount2 playerAmount, boolean anteMode) {
    // This constructor accepts only ANTE; any other id throws IllegalArgumentException.
    checkRange("actionId", actionId, ANTE, ANTE);
    checkAmountRange("playerAmount", playerAmount, Amount2.ZERO, Amount2.BIG);

    this.actionId = actionId;
    this.playerAmount = playerAmount;
    this.anteFlag = anteMode;

    extraAmount = null;
    discardedCards = -1;
  }

  /**
   * Creates new action from the specified data stream.
   */
  public PlayerAction(DataInputStream playerActionDataInputStream) throws IOException {
    // Header layout: bit 7 means a player amount follows, bit 6 means an extra amount follows, and
    // bits 0-5 hold the action id. For example, 0xC6 carries both amounts and id 6 (RAISE).
    int header = playerActionDataInputStream.readUnsignedByte();

    boolean withPlayerAmount = (header & 0x80) != 0;
    boolean withExtraAmount = (header & 0x40) != 0;

    // A masked id is always 0 to 63, so negative ids can never be read from a stream.
    actionId = header & 0x3F;

    if (withPlayerAmount) {
      playerAmount = new Amount2(playerActionDataInputStream);
    } else {
      playerAmount = null;
    }

    if (withExtraAmount) {
      extraAmount = new Amount2(playerActionDataInputStream);
    } else {
      extraAmount = null;
    }

    // The order after the header must mirror write(): player amount, extra amount, discard byte,
    // then the ante flag.
    if (actionId == SELECT_DISCARD || actionId == DISCARD) {
      discardedCards = playerActionDataInputStream.readUnsignedByte();
    } else {
      discardedCards = -1;
    }

    if (actionId == ANTE) {
      anteFlag = playerActionDataInputStream.readBoolean();
    } else {
      anteFlag = false;
    }

    // Validation runs only after all fields have been consumed from the stream.
    checkRange("actionId", actionId, -3, 63);

    if (playerAmount != null) {
      checkAmountRange("playerAmount", playerAmount, Amount2.ZERO, Amount2.BIG);
    }

    if (extraAmount != null) {
      checkAmountRange("extraAmount", extraAmount, Amount2.ZERO, Amount2.BIG);
    }
  }

  /**
   * discardedCards is not compared; hashCode leaves it out as well, so the two stay consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (o instanceof PlayerAction) {
      final PlayerAction pa = (PlayerAction) o;
      return
          this.actionId == pa.actionId &&
              this.anteFlag == pa.anteFlag &&
              (this.playerAmount == null ? pa.playerAmount == null : this.playerAmount.equals(pa.playerAmount))
              &&
              (this.extraAmount == null ? pa.extraAmount == null : this.extraAmount.equals(pa.extraAmount));
    }

    return false;
  }

  /**
   * Returns actionId of this action.
   */
  public int getActionId() {
    return actionId;
  }

  /** Returns number of discarded cards of new discard request. */
  public int getDiscardedCards() {
    return discardedCards;
  }

  /**
   * Returns extraAmount of this action.
   *
   * @return extraAmount of this action or {@link Amount2#ZERO} if this action does not have extraAmount.
   */
  public Amount2 getExtraAmount() {
    // A missing amount reads as ZERO here; use hasExtraAmount to tell the two cases apart.
    if (extraAmount != null) {
      return extraAmount;
    } else {
      return Amount2.ZERO;
    }
  }

  /**
   * Returns playerAmount of this action.
   *
   * @return playerAmount of this action or {@link Amount2#ZERO} if this action does not have playerAmount.
   */
  public Amount2 getPlayerAmount() {
    if (playerAmount != null) {
      return playerAmount;
    } else {
      return Amount2.ZERO;
    }
  }

  /**
   * Returns sum of playerAmount and extraAmount of this action.
   *
   * @return sum of playerAmount and extraAmount of this action.
   */
  public Amount2 getTotalAmount() {
    Amount2 p = getPlayerAmount();
    Amount2 e = getExtraAmount();
    return p.plus(e);
  }

  /**
   * Reports whether this action has extraAmount.
   */
  public boolean hasExtraAmount() {
    return extraAmount != null;
  }

  @Override
  public int hashCode() {
    int result = 17;

    result = 37 * result + actionId;
    result = 37 * result + (anteFlag ? 1 : 0);
    // An absent amount adds nothing to the hash, matching equals, which treats null as equal only
    // to null.
    if (playerAmount != null) {
      result = 37 * result + playerAmount.hashCode();
    }
    if (extraAmount != null) {
      result = 37 * result + extraAmount.hashCode();
    }
    return result;
  }

  /**
   * Reports whether this action has playerAmount.
   */
  public boolean hasPlayerAmount() {
    return playerAmount != null;
  }

  /**
   * Returns "human readable" textual representation of this action.
   */
  @Override
  public String toString() {
    String s = "";
    // An id with no case here, such as 10, leaves the label empty.
    switch (actionId) {
      case NONE:
        s = "NONE";
        break;
      case FOLD:
        s = "FOLD";
        break;
      case CHECK:
        s = "CHECK";
        break;
      case SMALLBLIND:
        s = "SMALLBLIND";
        break;
      case BIGBLIND:
        s = "BIGBLIND";
        break;
      case HEADSUP:
        s = "SMALLANDBIGBLIND";
        break;
      case ALLIN:
        s = "ALLIN";
        break;

      case MUCKCARDS:
        s = "MUCKCARDS";
        break;
      case SHOWCARDS:
        s = "SHOWCARDS";
        break;

      case OHL_SHOW_HIGH_CARDS:
        s = "SHOW_HIGH_CARDS";
        break;
      case OHL_SHOW_LOW_CARDS:
        s = "SHOW_LOW_CARDS";
        break;
      case OHL_MUCK_HIGH_CARDS:
        s = "MUCK_HIGH_CARDS";
        break;
      case OHL_MUCK_LOW_CARDS:
        s = "MUCK_LOW_CARDS";
        break;

      case CALL:
        s = "CALL";
        break;
      case RAISE:
        s = "RAISE";
        break;

      case BET:
        s = "BET";
        break;

      case ANTE:
        s = "ANTE";
        break;
      case BRINGIN:
        s = "BRINGIN";
        break;

      case SELECT_CHECK:
        s = "SELECT_CHECK";
        break;
      case SELECT_CALL:
        s = "SELECT_CALL";
        break;
      case SELECT_RAISE:
        s = "SELECT_RAISE";
        break;
      case SELECT_BET:
        s = "SELECT_BET";
        break;
      case SELECT_ALLIN:
        s = "SELECT_ALLIN";
        break;
      case SELECT_FOLD:
        s = "SELECT_FOLD";
        break;
      case SELECT_NONE:
        s = "SELECT_NONE";
        break;
      case SELECT_FOLDCHECK:
        s = "SELECT_FOLDCHECK";
        break;

      case DISCONNECTED:
        s = "DISCONNECTED";
        break;
      case SITOUT:
        s = "SITOUT";
        break;
      case JACKPOT:
        s = "JACKPOT";
        break;
      case DISCARD:
        s = "DISCARD";
        break;
      case SELECT_DISCARD:
        s = "SELECT_DISCARD";
        break;
    }
    if (hasPlayerAmount()) {
      s += "(" + playerAmount;
      // The extra amount is printed only when a player amount is also present.
      if (hasExtraAmount()) {
        s += ", " + extraAmount;
      }
      s += ")";
    }


    if (discardedCards != -1) {
      s += "( discarded = " + discardedCards + ")";
    }

    return s;
  }

  private void checkRange(String name, int value, int min, int max) {
    if (value < min) {
      throw new IllegalArgumentException(name + " " + value + " is less than " + min);
    }
    if (value > max) {
      throw new IllegalArgumentException(name + " " + value + " is greater than " + max);
    }
  }

  private void checkAmountRange(String name, Amount2 value, Amount2 min, Amount2 max) {
    if (Amount2.lessThan(value, min)) {
      throw new IllegalArgumentException(name + " " + value + " is less than " + min);
    }

    if (Amount2.greaterThan(value, max)) {
      throw new IllegalArgumentException(name + " " + value + " is greater than " +
          max);
    }
  }

  public void write(DataOutputStream out) throws IOException {
    // A negative id cannot fit in the six-bit id field.
    if (actionId < 0)
      throw new IOException("actionId " + actionId + " is less than zero.");

    // Addition works as a bitwise OR because the id is 0 to 63. For example, RAISE with both
    // amounts gives 6 + 128 + 64 = 198 (0xC6).
    int i = actionId +
        (playerAmount == null ? 0 : 128) +
        (extraAmount == null ? 0 : 64);

    out.writeByte(i);

    if (playerAmount != null)
      playerAmount.write(out);
    if (extraAmount != null)
      extraAmount.write(out);

    // Keep this order in step with the stream constructor, or readers will misparse everything
    // that follows.
    if (actionId == DISCARD || actionId == SELECT_DISCARD) {
      out.writeByte(discardedCards);
    }

    if (actionId == ANTE) {
      out.writeBoolean(anteFlag);
    }
  }

  /** No action */
  public static final int NONE = 0;

  /** Sit out. */
  public static final int SITOUT = 1;

  /** Disconnected. */
  public static final int DISCONNECTED = -1;

  /** Fold. */
  public static final int FOLD = 2;

  /** Checks or calls 0. */
  public static final int CHECK = 3;

  /** Calls. */
  public static final int CALL = 4;

  /** Bets. */
  public static final int BET = 5;

  /** Raises. */
  public static final int RAISE = 6;

  /** All in. */
  public static final int ALLIN = 11;

  /** Muck own cards. */
  public static final int MUCKCARDS = 12;

  /** Show own cards. */
  public static final int SHOWCARDS = 13;

  /** High chard muck own cards. */
  public static final int OHL_MUCK_HIGH_CARDS = 52;

  /** Show high card own cards. */
  public static final int OHL_SHOW_HIGH_CARDS = 50;

  /** Low chard muck own cards. */
  public static final int OHL_MUCK_LOW_CARDS = 53;

  /** Show Low card own cards. */
  public static final int OHL_SHOW_LOW_CARDS = 51;

  /** Pay small blind. */
  public static final int SMALLBLIND = 7;

  /** Pay big blind. */
  public static final int BIGBLIND = 8;

  /** Pay small and big blind. */
  public static final int HEADSUP = 9;

  /** Pay Ante. */
  public static final int ANTE = 14;

  /** Pay Bring in. */
  public static final int BRINGIN = 15;

  /** Dicsard a cards. */
  public static final int DISCARD = 16;

  /** Jackpot bonus. */
  public static final int JACKPOT = 17;

  /** Check was selected. */
  public static final int SELECT_CHECK = 23;

  /** Call was selected. */
  public static final int SELECT_CALL = 25;

  /** Bet was selected. */
  public static final int SELECT_BET = 24;

  /** Raise was selected. */
  public static final int SELECT_RAISE = 26;

  /** All In was selected. */
  public static final int SELECT_ALLIN = 27;

  /** Fold was selected. */
  public static final int SELECT_FOLD = 21;

  /** Fold/Check was selected. */
  public static final int SELECT_FOLDCHECK = 22;

  /** Discard was selected. */
  public static final int SELECT_DISCARD = 28;

  /** No action was selected. */
  public static final int SELECT_NONE = 20;
}
