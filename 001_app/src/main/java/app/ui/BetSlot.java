package app.ui;

public class BetSlot extends ActionButton
{
	private int amount;
	private Money2 chips;
	
	public int getAmount()
	{
		return amount;
	}
	
	public Money2 getChips()
	{
		return chips;
	}
	
	public void setAmount( int amount ) { this.amount = amount; }
	public void setChips( Money2 chips ) { this.chips = chips; }
}
