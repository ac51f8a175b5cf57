/*
 * Describes a control with four texts, set together through setTexts, plus enabled, visible,
 * selected, armed and complete states and change listeners.
 */
package app.ui;

import javax.swing.event.ChangeListener;

public interface Toolbar {

    public String getFirstText();

    public String getSecondText();

    public String getThirdText();

    public String getFourthText();

    public void setTexts( String one, String two, String tree, String four );

    public boolean isEnabled();

    public boolean isVisible();

    public void setEnabled( boolean state );

    public boolean isSelected();

    public void setVisible( boolean state );

    public boolean isArmed();

    public void setSelected( boolean state );

    public boolean isComplete();

    public void setArmed( boolean state );

    public void addChangeListener(ChangeListener listener);

}
