/*
 * Builds an icon for an amount and colour pair from one of two ChipIconFactory instances, chosen
 * by the card style fixed at construction. The second constructor argument is not stored.
 */
package app.ui;

import javax.swing.Icon;

public class CardIconFactory 
{
	public final static Amount2 DEFAULT_CARD = ChipIconFactory.DEFAULT_AMOUNT;
	
	private final int cardstyle;

	public CardIconFactory( int theCardStyle, int theUNUSED )
	   {   cardstyle = theCardStyle;
	   }

		// Derive a suitable image for the given value
	public Icon createPairIcon( Amount2 amount, Amount2 color, boolean isFaceUp ) 
	   {
          // For example, style 3 uses getInstance(), while style 1, or any other value, uses
          // getAlternateInstance().
          switch( cardstyle )
           { case 3:  
               return ChipIconFactory.getInstance().createIcon( amount, color, isFaceUp );
               
             default: 
                return ChipIconFactory.getAlternateInstance().createIcon( amount, color, isFaceUp);
           }
	   }

		// Derive a suitable image for the given value
	public Icon createIcon( Amount2 amount, boolean isFaceUp ) 
	    { return createPairIcon( amount, ChipIconFactory.DEFAULT_AMOUNT, isFaceUp );
	    }
}
