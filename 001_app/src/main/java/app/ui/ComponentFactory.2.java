package app.ui;

import java.awt.Component;

public interface ComponentFactory {

    public Component decorate(ViewKey key, Component component);

}
