/*
 * Loads the client's menu and link definitions through UiResourceLoader into a map from id to
 * component. It checks the menu bar's layout, the action class bound to each named item, and the
 * link buttons' text and URL. It then checks that clicks reach the listener: actions arrive as
 * themselves and item changes as path=value strings. A second test gives the actions parser a
 * small XML document naming a class that cannot be loaded and expects an Error with the parser's
 * message.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import com.welnebex.poker.client.gui.action.UrlAction;

public class UiResourceLoaderTest {

    /**
     * Records what the listener receives, in arrival order: action objects from onAction and
     * pathName=value strings from onItem.
     */
    private final List events = new ArrayList();

    private final UiEventListener handler = new UiEventListener() {
        public void onAction(PokerAction action, ActionEvent ae) {
            events.add(action);
        }

        public void onItem(String pathName, String value, ItemEvent e) {
            events.add(pathName + "=" + value);
        }
    };

    @Test
    public void menuBarAndLinksAreBuiltFromTheShippedDefinitions() {
        Map components = new HashMap();
        Map selections = new HashMap();
        // loadAll fills components with every named widget and, as the last assertion shows, fills
        // selections with a map per path from each value to its item's id; the fifth map is passed
        // empty.
        UiResourceLoader.loadAll(ComponentFactory.initialize(LocalizedStrings.getInstance()), handler, components,
                selections, new HashMap());

        JMenuBar bar = (JMenuBar) components.get("menubar");
        assertEquals(4, bar.getMenuCount());
        assertEquals("Lobby", bar.getMenu(0).getText());
        assertEquals("Help", bar.getMenu(3).getText());
        assertEquals(6, ((JMenu) components.get("player")).getItemCount());

        String[][] items = { { "login", "LoginAction" }, { "changePassword", "ChangePasswordAction" },
                { "requestPassword", "RequestPasswordAction" }, { "exit", "ApplicationExitAction" },
                { "findPlayer", "FindPlayerAction" }, { "quickMatchLists", "QuickMatchListsAction" },
                { "requestAllInStatus", "RequestAllInStatusAction" }, { "viewHandHistory", "ViewHandHistoryAction" },
                { "handHistoryOptions", "HandHistoryOptionsAction" }, { "about", "AboutAction" },
                { "cashier", "UrlAction" }, { "linkHelp", "UrlAction" } };
        // Each row pairs a component id with the simple class name of the action its button
        // carries. The id is also the assertion's message, so a mismatch names the item.
        for (int i = 0; i < items.length; i++) {
            PokerAction action = (PokerAction) ((AbstractButton) components.get(items[i][0])).getAction();
            assertEquals(items[i][0], items[i][1], action.getClass().getSimpleName());
        }
        assertEquals("About...", ((AbstractButton) components.get("about")).getText());

        JPanel links = (JPanel) components.get("buttonList");
        assertEquals(3, links.getComponentCount());
        AbstractButton cashier = (AbstractButton) links.getComponent(0);
        assertEquals("Cashier", cashier.getText());
        // format builds the link's URL for the given locale; with Locale.US the locale parameter
        // reads en_US.
        assertEquals("http://localhost:12001/cashier?locale=en_US",
                ((UrlAction) cashier.getAction()).format(Locale.US));

        // The clicks run in this order, so events holds the cashier's UrlAction first, the about
        // action second and then the two item events.
        cashier.doClick();
        ((AbstractButton) components.get("about")).doClick();
        ((AbstractButton) components.get("disableSound")).doClick();
        ((AbstractButton) components.get("soundLevelHigh")).doClick();
        assertSame(cashier.getAction(), events.get(0));
        assertEquals("about", ((PokerAction) events.get(1)).getActionId());
        // The sound toggle arrives as DISABLESOUND=true and the level choice as SOUNDLEVEL=HIGH.
        assertEquals("[DISABLESOUND=true, SOUNDLEVEL=HIGH]", events.subList(2, events.size()).toString());
        assertEquals("soundLevelLow", ((Map) selections.get("SOUNDLEVEL")).get("LOW"));
    }

    @Test
    public void anActionWhoseClassIsMissingFailsAsTheParserSays() throws Exception {
        // The class name is padded with spaces, yet the expected message shows it without them, so
        // the parser trims the element's text before loading the class.
        String xml = "<actions><action id='x'><internal> no.such.Action </internal></action></actions>";
        ActionsXmlParser parser = new ActionsXmlParser(new HashMap(), handler, new PropertiesLoader());
        try {
            parser.processRoot(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement());
            fail();
        } catch (Error e) {
            assertEquals("Class not found: no.such.Action", e.getMessage());
        }
    }
}
