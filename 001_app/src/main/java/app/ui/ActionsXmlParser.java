/*
 * Walks a DOM tree of action definitions and fills the given map with action objects keyed by
 * action id. processRoot visits a node and all its following siblings, and recurses into actions
 * and action elements. An action element first writes its attributes into the one shared
 * ActionSettings. The internal or external element beneath it then builds an action, and register
 * configures that action from those settings. Because each action element overwrites the settings,
 * an internal or external element takes the values of the last action element parsed before it.
 */
package app.ui;

import com.welnebex.poker.client.gui.action.UrlAction;

import java.util.Map;

import org.w3c.dom.Node;

public class ActionsXmlParser extends XmlConfigLoader {
    private final Map actions;
    private final UiEventListener context;
    private final ActionSettings current;
    private final PropertiesLoader urlResolver;

    public ActionsXmlParser(Map pActions, UiEventListener pContext, PropertiesLoader pUrlResolver) {
        actions = pActions;
        context = pContext;
        current = new ActionSettings();
        urlResolver = pUrlResolver;
    }

    @Override
    public void processRoot(Node pNode) {
        for (; pNode != null; pNode = pNode.getNextSibling()) {
            String name = pNode.getNodeName();
            if (name.equals("actions")) {
                parseActions(pNode);
            } else if (name.equals("action")) {
                parseAction(pNode);
            } else if (name.equals("internal")) {
                parseInternal(pNode);
            } else if (name.equals("external")) {
                parseExternal(pNode);
            } else {
                // Any other node, including text and comment nodes, goes to the inherited
                // processInclude.
                processInclude(pNode);
            }
        }
    }

    private void parseActions(Node pNode) {
        Node child = pNode.getFirstChild();
        processRoot(child);
    }

    private void parseAction(Node pNode) {
        String id = getAttribute(pNode, "id");
        // The id is interned before it is stored, and it later serves as the map key and the
        // action id.
        ActionSettings.setId(current, id.intern());
        ActionSettings.setRequireLogin(current, getBooleanAttribute(pNode, "require-login", false));
        // The third arguments are the values used when the attribute is absent: login not
        // required, applet supported.
        ActionSettings.setSupportedOnApplet(current, getBooleanAttribute(pNode, "is-supported-on-applet", true));
        Node child = pNode.getFirstChild();
        processRoot(child);
    }

    private void parseInternal(Node pNode) {
        String clazz = "";
        for (Node child = pNode.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE) {
                // Trimmed text children are concatenated into the class name, so whitespace and
                // line breaks around it in the XML are ignored.
                clazz += child.getNodeValue().trim();
            }
        }
        try {
            // Any failure to load or create the class is rethrown as an Error that carries the
            // class name.
            PokerAction action = (PokerAction) Class.forName(clazz).newInstance();
            register(action);
        } catch (InstantiationException e) {
            throw new Error("Cannot instantiate " + clazz, e);
        } catch (IllegalAccessException e) {
            throw new Error("Cannot access " + clazz, e);
        } catch (ClassNotFoundException e) {
            throw new Error("Class not found: " + clazz, e);
        }
    }

    private void parseExternal(Node pNode) {
        UrlAction action = new UrlAction();
        // The template is looked up under the current id plus ".url"; for example, id "help" reads
        // the property "help.url".
        action.setUrlTemplate(urlResolver.getProperty(ActionSettings.getId(current).concat(".url")));
        register(action);
    }

    private void register(PokerAction pAction) {
        pAction.setSupportedOnApplet(ActionSettings.isSupportedOnApplet(current));
        pAction.setRequireLogin(ActionSettings.isRequireLogin(current));
        pAction.setHandler(context);
        pAction.setActionId(ActionSettings.getId(current));
        // A later action with the same id replaces the earlier one in the map.
        actions.put(ActionSettings.getId(current), pAction);
    }
}
