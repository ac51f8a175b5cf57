package stubs.server;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;

/** Test helper: waits until a condition, asked on the event thread, holds. */
final class Ui {

    private Ui() {
    }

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
}
