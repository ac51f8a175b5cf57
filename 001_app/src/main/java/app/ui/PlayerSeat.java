package app.ui;

public class PlayerSeat extends EventDispatcher
{
    private boolean active   = false;
    private boolean pending  = false;
    private boolean finished = false;

    private int    handIndex;
    private Money2 bet;
    private Money2 totalBet;
    private Money2 pot;
    private Money2 stack;
    private String description;
    private String playerName;
    private String label;

    public Money2 getPot() {
        return pot;
    }

    public void setPot(Money2 pot) {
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

    public Money2 getBet() {
        return bet;
    }

    public void setBet(Money2 bet) {
        this.bet = bet;
    }

    public Money2 getTotalBet() {
        return totalBet;
    }

    public void setTotalBet(Money2 totalBet) {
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

    public Money2 getStack() {
        return stack;
    }

    public void setStack(Money2 stack) {
        this.stack = stack;
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        this.finished = true;

        fire(new SeatEvent(this));
    }
}
