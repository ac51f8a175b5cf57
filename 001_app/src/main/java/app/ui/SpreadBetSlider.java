package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.awt.Component;
import java.awt.Point;

/**
 * Bet slider of spread-limit games: any amount from the lowest to the highest bet, in whole increments.
 */
public class SpreadBetSlider extends BaseSlider
{
    private Amount2 increment = Amount2.ONE;

    public SpreadBetSlider(boolean resizable)
    {
        super(resizable);
    }

    @Override
    public void initialize(Configuration conf)
    {
        super.initialize(conf);
        potButton.setVisible(false);
    }

    /**
     * Spreads the steps evenly from min to max, the inner ones rounded down to the increment, and shows value.
     */
    public void configure(int mode, Amount2 min, Amount2 max, Amount2 value, Amount2 increment,
            boolean useMaxRange)
    {
        setMode(mode);
        this.minValue = min;
        this.maxValue = max;
        this.increment = increment;
        this.useMaxRange = useMaxRange;

        for (int i = 1; i < steps.length - 1; i++)
        {
            Amount2 step = roundValue(Amount2.fromDouble(min.toDouble() + (max.toDouble() - min.toDouble())
                    * ((double) i / (steps.length - 1))));
            steps[i] = step.isLessThan(min) ? min : step;
        }
        steps[0] = min;
        steps[steps.length - 1] = max;

        setCurrentValue(value);
    }

    @Override
    public Amount2 roundValue(Amount2 value)
    {
        if (increment.getCents() <= 1)
        {
            return value;
        }
        return Amount2.ofCents(value.getCents() / increment.getCents() * increment.getCents());
    }

    @Override
    public void showPopup(Component from, Point pointInFrom)
    {
    }
}
