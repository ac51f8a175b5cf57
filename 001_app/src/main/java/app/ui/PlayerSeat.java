/*
 * Holds one seat's hand state as plain mutable properties: bets, pot, stack, name, labels and
 * flags. It fires a SeatEvent through the inherited EventDispatcher when the seat finishes. finish
 * is the only method that notifies listeners; all setters change values silently.
 */
package app.ui;

public class PlayerSeat extends EventDispatcher
{
    private boolean active   = false;
    private boolean pending  = false;
    /**
     * Goes from false to true only, in finish; no method here resets it.
     */
    private boolean finished = false;

    private int    handIndex;
    /**
     * Amount fields stay null until their setters are called.
     */
    private Amount2 bet;
    private Amount2 totalBet;
    private Amount2 pot;
    private Amount2 stack;
    private String description;
    private String playerName;
    private String label;

    public Amount2 getPot() {
        return pot;
    }

    public void setPot(Amount2 pot) {
        this.pot = pot;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Amount2 getBet() {
        return bet;
    }

    public void setBet(Amount2 bet) {
        this.bet = bet;
    }

    public Amount2 getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(Amount2 totalBet) {
        this.totalBet = totalBet;
    }

    public int getHandIndex() {
        return handIndex;
    }

    public void setHandIndex(int handIndex) {
        this.handIndex = handIndex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Amount2 getStack() {
        return stack;
    }

    public void setStack(Amount2 stack) {
        this.stack = stack;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The flag is set before firing, so handlers that call isFinished see true.
     */
    public void finish() {
        this.finished = true;

        fire(new SeatEvent(this));
    }
}
