package app.ui;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads an XML definition from the class path and hands its root element to the subclass.
 */
public abstract class XmlConfigLoader {

    public abstract void processRoot(Node node);

    public void load(String location, ClassLoader classLoader) throws IOException {
        InputStream stream = classLoader.getResourceAsStream(location);
        if (stream == null) {
            throw new IOException("Definition not found: " + location);
        }
        try {
            processRoot(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot read " + location + ": " + e.getMessage(), e);
        } finally {
            stream.close();
        }
    }

    /**
     * Handles a node the subclass does not know; text between elements and comments carry nothing.
     */
    public void processInclude(Node node) {
    }

    public String getAttribute(Node node, String name) {
        Element element = (Element) node;
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    public boolean getBooleanAttribute(Node node, String name, boolean defaultValue) {
        String value = getAttribute(node, name);
        return value == null ? defaultValue : Boolean.valueOf(value).booleanValue();
    }
}
