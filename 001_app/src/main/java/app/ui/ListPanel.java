/*
 * Puts a JList in the centre of a border-layout panel and attaches a ListSelectionHandler built
 * with this panel; the static accessors let that handler reach the list and the string handler
 * that receives the chosen entry.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Panel with a list whose chosen entry goes to a string handler.
 */
public class ListPanel extends JPanel {
    private final JList list;
    private final StringHandler handler;

    public ListPanel(JList list, StringHandler handler) {
        super(new BorderLayout());
        this.list = list;
        this.handler = handler;
        list.addListSelectionListener(new ListSelectionHandler(this));
        add(list, BorderLayout.CENTER);
    }

    public static JList getSelectionList(ListPanel panel) {
        return panel.list;
    }

    public static StringHandler getSelectionHandler(ListPanel panel) {
        return panel.handler;
    }
}
