package com.cisco.dcbu.sm.server.em;

import static org.junit.Assert.assertFalse;

import java.net.DatagramSocket;

import org.junit.Test;

/**
 * The server's event manager, started and restarted as the admin pages do, on a free syslog
 * port and with syslog storing off.
 */
public class EventManagerServiceTest {

    /** start stops the running listener first; the new one must bind the same port again. */
    @Test
    public void restartedSyslogListenerBindsItsPortAgain() throws Exception {
        DatagramSocket free = new DatagramSocket(0);
        System.setProperty("syslog.port", String.valueOf(free.getLocalPort()));
        free.close();
        EventManagerService em = new EventManagerService();
        em.store(2, false);
        em.start(2);
        awaitReceiving();
        em.start(2);
        try {
            assertFalse(em.getStatus(), em.getStatus().contains("Syslog Daemon is not started"));
        } finally {
            em.stop(2);
        }
    }

    /** Waits until the syslog daemon thread is blocked in its socket's receive. */
    static void awaitReceiving() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
                if (t.getKey().getName().startsWith("SYSLOGD"))
                    for (StackTraceElement f : t.getValue())
                        if (f.getMethodName().equals("receive"))
                            return;
            Thread.sleep(50);
        }
    }
}
