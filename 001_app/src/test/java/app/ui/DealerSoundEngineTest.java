/*
 * Builds a DealerSoundEngine through its declared no-argument constructor and fails if the
 * engine's logger records anything at ERROR level or above while it loads its clips.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class DealerSoundEngineTest {

    @Test
    public void loadsAllItsClipsWithoutAnError() throws Exception {
        final List errors = new ArrayList();
        // Collects the rendered message of each ERROR-or-worse event; it formats nothing itself,
        // so requiresLayout answers false.
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                if (event.getLevel().isGreaterOrEqual(Level.ERROR)) {
                    errors.add(event.getRenderedMessage());
                }
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(DealerSoundEngine.class).addAppender(appender);
        try {
            // a new engine loads the clips as the client's start does
            Constructor engine = DealerSoundEngine.class.getDeclaredConstructor();
            engine.setAccessible(true);
            engine.newInstance();
        } finally {
            // Removed in finally so the appender does not outlive the test, even when construction
            // throws.
            Logger.getLogger(DealerSoundEngine.class).removeAppender(appender);
        }
        // Comparing with "[]" prints the collected messages when the check fails.
        assertEquals("[]", errors.toString());
    }
}
