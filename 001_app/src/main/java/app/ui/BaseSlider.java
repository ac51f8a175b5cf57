package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Base of the bet sliders: a slider over a row of amounts (steps), a field for a typed amount, a pot and a max
 * button; the chosen amount, kept within the limits, goes to the action button it serves.
 */
public abstract class BaseSlider extends JPanel implements GameListener
{
    protected Amount2 minValue = Amount2.ZERO;
    protected Amount2 maxValue = Amount2.ZERO;
    protected Amount2 stepValue = Amount2.ZERO;

    /** The maximum is the player's all-in. */
    protected boolean useMaxRange;

    /** The amounts the slider's positions stand for, lowest first. */
    protected Amount2[] steps;

    /** The table's scale in percent (onChange), for placing the popup. */
    protected int stepCount = 100;

    protected HandText formatter = HandText.getSharedInstance();
    protected final JButton potButton = new JButton(Messages5.getMessage("BaseSlider.pot"));
    protected final JButton maxButton = new JButton(Messages5.getMessage("BaseSlider.max"));
    protected final JTextField potInput = new JTextField();

    private final JSlider slider = new JSlider();
    private final boolean resizable;
    private Amount2 currentValue = Amount2.ZERO;
    private String shownText = "";
    private BetSlot listener;
    private PaintHandler repaintHandler;
    private int mode;
    private boolean cents;
    private boolean updating;

    // a click on the action button first takes an amount typed but not yet entered
    private final ActionListener inputTaker = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            takeInput();
        }
    };

    public BaseSlider()
    {
        this(false);
    }

    public BaseSlider(boolean resizable)
    {
        this.resizable = resizable;
        setLayout(null);
        setOpaque(false);
        slider.setOpaque(false);
        slider.setMinimum(0);
        setStepCount(14);
        slider.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                if (!updating)
                {
                    setCurrentValue(steps[slider.getValue()]);
                }
            }
        });
        potButton.setMargin(ZeroInsets.EMPTY_INSETS);
        maxButton.setMargin(ZeroInsets.EMPTY_INSETS);
        potInput.addActionListener(inputTaker);
        potButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                showPopup(potButton, new Point(0, 0));
            }
        });
        maxButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setCurrentValue(maxValue);
            }
        });
        add(slider);
        add(potButton);
        add(potInput);
        add(maxButton);
    }

    /** Rounds an amount to one the slider may bet. */
    public abstract Amount2 roundValue(Amount2 value);

    /** Shows the slider's menu of amounts at the point of the component. */
    public abstract void showPopup(Component from, Point pointInFrom);

    /** Takes its bounds ("bounds") and lays out the slider, then the pot button, the field and the max button. */
    public void initialize(Configuration conf)
    {
        Rectangle bounds = conf.getRectangle("bounds");
        setBounds(bounds);
        int w = bounds.width;
        int y = (bounds.height - 24) / 2;
        slider.setBounds(0, 0, w - 190, bounds.height);
        potButton.setBounds(w - 190, y, 50, 24);
        potInput.setBounds(w - 135, y, 75, 24);
        maxButton.setBounds(w - 55, y, 55, 24);
    }

    public void setStepCount(int count)
    {
        steps = new Amount2[count];
        Arrays.fill(steps, Amount2.ZERO);
        updating = true;
        slider.setMaximum(count - 1);
        updating = false;
    }

    public Amount2 getCurrentValue()
    {
        takeInput();
        return currentValue;
    }

    /** Sets the amount, kept between the minimum and the maximum, and shows it on the slider, field and button. */
    public void setCurrentValue(Amount2 value)
    {
        if (value.isLessThan(minValue))
        {
            value = minValue;
        }
        if (value.isGreaterThan(maxValue))
        {
            value = maxValue;
        }
        currentValue = value;
        shownText = formatter.formatAmount(value, isRevealed() ? 2 : 1);
        potInput.setText(shownText);

        int position = 0;
        while (position < steps.length - 1 && steps[position + 1].isAtMost(value))
        {
            position++;
        }
        updating = true;
        slider.setValue(position);
        updating = false;
        showOnButton();
        repaint();
    }

    private void takeInput()
    {
        if (!potInput.getText().equals(shownText))
        {
            setCurrentValue(roundValue(formatter.parseAmount(potInput.getText())));
        }
    }

    private void showOnButton()
    {
        if (listener != null)
        {
            listener.setChips(currentValue);
            listener.setLines(Arrays.asList(new String[] { HandText.actionName(listener.getAmount()),
                    formatter.formatAmount(currentValue, isRevealed() ? 2 : 1) }));
        }
    }

    /** The action button that sends the slider's amount. */
    public void setListener(BetSlot betSlot)
    {
        listener = betSlot;
        betSlot.removeActionListener(inputTaker);
        betSlot.addActionListener(inputTaker);
        showOnButton();
    }

    /** The action the slider's amount is for (PlayerAction's ids: 5 bet, 6 raise, 14 ante). */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /** The slider bets rather than raises. */
    public boolean isAllIn()
    {
        return mode == 5;
    }

    /** Whether amounts show their cents (setRounding: the table's amounts have cents). */
    public boolean isRevealed()
    {
        return cents;
    }

    public void setRounding(boolean cents)
    {
        this.cents = cents;
    }

    public void setValueFormatter(HandText formatter)
    {
        this.formatter = formatter;
    }

    public void requestInputFocus()
    {
        potInput.requestFocusInWindow();
        potInput.selectAll();
    }

    /** The table's new scale in percent. */
    public void onChange(int percent)
    {
        if (resizable)
        {
            stepCount = percent;
        }
    }

    public void accept(PaintHandler handler)
    {
        repaintHandler = handler;
    }

    public void repaint(long tm, int x, int y, int width, int height)
    {
        if (repaintHandler != null)
        {
            repaintHandler.paintRegion(x, y, width, height, this);
        }
        else
        {
            super.repaint(tm, x, y, width, height);
        }
    }
}
