/*
 * Picks one of four Position tiers from a pot and a hand amount. The limit and type codes choose
 * which amount is compared and which set of thresholds applies. Also turns raw integer codes into
 * their typed values.
 */
package app.ui;

public class HandEvaluator
{
    public static Position evaluateHand(Amount2 pot, Amount2 hand, int type, int limit)
    {
		Amount2 compare;
    	boolean useHand = false;

		// For limit codes 4 to 7, 12 and 13, a type other than 1 with a nonzero hand compares the
		// hand itself. Every other path compares half the pot for type 1, and otherwise the
		// half-pot or the rounded pot.
		switch (limit)
		{
			case 4:
			case 5:
			case 6:
			case 7:
			case 12:
			case 13:
				switch (type)
				{
					case 1:
						compare = pot.dividedBy(2L);
						break;
					default:
						if (hand.isZero())
							compare = pot.dividedBy(2L);
						else
						{
							compare = hand;
							useHand = true;
						}
						break;
				}
				break;
			default:
				switch (type)
				{
					case 1:
						compare = pot.dividedBy(2L);
						break;
					default:
						compare = MoneyRounding.roundBlind(pot);
						break;
				}
				break;
		}

		// Hand amounts use thresholds of $5, $1, 25c and 5c, and pot amounts use $10, $2, 25c and
		// 2c. For example, pot $30 with type 1 compares $15 and gives ONE, and a hand of $0.50
		// gives THREE. Anything below the lowest threshold returns null.
		if (useHand)
		{
			if (compare.isAtLeast(Amount2.fromWholeDollars(5L)))
				return Position.ONE;
			if (compare.isAtLeast(Amount2.fromWholeDollars(1L)))
				return Position.TWO;
			if (compare.isAtLeast(Amount2.ofCents(25L)))
				return Position.THREE;
			if (compare.isAtLeast(Amount2.ofCents(5L)))
				return Position.FOUR;
		}
		else
		{
			if (compare.isAtLeast(Amount2.fromWholeDollars(10L)))
				return Position.ONE;
			if (compare.isAtLeast(Amount2.fromWholeDollars(2L)))
				return Position.TWO;
			if (compare.isAtLeast(Amount2.ofCents(25L)))
				return Position.THREE;
			if (compare.isAtLeast(Amount2.ofCents(2L)))
				return Position.FOUR;
		}
		
		return null;
	}

    /**
     * Both tests are strict, so exactly $20 gives TWO and exactly $5 gives THREE.
     */
    public static ViewMode classify(Amount2 amount)
    {
        if (amount.isGreaterThan(Amount2.fromWholeDollars(20L)))
            return ViewMode.ONE;
        if (amount.isGreaterThan(Amount2.fromWholeDollars(5L)))
            return ViewMode.TWO;
        return ViewMode.THREE;
    }


    public static Rank limitFromCode(int limit)
    {
        return Rank.fromValue(limit);
    }
    
    public static SeatConstant potFromCode(int value)
    {
        return SeatConstant.fromValue(value);
    }
    
    public static Feature ruleFromCode(int value)
    {
        return Feature.fromValue(value);
    }

    public static GameType2 betFromCode(int value)
    {
        return GameType2.fromValue(value);
    }
}
