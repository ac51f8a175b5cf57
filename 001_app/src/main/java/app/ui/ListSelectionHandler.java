/*
 * Passes the settled selection of a ListPanel's list, as a String, to that panel's selection
 * handler.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ListSelectionHandler implements ListSelectionListener {

    public final ListPanel panel;

    public ListSelectionHandler(ListPanel panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Skips the interim events fired while the selection is still changing, so handle() runs
        // once per settled selection.
        if (!e.getValueIsAdjusting()) {
            String sfx = (String) ListPanel.getSelectionList(panel).getSelectedValue();
            ListPanel.getSelectionHandler(panel).handle(sfx);
        }
    }

}
