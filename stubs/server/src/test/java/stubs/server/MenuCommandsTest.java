package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static stubs.server.Ui.collect;
import static stubs.server.Ui.find;
import static stubs.server.Ui.texts;

import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.AboutDialog;
import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.BrandingResources;
import app.ui.Lobby;
import app.ui.LoginDialog;
import app.ui.NamedValue;
import app.ui.PopupDialog;
import app.ui.TableSlot;
import app.ui.TrademarkKeys;

/** The lobby menu's commands and the server's pop-up, through the lobby window of AppHooks against the stand-in. */
public class MenuCommandsTest {
    private static final String OK = UIManager.getString("OptionPane.okButtonText");

    private static StandInServer server;
    private static AppHooks app;

    @BeforeClass
    public static void showLobby() throws Exception {
        LobbyTarget lobby = new LobbyTarget();
        lobby.seat("bob", table(7, "Table 7"));
        server = new StandInServer("localhost", 0, 0);
        server.register(Lobby.TARGET, lobby);
        app = Ui.connect(server);
        Ui.showLobby(app, "dora");
    }

    @AfterClass
    public static void stop() {
        Ui.stop(app, server);
    }

    @Test
    public void aboutShowsTheBrandAndTrademark() throws Exception {
        click("about");
        AboutDialog about = (AboutDialog) window(AboutDialog.class, null);
        assertTrue(about.getTitle().endsWith(BrandingResources.getBrandingTitle()));
        assertTrue(texts(about).contains(BrandingResources.getInstance().getBrandingProperty(TrademarkKeys.TRADEMARK)));
        press(about, "OK");
    }

    @Test
    public void loginAgainThenChangeThePasswordRefusingEmptyOrDifferingFieldsBeforeSending() throws Exception {
        click("login");
        Window login = window(LoginDialog.class, null);
        fill(login, new String[] { "erin", "one" });
        press(login, "Log in");
        for (int i = 0; i < 50 && !"erin".equals(app.getLobbyView().getBalancePanel().getPrimaryControl().getModel().getFirstText()); i++) {
            Thread.sleep(100);
        }
        assertEquals("erin", app.getLobbyView().getBalancePanel().getPrimaryControl().getModel().getFirstText());

        click("changePassword");
        assertEquals("Please fill in every field.", answer("Change password", new String[] { "", "two", "two" }));
        assertEquals("The new password and its repetition differ.", answer("Change password", new String[] { "one", "two", "tow" }));
        assertEquals("The password of erin has been changed.", answer("Change password", new String[] { "one", "two", "two" }));
        assertEquals("Wrong password for erin.", app.getLobby().login("erin", "one"));
        assertNull(app.getLobby().login("erin", "two"));
    }

    @Test
    public void passwordRequestFindPlayerAndAllInStatusShowTheServersAnswers() throws Exception {
        click("requestPassword");
        assertEquals("The password of dora has been sent to the account's e-mail address.", answer("Request password", new String[] { "dora" }));
        click("findPlayer");
        assertEquals("bob sits at: Table 7", answer("Find player", new String[] { "bob" }));
        click("findPlayer");
        assertEquals("nobody is not sitting at any table.", answer("Find player", new String[] { "nobody" }));
        click("requestAllInStatus");
        assertEquals("All-in protections left: " + LobbyTarget.ALL_INS + " of " + LobbyTarget.ALL_INS, answer("All-in status", null));
    }

    @Test
    public void theServersPopUpShowsItsImageWithTheLinkButton() throws Exception {
        System.setProperty("pokerserver.popup", MenuCommandsTest.class.getResource("/ui/graphics/opentable.png").toString());
        System.setProperty("pokerserver.popup.link", "http://localhost/news");
        try {
            assertNull(app.getLobby().login("dora", "secret"));
        } finally {
            System.clearProperty("pokerserver.popup");
            System.clearProperty("pokerserver.popup.link");
        }
        Window popup = window(PopupDialog.class, null);
        assertTrue(find(popup, AbstractButton.class, "More information").isVisible());
        press(popup, "OK");
    }

    // clicks the lobby's menu item (later, as the modal dialogs it opens would block)
    private static void click(String id) {
        AbstractButton item = (AbstractButton) app.getLobbyView().getComponent(id);
        SwingUtilities.invokeLater(item::doClick);
    }

    // fills the option pane's fields (none for a message), presses OK and returns the next message of that title
    private static String answer(String title, String[] values) throws Exception {
        if (values != null) {
            Window dialog = window(null, title);
            fill(dialog, values);
            press(dialog, OK);
        }
        Window dialog = window(null, title);
        JOptionPane pane = find(dialog, JOptionPane.class, null);
        String message = (String) pane.getMessage();
        press(dialog, OK);
        return message;
    }

    private static Window window(Class type, String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                if (windows[w].isShowing() && (type == null || type.isInstance(windows[w]))
                        && (title == null || windows[w] instanceof Dialog && title.equals(((Dialog) windows[w]).getTitle()))) {
                    return windows[w];
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no window " + type + " " + title);
    }

    private static void fill(Window dialog, String[] values) throws Exception {
        List fields = collect(dialog, JTextField.class);
        assertEquals(values.length, fields.size());
        for (int i = 0; i < values.length; i++) {
            ((JTextField) fields.get(i)).setText(values[i]);
        }
    }

    private static void press(final Window dialog, String button) throws Exception {
        SwingUtilities.invokeAndWait(find(dialog, AbstractButton.class, button)::doClick);
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(20);
        }
    }

    private static NamedValue table(int id, String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(id);
        out.writeUTF(name);
        new TableSlot(1, 1, 5, Amount2.ofCents(200), Amount2.ZERO, 8).writeTo(out);
        out.writeByte(2);
        return new NamedValue(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }
}
