/*
 * Action button that also holds a bet amount, both as an int and as an Amount2.
 */
package app.ui;

public class BetSlot extends ActionButton
{
	private int amount;
	private Amount2 chips;
	
	public int getAmount()
	{
		return amount;
	}
	
	public Amount2 getChips()
	{
		return chips;
	}
	
	public void setAmount( int amount ) { this.amount = amount; }
	public void setChips( Amount2 chips ) { this.chips = chips; }
}
