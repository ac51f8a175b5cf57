package app.ui;

import javax.swing.event.ChangeListener;

public interface Toolbar {

    public String getLabelOne();

    public String getLabelTwo();

    public String getLabelThree();

    public String getLabelFour();

    public void setLabels( String one, String two, String tree, String four );

    public boolean isFirstEnabled();

    public boolean isSecondEnabled();

    public void setFirstEnabled( boolean state );

    public boolean isThirdEnabled();

    public void setSecondEnabled( boolean state );

    public boolean isFourthEnabled();

    public void setThirdEnabled( boolean state );

    public boolean isFifthEnabled();

    public void setFourthEnabled( boolean state );

    public void addChangeListener(ChangeListener listener);

}
