/*
 * Registers the res: URL scheme and reads the first three bytes of a client image through it. A
 * GIF file begins with the ASCII letters GIF, so matching them shows the resource's bytes came
 * through.
 */
package net.peldebex.res;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;

public class HandlerTest {

    @Test
    public void registeredResUrlsReadTheClientsResources() throws Exception {
        Handler.register();
        InputStream in = new URL("res:/ui/graphics/appicon.gif").openStream();
        byte[] head = new byte[3];
        assertEquals(3, in.read(head));
        in.close();
        assertEquals("GIF", new String(head, "US-ASCII"));
    }
}
