package app.ui;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

import ui.PokerClientApp;

/**
 * Builds the lobby's menu bar and link panel: the actions definition gives the actions, the menu definition
 * drives a MenuBuilder that binds its items and link buttons to them.
 */
public class UiResourceLoader extends XmlConfigLoader {

    /** Actions: &lt;action id require-login is-supported-on-applet&gt; with &lt;internal&gt;class&lt;/internal&gt; or &lt;external/&gt;. */
    public static final String ACTIONS = "ui/actions.xml";

    /** The URL template "&lt;id&gt;.url" of each external action; {0} is the locale. */
    public static final String ACTION_URLS = "ui/actions.properties";

    /** Menu bar and link panel: &lt;menubar&gt;, &lt;menu&gt;, &lt;item&gt;, &lt;check&gt;, &lt;radio&gt;, &lt;separator&gt;, &lt;links&gt;, &lt;link&gt;. */
    public static final String MENUS = "ui/menus.xml";

    private final TextStore store;

    public UiResourceLoader(TextStore store) {
        this.store = store;
    }

    /**
     * Puts the menu bar ("menubar"), the link panel ("buttonList") and every menu, item and link into components,
     * and for each preference of a check or radio item its values and item ids into selectionMap.
     */
    public static void loadAll(ComponentFactory factory, UiEventListener handler, Map components, Map selectionMap,
            Map componentGroups) {
        ClassLoader loader = BrandingResources.getClassLoader();
        Map actions = new HashMap();
        PropertiesLoader urls = new PropertiesLoader();
        MenuBuilder builder = new MenuBuilder(factory, handler, actions);
        builder.setComponentMap(components);
        builder.setLabelMap(selectionMap);
        builder.setHideUnauthorized(PokerClientApp.isApplet());
        try {
            urls.load(ACTION_URLS, loader);
            new ActionsXmlParser(actions, handler, urls).load(ACTIONS, loader);
            new UiResourceLoader(builder).load(MENUS, loader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot build the menus: " + e.getMessage(), e);
        }
    }

    @Override
    public void processRoot(Node node) {
        for (; node != null; node = node.getNextSibling()) {
            String name = node.getNodeName();
            if (name.equals("menus")) {
                store.getEntry(getAttribute(node, "prefix"));
                processRoot(node.getFirstChild());
            } else if (name.equals("menubar")) {
                store.addEntry(getAttribute(node, "id"));
                processChildren(node);
            } else if (name.equals("menu")) {
                store.removeEntry(getAttribute(node, "id"));
                processChildren(node);
            } else if (name.equals("links")) {
                store.deleteEntry(getAttribute(node, "id"));
                processChildren(node);
            } else if (name.equals("item")) {
                store.addEntryWithValue(getAttribute(node, "id"), getAttribute(node, "action"));
            } else if (name.equals("check")) {
                store.updateEntry(getAttribute(node, "id"), getAttribute(node, "preference"));
            } else if (name.equals("radio")) {
                store.addEntryWithKey(getAttribute(node, "id"), getAttribute(node, "preference"),
                        getAttribute(node, "value"));
            } else if (name.equals("separator")) {
                store.flush();
            } else if (name.equals("link")) {
                store.updateEntryValue(getAttribute(node, "id"), getAttribute(node, "action"));
            } else {
                processInclude(node);
            }
        }
    }

    private void processChildren(Node node) {
        processRoot(node.getFirstChild());
        store.clearEntries();
    }
}
