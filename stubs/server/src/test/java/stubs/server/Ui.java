package stubs.server;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import app.ui.AppHooks;
import app.ui.ClientApp;
import app.ui.ClockInfo;
import app.ui.ItemRegistry;
import app.ui.Lobby;
import app.ui.TableClient;
import app.ui.TransportRegistry;

/** Test helpers: the client joined to a stand-in as the program joins it, and the look-ups in its windows. */
final class Ui {

    private Ui() {
    }

    /** Starts the stand-in and connects a client to it, made as PokerClientApp.main makes it. */
    static AppHooks connect(StandInServer server) throws Exception {
        server.start();
        System.setProperty("pokerserver.http.port", Integer.toString(server.getHttpPort()));
        AppHooks app = (AppHooks) new ClientApp(null).getMainController();
        app.connect("localhost");
        return app;
    }

    /** Serves the lobby, with its lists, and the tables at the stand-in; gives the tables. */
    static TableTarget serveTables(StandInServer server, LobbyTarget lobby) {
        TableTarget tables = new TableTarget(server, lobby);
        server.register(Lobby.TARGET, new LobbyLists(lobby, 0));
        server.addResolver(tables);
        return tables;
    }

    /** Logs the user in, which the stand-in accepts, and shows the lobby. */
    static void showLobby(AppHooks app, String user) throws Exception {
        app.setCredentials(user, "secret");
        assertNull(app.getLobby().login(user, "secret"));
        SwingUtilities.invokeAndWait(app::showLobby);
    }

    /** Opens the stand-in's table (1: Amsterdam) as the lobby does and gives its handler once its window shows. */
    static ClockInfo openTable(AppHooks app, int id) throws Exception {
        SwingUtilities.invokeAndWait(() -> app.openTable(TableTarget.setup(LobbyLists.TABLES[id - 1]), true, null));
        waitFor(() -> app.getGameFrame(id) != null && app.getGameFrame(id).isShowing());
        return ((TableClient) ItemRegistry.getInstance().get(id)).getStateHandler();
    }

    static void stop(AppHooks app, StandInServer server) {
        app.disposeWindows();
        TransportRegistry.getTransport().reset();
        server.stop();
        System.clearProperty("pokerserver.http.port");
    }

    /** Waits until a condition, asked on the event thread, holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            boolean[] ok = new boolean[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ok[0] = Boolean.TRUE.equals(condition.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            if (ok[0]) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    interface Action {
        void run() throws Exception;
    }

    static void onEdt(Action action) throws Exception {
        if (SwingUtilities.isEventDispatchThread()) {
            action.run();
            return;
        }
        SwingUtilities.invokeAndWait(() -> {
            try {
                action.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The first component of that type (a button also of that text) below the root, null when there is none. */
    static <T> T find(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            T inner = c instanceof Container ? find((Container) c, type, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static List collect(Container root, Class type) {
        List found = new ArrayList();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(c);
            }
            if (c instanceof Container) {
                found.addAll(collect((Container) c, type));
            }
        }
        return found;
    }

    /** The texts of the labels and text areas below the root. */
    static List texts(Container root) {
        List texts = new ArrayList();
        for (Object c : collect(root, JLabel.class)) {
            texts.add(String.valueOf(((JLabel) c).getText()).trim());
        }
        for (Object c : collect(root, JTextArea.class)) {
            texts.add(((JTextArea) c).getText());
        }
        return texts;
    }

    static Window showing(Class type) {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && type.isInstance(window)) {
                return window;
            }
        }
        return null;
    }

    static Window window(Class type) throws Exception {
        waitFor(() -> showing(type) != null);
        return showing(type);
    }

    /** Presses the dialog's button and waits for the dialog to close. */
    static void press(Window dialog, String button) throws Exception {
        SwingUtilities.invokeAndWait(find(dialog, AbstractButton.class, button)::doClick);
        waitFor(() -> !dialog.isShowing());
    }
}
