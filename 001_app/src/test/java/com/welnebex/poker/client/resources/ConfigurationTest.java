/*
 * Builds a Configuration over the properties whose keys start with chat. and reads nested children
 * and typed values parsed from comma-separated text; the lobby key outside that prefix must stay
 * unseen. The second test checks three failures: a missing child or attribute and a wrong count of
 * values raise IllegalArgumentException, while non-numeric integer text raises
 * NumberFormatException.
 */
package com.welnebex.poker.client.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Properties;

import org.junit.Test;

public class ConfigurationTest {

    private final Configuration chat = Configuration.fromProperties(properties(), "chat");

    private static Properties properties() {
        Properties p = new Properties();
        p.setProperty("chat.bounds", "10,20,300,100");
        p.setProperty("chat.buttons.size", "80,24");
        p.setProperty("chat.buttons.send.location", "5,6");
        p.setProperty("chat.lines", "12");
        p.setProperty("chat.point", "1,2,3");
        p.setProperty("chat.count", "many");
        p.setProperty("lobby.bounds", "0,0,1,1");
        return p;
    }

    @Test
    public void propertiesUnderThePrefixBecomeATree() {
        // Four comma-separated values become x, y, width and height; two values become a Dimension
        // or a Point.
        assertEquals(new Rectangle(10, 20, 300, 100), chat.getRectangle("bounds"));
        assertEquals(new Dimension(80, 24), chat.getConfiguration("buttons").getDimension("size"));
        assertEquals(new Point(5, 6), chat.getConfiguration("buttons").getConfiguration("send").getPoint("location"));
        assertEquals(12, chat.getInteger("lines", 7));
        // width has no entry, so the given default 7 is returned.
        assertEquals(7, chat.getInteger("width", 7));
        // lobby.bounds lies outside the chat prefix, so the optional lookup returns null rather
        // than throwing.
        assertNull(chat.getOptionalConfiguration("lobby"));
    }

    @Test
    public void missingAndMalformedEntriesAreRejected() {
        try {
            // send exists only under buttons, not directly under chat.
            chat.getConfiguration("send");
            fail("missing child");
        } catch (IllegalArgumentException expected) {
        }
        try {
            chat.getString("width");
            fail("missing attribute");
        } catch (IllegalArgumentException expected) {
        }
        try {
            chat.getPoint("point");
            fail("three values for a point");
        } catch (IllegalArgumentException expected) {
        }
        try {
            chat.getInteger("count");
            fail("not a number");
        } catch (NumberFormatException expected) {
        }
    }
}
