package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.awt.Component;
import java.awt.Point;

public class BlindSlider extends BaseSlider
{
    /**
     * Each row is {low, high, step}. An amount inside a row snaps down to low plus whole steps.
     * For example, 3.70 falls in {2.50, 10.00, 0.25}: (370-250)/25 = 4, and 4*25+250 gives 3.50.
     */
    private static double[][] BLIND_LEVELS = new double[][] {
            { 0.01, 0.20, 0.01 },
            { 0.20, 0.50, 0.02 },
            { 0.50, 1.00, 0.05 },
            { 1.00, 2.50, 0.10 },
            { 2.50, 10.00, 0.25 },
            { 10.00, 50.00, 1.00 },
            { 50.00, 250.00, 5.00 },
            { 250.00, 1000.00, 25.00 },
            { 1000.00, 5000.00, 100.00 },
            { 5000.00, 10000.00, 500.00 },
            { 10000.00, 50000.00, 1000.00 },
            { 50000.00, 250000.00, 5000.00 },
            { 250000.00, 250000000.00, 25000.00 }
    };
    
    /**
     * Step size of the slider
     */
    private Amount2 stepSize;
    
    /**
     * Maximum value used when rounding is selected
     */
    private Amount2 roundUpStep;
    
    /**
     * Maximum value used when rounding is not selected
     */
    private Amount2 roundDownStep;
    
    private ImageCheckBox roundingCheckBox;
    
    public BlindSlider()
    {
        minValue = Amount2.ZERO;
        roundUpStep = Amount2.fromWholeDollars(3);
        roundDownStep = Amount2.fromWholeDollars(3);
        stepSize = Amount2.ONE;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(Configuration conf)
    {
        super.initialize(conf);
        potButton.setVisible(false);
        
        // Move text field and 'all in' button to the left
        potInput.setLocation(potInput.getX() - 10, potInput.getY());
        maxButton.setLocation(maxButton.getX() - 10, maxButton.getY());
    }
    
    private static Amount2 roundToTier(Amount2 amount, Amount2 fn) {
        // An amount outside every row falls back to Amount2.ONE.
        Amount2 vm = Amount2.ONE;
        // Rows share boundaries, so the first row that matches wins because of the break.
        for (int i = 0; i < BLIND_LEVELS.length; i++)
        {
            Amount2 lo = Amount2.fromDouble(BLIND_LEVELS[i][0]);
            Amount2 hi = Amount2.fromDouble(BLIND_LEVELS[i][1]);
            if (amount.isBetween(lo, hi))
            {
                Amount2 step = Amount2.fromDouble(BLIND_LEVELS[i][2]);
                vm = Amount2.ofCents(
                    ((amount.getCents() - lo.getCents()) / step.getCents()) * step.getCents() 
                    + lo.getCents()); 
                break;
            }
        }
        // Then truncates to a multiple of fn. For example, 350 cents with fn = 100 cents gives
        // 300.
        return Amount2.ofCents(vm.getCents() / fn.getCents() * fn.getCents());
    }

    /**
     * Round to the nearest integer multiple of the step size
     * 
     * @param amount amount of money to round to the step size
     * @return amount rounded to step size
     */
    @Override
    public Amount2 roundValue(Amount2 amount)
    {
        // A one-cent step cannot change the amount, so it is returned as is.
        if (stepSize.getCents() ==1)
        {
            return amount;
        }
        return Amount2.ofCents(amount.getCents() / stepSize.getCents() * stepSize.getCents());        
    }
    
    /**
     * Update the bet text field to be round 
     * 
     * @return true if the text shall be rounded, otherwise false
     */
    private boolean updateInputText()
    {
        return roundingCheckBox.isSelected();
    }
    
    /**
     * Re-plot the ticks and update current value.
     * 
     * @param amount  new amount shown to the user
     */
    private void rebuildTicks(Amount2 amount)
    {
        if (amount == null)
        {
            return;
        }
        
        if (roundUpStep.isZero()) 
        {
            maxValue = roundDownStep;
        } 
        else
        {
            maxValue = updateInputText() ? roundUpStep : roundDownStep;
        }
        
        // Make sure that minValue <= amount <= maxValue
        if (amount.isLessThan(minValue))
        {
            amount = minValue;
        }
        if (amount.isGreaterThan(maxValue))
        {
            amount = maxValue;
        }
        
        // Equal distance between steps
        for (int i = 0; i < steps.length; ++i)
        {
            // Spreads the ticks evenly from min to max, which needs at least two steps.
            double ratio = i / (double) (steps.length - 1);
            steps[i] = Amount2.fromDouble(ratio * (maxValue.toDouble() - minValue.toDouble()) + minValue.toDouble());
        }

        // Only the interior ticks are snapped, because the ends are forced to min and max below.
        for (int i = 1; i < steps.length - 1; i++)
        {
            Amount2 sv = roundToTier(steps[i], stepSize);
            if (sv.isLessThan(minValue))
            {
                sv = minValue;
            }
            if (sv.isGreaterThan(maxValue))
            {
                sv = maxValue;
            }
            steps[i] = sv;
        }
        
        // ensure that first and last steps are truly the minimum and maximum values
        // as they can be various due to numeric round off
        steps[0] = minValue;
        steps[steps.length - 1] = maxValue;
        
        // Update text field and slider ticks
        setCurrentValue(amount);
    }
    
    /**
     * Provide the limits and current values the slider should cover.
     * 
     * @param numberOfSteps     number of points where the user can position the slider
     * @param minimumValue      minimum value of the range
     * @param roundUpStep       maximum value when rounding is selected (zero to always use roundDownStep)
     * @param roundDownStep     maximum value when rounding is not selected 
     * @param currentValue      current value of the position, drawn in the text field
     * @param stepSize          rounding step size
     */
    public void setRange(final int numberOfSteps, final Amount2 minimumValue, final Amount2 roundUpStep, final Amount2 roundDownStep, 
            final Amount2 currentValue, final Amount2 stepSize)
    {
        // All fields are set before rebuildTicks, which reads every one of them.
        setStepCount(numberOfSteps);
        this.minValue = minimumValue;
        this.roundUpStep = roundUpStep;
        this.roundDownStep = roundDownStep;
        this.stepSize = stepSize;
        rebuildTicks(currentValue);
    }
    
    /**
     *  {@inheritDoc}
     */
    @Override
    public void showPopup(final Component theSource, final Point theLocation)
    {        
    }

    public void setRoundingCheckBox(ImageCheckBox roundingCheckBox)
    {
        this.roundingCheckBox = roundingCheckBox;
    }

    /**
     * Change the bet text field to rounded value and update range. 
     */
    public void refresh()
    {
        // Clamps the current value again to the maximum chosen by the current checkbox state.
        rebuildTicks(getCurrentValue());
    }
}
