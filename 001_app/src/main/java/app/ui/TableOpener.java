/*
 * Connects a table client to the main host and, when asked, joins the table, posting every Swing
 * change with invokeLater so run can be called from a thread other than the event thread. After
 * connecting it sets the frame title; if the table is registered and a join was requested, it
 * tries to join with the stored blinds, shows a dialog for a failed result and drops the registry
 * entry. A protocol failure clears and hides the frame and shows an error chosen by its code.
 */
package app.ui;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class TableOpener implements Runnable {

    public final TableClient table;
    public final GameFrame parent;
    public final TableOpenAction opener;

    public TableOpener(TableOpenAction opener, TableClient table, GameFrame parent) {
        this.opener = opener;
        this.table = table;
        this.parent = parent;
    }

    public void run() {
        try {
            ServerAddress address = ServerConnector.getMainHost();
            TableController.log.debug("Connect " + opener.table + " to " + address);
            // The connection gets a 30000 ms limit; a ProtocolException from here skips the title
            // update and the join.
            TransportRegistry.getTransport().process(address, table, 30000L);
            SwingUtilities.invokeLater(new Runnable () {
                public void run() {
                    opener.frame.setTitle(Messages5.getMessage("TableController.47") + opener.table.getName() + Messages5.getMessage("TableController.48"));
                }
            });
            RegisteredObject registered = opener.controller.getRegistry().find(opener.table.getValue());
            if (registered != null && opener.join) {
                // The join runs on this thread and only the dialog about its result goes to the
                // event thread; a result other than the three failures shows no dialog.
                JoinResult result = opener.controller.tryJoin(opener.table.getName(), registered.getSmallBlind(), registered.getBigBlind());
                SwingUtilities.invokeLater(new Runnable () {
                    public void run() {
                        if (result == JoinResult.FAILED_INSUFFICIENT_FUNDS) {
                            JOptionPane.showMessageDialog(parent, Messages5.getMessage("TableController.49"));
                        } else if (result == JoinResult.FAILED_DUPLICATE_IP) {
                            JOptionPane.showMessageDialog(parent, Messages5.getMessage("TableController.50"));
                        } else if (result == JoinResult.FAILED) {
                            JOptionPane.showMessageDialog(parent, Messages5.getMessage("TableController.51"));
                        }
                    }
                });
                // The stored table entry is dropped once the join was attempted.
                opener.controller.getRegistry().unregister(opener.table.getValue());
            }
        } catch (ProtocolException protocolException) {
            TableController.log.warn("Failed to open table " + opener.table + ": " + protocolException.getMessage());
            SwingUtilities.invokeLater(new Runnable () {
                public void run() {
                    opener.frame.setTitle("");
                    opener.frame.setVisible(false);
                    // Error code 3 gets the full-table message; any other code gets the generic
                    // one.
                    switch (protocolException.getErrorCode()) {
                    case 3:
                        opener.controller.showError(opener.table.getName(), TableController.errorFull());
                        break;
                    default:
                        opener.controller.showError(opener.table.getName(), TableController.errorGeneric());
                    }
                }


            });
        }
    }
}
