/*
 * Creates the component for a view key, given another component.
 */
package app.ui;

import java.awt.Component;

public interface ViewBuilder {

    public Component createView(ViewKey key, Component component);

}
