/*
 * Pairs a TableOptions model with the OptionsPanel that displays it. The view is registered as a
 * listener on the options, and every other method forwards to one of the two.
 */
package app.ui;

import javax.swing.JPanel;

public class Panel {

    public TableOptions options = new TableOptions();
    /**
     * Field initializers run before the constructor body, so OptionsPanel receives this while
     * context is still null.
     */
    public OptionsPanel view = new OptionsPanel(this);
    public ClientContext context;

    public Panel(ClientContext context) {
        this.context = context;
        options.addListener(view);
    }

    public final TableOptions getOptions() {
        return options;
    }

    public JPanel getPanel() {
        return view.getPanel();
    }

    public void refresh() {
        options.refresh();
    }

    public void stop() {
        options.stop();
    }

    public void setRules(Rank rules) {
        options.setRules(rules);
    }

    public void setLimits(Position limits) {
        options.setLimits(limits);
    }

    public void setStakes(SeatConstant stakes) {
        options.setStakes(stakes);
    }

    public void setHideFullTables(boolean hide) {
        options.setHideFullTables(hide);
    }

    public void setHideEmptyTables(boolean hide) {
        options.setHideEmptyTables(hide);
    }
}
