/*
 * Playing card that also carries a numeric state and four flags, and crosses a stream as two
 * bytes. The first byte combines suit and rank as suit*13+rank. The second holds the state in its
 * low three bits, with faceDown, hidden, allIn and folded at values 8, 16, 32 and 64. readCard and
 * write are inverses for that layout, and the is... predicates are plain tests on state. States 3
 * and 4 count as empty: such a card prints as ?? and has its suit and rank zeroed when set through
 * setState.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Card {

  public static final char[] SUITS = { 'h', 's', 'd', 'c' };
  public static final char[] RANKS = { 'A', '2', '3', '4', '5', '6', '7', '8',
      '9', 'T', 'J', 'Q', 'K' };

  private int suit;
  private int rank;
  private int state;

  private boolean faceDown;
  private boolean hidden;
  private boolean folded;
  private boolean allIn;

  public Card(int suit, int rank) {
    this(suit, rank, 0, false, true, false);
  }

  public Card() {
    this(0, 0, 0, false, true, false);
  }

  /**
   * hidden is not a parameter here and stays false.
   */
  public Card(int suit, int rank, int state, boolean faceDown, boolean allIn,
      boolean folded) {
    this.suit = suit;
    this.rank = rank;
    this.state = state;
    this.faceDown = faceDown;
    this.allIn = allIn;
    this.folded = folded;
  }

  public Card(Card card) {
    this.suit = card.suit;
    this.rank = card.rank;
    this.state = card.state;
    this.faceDown = card.faceDown;
    this.hidden = card.hidden;
    this.allIn = card.allIn;
    this.folded = card.folded;
  }

  public int getSuit() {
    return suit;
  }

  public int getState() {
    return state;
  }

  public int getRank() {
    return rank;
  }

  @Override
  public boolean equals(Object arg0) {
    if (!(arg0 instanceof Card)) {
      return false;
    }
    Card c = (Card) arg0;
    // Compares the state and every flag as well as suit and rank, so two cards with equal suit and
    // rank but different flags are unequal.
    return (suit == c.suit) && (rank == c.rank) && (state == c.state)
        && (faceDown == c.faceDown) && (hidden == c.hidden)
        && (folded == c.folded) && (allIn == c.allIn);
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isClubsOrDiamonds() {
    return state == 2;
  }

  public boolean isFolded() {
    return folded;
  }

  public boolean isEmptyCard() {
    return state == 3 || state == 4;
  }

  public boolean isSecondState() {
    return state == 3;
  }

  public boolean isPlayable() {
    return state == 0 || state == 2;
  }

  public boolean isStateOne() {
    return state == 1;
  }

  public boolean isAllIn() {
    return allIn;
  }

  public boolean isFaceDown() {
    return faceDown;
  }

  public boolean isStateZero() {
    return state == 0;
  }

  public void readCard(DataInputStream in) throws IOException {
    int suitAndRank = in.readUnsignedByte();
    int stateAndFlags = in.readUnsignedByte();

    // For example, byte 27 gives suit 2 and rank 1, which toString prints as 2d.
    suit = suitAndRank / 13;
    rank = suitAndRank % 13;
    // Only three bits hold the state, so it ranges from 0 to 7.
    state = (stateAndFlags & 7);
    faceDown = (stateAndFlags & 8) != 0;
    hidden = (stateAndFlags & 16) != 0;
    allIn = (stateAndFlags & 32) != 0;
    folded = (stateAndFlags & 64) != 0;
  }

  public void setFaceDown(boolean b) {
    faceDown = b;
  }

  public void setState(int state) {
    this.state = state;
    // Empty states drop the card's identity, so a later write sends suit and rank 0.
    if (isEmptyCard()) {
      suit = 0;
      rank = 0;
    }
  }

  @Override
  public String toString() {
    if (isEmptyCard()) {
      return "??";
    }
    return "" + RANKS[getRank()] + SUITS[getSuit()];
  }

  public void write(DataOutputStream out) throws IOException {
    int suitAndRank = suit * 13 + rank;
    int state0 = state;
    state0 += faceDown ? 8 : 0;
    state0 += hidden ? 16 : 0;
    state0 += allIn ? 32 : 0;
    state0 += folded ? 64 : 0;
    out.writeByte(suitAndRank);
    out.writeByte(state0);
  }

}
