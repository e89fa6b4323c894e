package com.cisco.dcbu.lib.concurrent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The worker pool that the server's discovery, inventory and trap handling run their jobs on. */
public class PooledThreadExecutorTest {

    /** A pool whose task started a thread of its own still shuts down, and its worker stops. */
    @Test
    public void shutdownStopsWorkersBesideATasksOwnThread() throws Exception {
        PooledThreadExecutor pool = new PooledThreadExecutor("test", 1, 1, -1);
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        Thread[] own = new Thread[1];
        pool.execute(() -> {
            own[0] = new Thread(() -> {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // ends the thread
                }
            });
            own[0].start();
            started.countDown();
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        try {
            pool.shutdownNow();
        } finally {
            release.countDown();
        }
        own[0].join(5000);
        for (int i = 0; i < 50 && workerAlive(); i++) {
            Thread.sleep(100);
        }
        assertFalse(workerAlive());
    }

    private static boolean workerAlive() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("PooledWorker"));
    }
}
