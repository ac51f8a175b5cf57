package updater;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class UpdaterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private File served;
    private File client;
    private int exitCode;
    private String userDir;

    @Before
    public void setUp() throws Exception {
        served = tmp.newFolder("served");
        client = tmp.newFolder("client");
        // Port 12001 matches the URL written into files.prop, so setup fails if another process
        // already holds the port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 12001), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved inside the served folder; a missing file gets a 404
            // with no body, which is what the -1 length means.
            File f = new File(served, exchange.getRequestURI().getPath());
            if (!f.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(f.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        userDir = System.getProperty("user.dir");
        // user.dir is saved first and restored in tearDown, because the updater looks up the
        // client's files through it and other tests in the same JVM read it too.
        System.setProperty("user.dir", client.getPath());
        System.setProperty("UPDATE", "true");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty("user.dir", userDir);
        System.clearProperty("UPDATE");
    }

    /**
     * Builds an empty jar whose manifest carries the given Implementation-Version; the tests
     * compare versions only through that value.
     */
    private static byte[] jar(String version) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, version);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new JarOutputStream(bytes, manifest).close();
        return bytes.toByteArray();
    }

    private void serve(String version) throws Exception {
        Files.write(new File(served, "client.jar").toPath(), jar(version));
        try (FileOutputStream out = new FileOutputStream(new File(served, "files.prop"))) {
            // The single file entry gives the jar's URL and its version separated by a space.
            out.write(("Version=1\nFileCount=1\nFile_1=http://localhost:12001/client.jar " + version + "\n").getBytes());
        }
    }

    private void update() {
        // The callback only records the exit code it is given; localhost is passed as the
        // updater's argument.
        new Updater((code, dir, file) -> exitCode = code).execute(new String[] {"localhost"});
    }

    @Test
    public void newerJarIsDownloadedAndCopied() throws Exception {
        Files.write(new File(client, "client.jar").toPath(), jar("1.0"));
        serve("1.1");
        update();
        assertEquals(Updater.UPDATE_DOWNLOADED_OK, exitCode);
        assertEquals("1.1", new Updater(null).getJarVersion(new File(client, "client.jar").getPath()));
        // After the copy, no file or folder named update is left in the client folder.
        assertEquals(false, new File(client, "update").exists());
    }

    @Test
    public void jarOfTheSameVersionIsLeftAlone() throws Exception {
        byte[] local = jar("1.1");
        Files.write(new File(client, "client.jar").toPath(), local);
        serve("1.1");
        // The served jar is overwritten with three other bytes after serve(). Because the listed
        // version equals the local one, the local file staying intact shows that nothing was
        // downloaded over it.
        Files.write(new File(served, "client.jar").toPath(), new byte[] {1, 2, 3});
        update();
        assertEquals(Updater.UPDATE_DOWNLOADED_OK, exitCode);
        assertArrayEquals(local, Files.readAllBytes(new File(client, "client.jar").toPath()));
    }
}
