package app.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bet slider whose steps and popup menu are sized in fractions of the pot.
 */

public class PotBetSlider extends BaseSlider implements ActionListener
{
	private static final Log LOG = LogFactory.getLog(PotBetSlider.class);

	/**
	 * Rounding grid: each row is {from, to, step} in currency units. A value inside a row's range
	 * snaps to from plus a multiple of step. Example: 3.40 falls in {2.5, 10, 0.25}; (340 − 250) /
	 * 25 = 3.6 rounds to 4, giving 3.50.
	 */
	private static double[][] BET_STEPS = {
			{ 0.01, 0.2, 0.01 },
			{ 0.2, 0.5, 0.02 },
			{ 0.5, 1, 0.05 },
			{ 1, 2.5, 0.1 },
			{ 2.5, 10, 0.25 },

			{ 10, 50, 1 },
			{ 50, 250, 5 },
			{ 250, 1000, 25 },
			{ 1000, 5000, 100 },
			{ 5000, 10000, 500 },

			{ 10000, 50000, 1000 },
			{ 50000, 250000, 5000 },
			{ 250000, 250000000, 25000 },
	};

	/**
	 * Popup amounts at or above this are rounded up when bigBlind equals Amount2.ONE.
	 */
	private static final Amount2 DEFAULT_AMOUNT = Amount2.fromWholeDollars(20);

	private Amount2 bigBlind, pot, scale;

	private ActionListener originalListener = null;

	public PotBetSlider()
	{
	}

	public PotBetSlider(boolean resizable)
	{
		super(resizable);
	}

	@Override
	public void setListener(BetSlot betSlot)
	{
		super.setListener(betSlot);
		// Wraps the slot's first action listener only once, so this slider sits between the slot
		// and its original handler. The slot must already have a listener.
		if (originalListener == null)
		{
			originalListener = betSlot.getActionListeners()[0];

			betSlot.removeActionListener(originalListener);
			betSlot.addActionListener(this);
		}

	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		boolean performAction = true;
		Amount2 value = getCurrentValue();

		// Bets of at least pot + 3 × scale ask for confirmation before the original listener runs;
		// smaller bets pass straight through. Example: pot 10, scale 10 asks from 40 up.
		if ((value.isAtLeast(pot.plus(scale.times(3)))))
		{
			// All-in only when the value is the maximum and the maximum counts as all-in.
			boolean allin = value.equals(maxValue) && useMaxRange;

			String title;
            String text;
			if (isAllIn())
			{
			    if (allin)
			    {
	                title = Messages5.getMessage("PotBetSlider.3"); //$NON-NLS-1$
	                text = Messages5.getMessage("PotBetSlider.4"); //$NON-NLS-1$
			    }
			    else
			    {
			        title = Messages5.getMessage("PotBetSlider.1");
			        text = Messages5.getMessage("PotBetSlider.2");
			    }
			}
			else
			{
                if (allin)
                {
                    title = Messages5.getMessage("PotBetSlider.7"); //$NON-NLS-1$
                    text = Messages5.getMessage("PotBetSlider.8"); //$NON-NLS-1$
                }
                else
                {
                    title = Messages5.getMessage("PotBetSlider.5");
                    text = Messages5.getMessage("PotBetSlider.6");
                }
			}
			
			String valueDescription = formatter.formatAmount(value, isRevealed()
					? 2
					: 1);
			text += " " + valueDescription + "?"; //$NON-NLS-1$//$NON-NLS-2$

			Window window = SwingUtilities.getWindowAncestor(this);
			int confirm = StyledOptionPane.showConfirmDialog(window, text, title,
					JOptionPane.YES_NO_OPTION);
			// Any answer but Yes, closing the dialog included, cancels the action.
			performAction = (confirm == JOptionPane.YES_OPTION);

		}

		if (performAction)
		{
			originalListener.actionPerformed(ev);
		}
	}

	/**
	 * Shows a menu of bet amounts given as multiples of the pot, placed above
	 * the given point.
	 */
	@Override
	public void showPopup(Component from, Point pointInFrom)
	{
		JPopupMenu menu = new JPopupMenu();
		double[] pots = new double[] { 0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8,
				0.9, 1.0, 1.2, 1.5, 2.0, 3.0, 5.0, 10.0 };

		boolean putSep = false;

		// set last to -1 so it won't be equal to the min or max
		Amount2 last = Amount2.MINUS_ONE;

		// Item -1 is minValue, the middle items are pot fractions, and the last is maxValue
		// rounded down to whole big blinds. Example: max 1,050 cents with a 200-cent big blind
		// gives 1,000.
		for (int i = -1; i <= pots.length; i++)
		{
			Amount2 value;

			if (i == -1)
			{
				value = minValue;
			}
			else if (i == pots.length)
			{
				value = Amount2.ofCents((maxValue.getCents() / bigBlind.getCents()) * bigBlind.getCents());
			}
			else
			{
				// Pot fraction: pot plus fraction × scale. Example: 0.5 with pot 30 and scale 30
				// gives 45.
				value = pot.plus(Amount2.fromDouble(pots[i]
						* scale.toDouble()));

				if (bigBlind.equals(Amount2.ONE))
				{
					value = roundToStep(value);
					if (value.isGreaterThan(maxValue))
					{
						value = maxValue;
					}
			        if (value.isAtLeast(DEFAULT_AMOUNT))
			        {
			            value = value.roundUp();
			        }
				}
				else
				{
					// Integer division rounds down to whole big blinds.
					value = Amount2.ofCents((value.getCents() / bigBlind.getCents()) * bigBlind.getCents());
				}
			}

			// skip numbers that are the same
			if (!value.equals(last) && minValue.isAtMost(value) &&
			        value.isAtMost(maxValue))
			{
				// Only values inside [minValue, maxValue] that differ from the last added item
				// reach here, so consecutive duplicates are dropped.
				String desc = Messages5.getMessage("PotBetSlider.Select") + //$NON-NLS-1$
						" " + (isAllIn() ? Messages5.getMessage("PotBetSlider.bet") : Messages5.getMessage("PotBetSlider.raise")); //$NON-NLS-1$ //$NON-NLS-2$

				// the maximum is marked as all-in
				if (value.equals(maxValue) && useMaxRange)
				{
					desc += " " + Messages5.getMessage("PotBetSlider.allin"); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// the first and last items show the pot ratio of their amount
				if (i == -1 || i == pots.length)
				{
					try
					{
						// End items show (value − pot) / scale. Example: value 75, pot 30, scale
						// 30 shows 1.5.
						double eq = (value.minus(pot).toDouble() / scale.toDouble());
						if (eq < 0)
						{
							eq = 0.0;
						}

						// only one decimal of precision
						eq = (double) (int) Math.round(eq * 10.0) / 10.0;

						desc += " " + eq //$NON-NLS-1$
								+ " " + Messages5.getMessage("PotBetSlider.pot"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					catch (Exception ex)
					{
						// leave out an item whose ratio cannot be computed
						continue;
					}
				}
				else
				{
					desc += " " + pots[i] + " " + Messages5.getMessage("PotBetSlider.pot"); //$NON-NLS-1$ //$NON-NLS-2$

					// separate 1 pot from the rest
					if (pots[i] == 1.0)
					{
						menu.addSeparator();
					}

					// separate the bigger bets from the smaller ones
					if (pots[i] > 2.0 && !putSep)
					{
						menu.addSeparator();
						putSep = true;
					}
				}

				// append the human readable form to the menu item
				String valueDescription = formatter.formatAmount(value, 1);
				desc += "     (" + valueDescription + ")"; //$NON-NLS-1$//$NON-NLS-2$

				JMenuItem item = new JMenuItem(desc);

				final Amount2 copyValue = value;

				item.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent event)
					{
						setCurrentValue(copyValue);
					}
				});
				menu.add(item);

				// last moves only when an item is actually added.
				last = value;
			}
		}

		// how tall is the menu?
		int menuHeight = (int) menu.getPreferredSize().getHeight();

		// if we're scaled at %100, then scale will have no impact,
		// if we're scaled at %80, then scale will be 0.8
		// if we're scaled at %120, then scale will be 1.2
		double scale = stepCount / 100.0;

		// where's the button?
		Point buttonPoint = SwingUtilities.convertPoint(from,
				from.getLocation(), SwingUtilities.getWindowAncestor(this));

		// figure out where the menu is relatively to the buttonPoint
		double deltaX = buttonPoint.x - buttonPoint.x * scale;
		double deltaY = buttonPoint.y - buttonPoint.y * scale;

		int pointX = (int) ((pointInFrom.x * scale) - deltaX);
		int pointY = (int) ((pointInFrom.y * scale) - deltaY) - menuHeight;

		menu.show(from, pointX, pointY);
	}

	/**
	 * Snaps to the nearest step of the first matching BET_STEPS row; halves round up. Values
	 * outside every row come back unchanged.
	 */
	private static Amount2 roundToStep(Amount2 value)
	{
		Amount2 min, max, step;

		for (int i = 0; i < BET_STEPS.length; i++)
		{
			min = Amount2.fromDouble(BET_STEPS[i][0]);
			max = Amount2.fromDouble(BET_STEPS[i][1]);

			if (value.isBetween(min, max))
			{
				step = Amount2.fromDouble(BET_STEPS[i][2]);

				return Amount2.ofCents(Math.round(((double) (value
						.getCents() - min.getCents()) / step.getCents())) * step.getCents() + min.getCents());
			}
		}

		return value;
	}

	/**
	 * Rounds down to the BET_STEPS grid, then down to a multiple of increment.
	 */

	private static Amount2 roundToIncrement(Amount2 value, Amount2 increment)
	{
		Amount2 min, max, step;
		// If no row matches, Amount2.ONE is used before rounding to the increment.
		Amount2 rounded = Amount2.ONE;
		for (int i = 0; i < BET_STEPS.length; i++)
		{
			min = Amount2.fromDouble(BET_STEPS[i][0]);
			max = Amount2.fromDouble(BET_STEPS[i][1]);

			if (value.isBetween(min, max))
			{
				step = Amount2.fromDouble(BET_STEPS[i][2]);

				rounded = Amount2.ofCents((value
						.getCents() - min.getCents())
						/ step.getCents()
						* step.getCents()
						+ min.getCents());

				break;
			}
		}

		// Rounds down to a multiple of increment, e.g. 1,730 cents with increment 200 gives 1,600.
		// A zero increment throws ArithmeticException.
		return Amount2.ofCents(rounded.getCents() / increment.getCents() * increment.getCents());
	}

	@Override
	public Amount2 roundValue(Amount2 value)
	{
		// A one-cent big blind leaves values unchanged. Otherwise values round down to whole big
		// blinds, e.g. 950 cents with 200 gives 800.
		if (bigBlind.getCents() == 1)
		{
			return value;
		}
		else
		{
			return Amount2.ofCents(value.getCents() / bigBlind.getCents() * bigBlind.getCents());
		}
	}

	/**
	 * Sets the range and rebuilds the steps table. stepValue is clamped into [min, max] and
	 * becomes the current value.
	 */
	public void configure(int mode, Amount2 min, Amount2 max,
			Amount2 stepValue, Amount2 bigBlind, Amount2 pot, Amount2 scale,
			boolean useMaxRange)
	{
		setMode(mode);
		this.minValue = min;
		this.maxValue = max;
		this.stepValue = stepValue;
		this.bigBlind = bigBlind;
		this.pot = pot;
		this.scale = scale;
		this.useMaxRange = useMaxRange;

		if (this.stepValue.isLessThan(minValue))
		{
			this.stepValue = this.minValue;
		}
		if (this.stepValue.isGreaterThan(maxValue))
		{
			this.stepValue = this.maxValue;
		}

		Amount2 potPlusScale = pot.plus(scale);

		// When max exceeds pot + 2 × scale, the first half of the table runs linearly from min to
		// pot + scale. The rest follows pot+scale / (1 − n(p − 0.5)), which gives pot + scale at p
		// = 0.5 and exactly max at p = 1. Example: pot + scale 20, max 100 gives n = 1.6, and the
		// last slot is 20 / 0.2 = 100.
		if (maxValue.isGreaterThan(pot.plus(scale.times(2))))
		{
			for (int i = 0; i < steps.length / 2; i++)
			{
				steps[i] = Amount2.fromDouble(minValue.toDouble() +
				        (potPlusScale.toDouble() - minValue.toDouble()) *
				        ((double) i / (steps.length / 2 - 1)));
			}

            double n = 2 * (1 - (potPlusScale.toDouble() / maxValue.toDouble()));
            
			// Starts at the last slot of the first half and overwrites it with the curve value.
			for (int i = steps.length / 2 - 1; i < steps.length; i++)
			{
				try
				{
				    double p = i / (double) (steps.length - 1);
				    double value = potPlusScale.toDouble() / (1 - n * (p - 0.5));
					steps[i] = Amount2.fromDouble(value);
				}
				catch (Exception e)
				{
					// If a value cannot be converted, the slot falls back to max and the error is
					// logged.
					steps[i] = maxValue;
					LOG.error("number exception", e); //$NON-NLS-1$
				}
			}
		}
		else
		{
			// Otherwise all slots are spaced linearly from min to max.
			for (int i = 0; i < steps.length; i++)
			{
				steps[i] = Amount2.fromDouble(minValue.toDouble() +
				        (maxValue.toDouble() - minValue.toDouble()) *
				        ((double) i / (steps.length - 1)));
			}
		}

		// round the inner steps down to a multiple of this.bigBlind
		for (int i = 1; i < steps.length - 1; i++)
		{
			Amount2 step = steps[i];
			// bigBlind must be non-zero, since roundToIncrement divides by it.
			Amount2 roundedStep = roundToIncrement(step, this.bigBlind);
			if (roundedStep.isLessThan(minValue))
			{
				roundedStep = minValue;
			}
			if (roundedStep.isGreaterThan(maxValue))
			{
				roundedStep = maxValue;
			}
			steps[i] = roundedStep;
		}

		// first slot is min and last is max
		steps[0] = minValue;
		steps[steps.length - 1] = maxValue;

		// The current value is set only after the steps are final.
		setCurrentValue(this.stepValue);
	}
}
