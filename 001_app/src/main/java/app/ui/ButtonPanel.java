/*
 * Holds a pair of arrow buttons that enable and disable as one unit. The layout depends on count,
 * which starts at 1 and is not changed by any code here, so the constructor builds the north/south
 * pair in a two-row grid.
 */
package app.ui;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class ButtonPanel extends JPanel {

    private int count = 1;
    private JButton firstButton;
    private JButton secondButton;

    public ButtonPanel() {
        layoutButtons();
    }

    public void layoutButtons() {
        // Count 1 gives a two-row grid with north above south. Count 0 gives a one-row grid with
        // west added before east, so west shows on the left. Any other value adds nothing.
        if (count == 1) {
            this.setLayout(new GridLayout(2, 1));
            firstButton = new ArrowButton(SwingConstants.NORTH);
            secondButton = new ArrowButton(SwingConstants.SOUTH);
            this.add(firstButton);
            this.add(secondButton);
        } else if (count == 0) {
            this.setLayout(new GridLayout(1, 2));
            firstButton = new ArrowButton(SwingConstants.EAST);
            secondButton = new ArrowButton(SwingConstants.WEST);
            this.add(secondButton);
            this.add(firstButton);
        }
    }

    public JButton getSecondButton() {
        return secondButton;
    }

    public JButton getFirstButton() {
        return firstButton;
    }


    @Override
    public boolean isEnabled() {
        boolean firstButtonEnabled = firstButton.isEnabled();
        boolean secondButtonEnabled = secondButton.isEnabled();
        return (firstButtonEnabled && secondButtonEnabled);
    }

    @Override
    public void setEnabled(boolean enabledFlag) {
        // Writes both buttons directly, so the panel's own enabled flag is never set.
        firstButton.setEnabled(enabledFlag);
        secondButton.setEnabled(enabledFlag);
    }


}
