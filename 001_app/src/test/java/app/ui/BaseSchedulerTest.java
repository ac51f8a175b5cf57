/*
 * Checks that the scheduler runs its tasks in order of due time, whatever the order they were
 * scheduled in, and that a cancelled task does not run.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class BaseSchedulerTest {
    @Test
    public void runsTasksInTimeOrderAndSkipsCancelledOnes() throws Exception {
        final List ran = new ArrayList();
        BaseScheduler scheduler = new BaseScheduler();
        long now = System.currentTimeMillis();
        String[] names = { "late", "cancelled", "early" };
        // Scheduling order is the reverse of due order: "early" is due first, at 100 ms.
        long[] delays = { 300, 200, 100 };
        Object[] handles = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            final String name = names[i];
            handles[i] = scheduler.schedule(new Date(now + delays[i]), new Runnable() {
                public void run() {
                    // The tasks run on the scheduler's worker, so the list is guarded against the
                    // test thread reading it.
                    synchronized (ran) {
                        ran.add(name);
                    }
                }
            });
        }
        BaseScheduler.cancel(handles[1]);
        // 600 ms leaves a margin after the last task, due at 300 ms, before the worker is stopped.
        Thread.sleep(600);
        scheduler.stopWorker();
        synchronized (ran) {
            assertEquals("[early, late]", ran.toString());
        }
    }
}
