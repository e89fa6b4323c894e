package com.cisco.dcbu.lib.snmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cisco.dcbu.lib.snmp.transport.TcpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.TcpTransportProvider;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Opening and closing the transports that a session swaps in and out on a reset. */
public class SnmpTransportTest {

    private static List<Thread> threads(String name) {
        List<Thread> found = new ArrayList<Thread>();
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().equals(name))
                found.add(t);
        return found;
    }

    /** Closing a UDP transport ends its receiver and its sender, and the receiver ends without an error. */
    @Test
    public void udpCloseEndsItsThreads() throws Exception {
        UdpTransportProvider udp = new UdpTransportProvider();
        final List<Throwable> died = new ArrayList<Throwable>();
        udp.setUncaughtExceptionHandler((t, e) -> died.add(e));
        udp.open(new UdpTransportOptions(null, 0));
        Thread sender = threads(udp.getName() + ".SenderThread").get(0);
        udp.close();
        udp.join(5000);
        sender.join(5000);
        assertFalse(udp.isAlive());
        assertFalse(sender.isAlive());
        assertEquals(new ArrayList<Throwable>(), died);
    }

    /** A TCP transport opened twice polls with one thread, and can be closed twice and opened again. */
    @Test
    public void tcpReopens() throws Exception {
        int pollers = threads("TcpTargetPollingThread").size();
        TcpTransportProvider tcp = new TcpTransportProvider();
        TcpTransportOptions options = new TcpTransportOptions(null, 0, 0);
        tcp.open(options);
        tcp.open(options);
        assertEquals(pollers + 1, threads("TcpTargetPollingThread").size());
        tcp.close();
        tcp.close();
        tcp.open(options);
        tcp.monitorRequests();
    }
}
