package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Opens a table's window: made on the event thread, a GameFrame with the table's view and the table's target
 * (TableClient) registered for it; run off the event thread, TableOpener connects the target (and, with join,
 * takes the seat the session holds at the table), then the title shows the table, its game and the connection
 * status. The window shows once the table has sent its setup; it closes the table when the user closes it.
 */
public class TableOpenAction implements Runnable {
    public final NamedValue table;
    public final GameFrame frame = new GameFrame(true);
    public final ClientContext controller;
    public final boolean join;
    /** Opened at a given place (a moved tournament table at the old one's), which it keeps: no tiling. */
    public boolean placed;
    private final TableClient client;
    private final TableView view = ApplicationContext.getInstance().getClientMode() == LayoutMode.COMMUNITY_CARD_VIEW
            ? (TableView) new CommunityCardsPanel() : new StandardTableView();

    public TableOpenAction(final ClientContext controller, final NamedValue table, boolean join) {
        this.controller = controller;
        this.table = table;
        this.join = join;
        client = new TableClient(table);
        frame.swapComponent((java.awt.Component) view);
        frame.getContentPane().add((java.awt.Component) view);
        frame.pack();
        ComponentRegistry.register(client, frame);
        ItemRegistry.getInstance().add(client);
        client.initialize();
        client.getSignalQueue().addObserver(view);
        frame.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                if (!placed) {
                    ComponentRegistry.relayoutWindows();
                }
            }

            public void windowClosing(WindowEvent e) {
                if (frame.canClose()) {
                    controller.closeTable(table.getValue());
                }
            }

            public void windowClosed(WindowEvent e) {
                controller.closeTable(table.getValue());
            }
        });
    }

    public void run() {
        new TableOpener(this, client, frame).run();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // TableOpener titles the window "" when the table could not be opened
                if (frame.getTitle().length() == 0) {
                    controller.closeTable(table.getValue());
                } else {
                    view.update(client.getSignalQueue(), null);
                }
            }
        });
    }
}
