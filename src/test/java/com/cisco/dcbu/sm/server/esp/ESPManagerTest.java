package com.cisco.dcbu.sm.server.esp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ESP service stopped and started again, as the server's service control does. */
public class ESPManagerTest {
    @Test
    public void dispatchesAgainAfterRestart() throws Exception {
        ESPManager esp = ESPManager.getInstance();
        esp.start();
        esp.stop();
        // the dispatcher ends at its next check, after at most its 3 s sleep
        long end = System.currentTimeMillis() + 10000;
        while (esp.isRunning() && System.currentTimeMillis() < end)
            Thread.sleep(100);
        esp.start();
        assertTrue("dispatcher not running after restart", esp.isRunning());
        esp.stop();
    }
}
