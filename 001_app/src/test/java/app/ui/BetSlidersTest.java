/*
 * Checks the bet sliders: their step arrays (minimum first, maximum last, rising multiples of the
 * step unit between), the value they start on, and how a typed amount is snapped to a step or held
 * within the limits.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class BetSlidersTest {
    static {
        // Typed amounts such as "7.5" are parsed with a dot as the decimal point, so the locale is
        // fixed.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void potSliderStepsOnTheBigBlindAndTakesATypedAmountWithinItsLimits() {
        PotBetSlider slider = new PotBetSlider(true);
        final BetSlot raise = new BetSlot();
        final List sent = new ArrayList();
        raise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sent.add(raise.getChips());
            }
        });
        raise.setAmount(PlayerAction.RAISE);
        // raise from 4 to 100 (all-in), 6 shown first, big blind 2, pot 3 plus 5 to call
        slider.configure(6, cents(400), cents(10000), cents(600), cents(200), cents(300), cents(500), true);
        slider.setListener(raise);
        // The slider starts the slot on the 6 shown first: 600 cents, listed as "[RAISE, 6]".
        assertEquals(cents(600), raise.getChips());
        assertEquals("[RAISE, 6]", String.valueOf(raise.lines));
        // The steps run from the raise minimum of 4 to the all-in 100, on multiples of the big
        // blind of 200 cents.
        assertSteps(slider, cents(400), cents(10000), 200);

        // 15 snaps down to 14, a multiple of the big blind; 500 is held at the maximum of 100 and
        // 1 at the minimum of 4.
        String[][] typed = { { "15", "1400" }, { "500", "10000" }, { "1", "400" } };
        for (int i = 0; i < typed.length; i++) {
            slider.potInput.setText(typed[i][0]);
            assertEquals(typed[i][0], cents(Long.parseLong(typed[i][1])), slider.getCurrentValue());
        }
        slider.potInput.setText("13"); // typed, not entered: the click takes it
        raise.doClick();
        // Typed 13 snaps down to 12, as 15 snapped to 14.
        assertEquals(cents(1200), sent.get(0));
    }

    @Test
    public void blindSliderTopsAtTheRoundedOrUnroundedMaximumInTiersOfItsStep() {
        BlindSlider slider = new BlindSlider();
        ImageCheckBox rounding = new ImageCheckBox();
        rounding.setSelected(true);
        slider.setRoundingCheckBox(rounding);
        slider.setRange(14, cents(100), cents(1000), cents(700), cents(2000), cents(50));
        // With rounding on, the slider starts on the rounded top of 1000 cents.
        assertEquals(cents(1000), slider.getCurrentValue());
        assertSteps(slider, cents(100), cents(1000), 50);

        rounding.setSelected(false);
        // Refreshed after the box is cleared; the top then drops from 1000 to the unrounded 700
        // cents.
        slider.refresh();
        assertEquals(cents(700), slider.getCurrentValue());
        assertSteps(slider, cents(100), cents(700), 50);
        // 370 cents rounds to 350, a multiple of the 50-cent step.
        assertEquals(cents(350), slider.roundValue(cents(370)));
    }

    @Test
    public void spreadSliderStepsInWholeIncrements() {
        SpreadBetSlider slider = new SpreadBetSlider(true);
        slider.configure(5, cents(200), cents(1000), cents(100), cents(100), false);
        assertEquals(cents(200), slider.getCurrentValue());
        assertSteps(slider, cents(200), cents(1000), 100);
        // 7.5 snaps down to 7, the whole increment below it.
        slider.potInput.setText("7.5");
        assertEquals(cents(700), slider.getCurrentValue());
    }

    // first the minimum, last the maximum, in between rising multiples of the unit within them
    private static void assertSteps(BaseSlider slider, Amount2 min, Amount2 max, long unit) {
        Amount2[] steps = slider.steps;
        assertEquals(min, steps[0]);
        assertEquals(max, steps[steps.length - 1]);
        for (int i = 1; i < steps.length - 1; i++) {
            String step = i + ": " + steps[i];
            assertTrue(step, steps[i].isBetween(steps[i - 1], max));
            // Only the minimum may lie off the unit's grid; every other step between the two ends
            // must be a multiple of it.
            assertTrue(step, steps[i].getCents() % unit == 0 || steps[i].equals(min));
        }
    }

    private static Amount2 cents(long cents) {
        // Every amount in these tests is given in cents.
        return Amount2.ofCents(cents);
    }
}
