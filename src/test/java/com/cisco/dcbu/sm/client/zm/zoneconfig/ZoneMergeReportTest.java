/*
 * Checks that the zone merge dialog reuses a switch peer already in SnmpPeer's shared registry
 * when given its address, and that hiding and disposing the dialog leaves that peer registered.
 */
package com.cisco.dcbu.sm.client.zm.zoneconfig;

import static org.junit.Assert.assertSame;

import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;

import java.net.InetAddress;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The zone merge analysis dialog: switches typed in by address.
 */
public class ZoneMergeReportTest {

    @BeforeClass
    public static void loadMib() throws Exception {
        // Loads the MIB once for the class, before any test makes SNMP objects.
        MibNodeTest.loadMib();
    }

    /** Hiding the dialog leaves a switch the application had already registered in place. */
    @Test
    public void typedKnownSwitchStaysRegistered() throws Exception {
        InetAddress addr = InetAddress.getByName("127.0.4.46");
        SnmpPeer known = new SnmpPeer(addr);
        known.setSession(SnmpSession.getInstance("udp"));
        // Registered before the dialog exists, so getSwitchPeer finds this peer rather than making
        // its own.
        SnmpPeer.addPeer(known);
        try {
            ZoneMergeReport report = new ZoneMergeReport((JFrame) null, null);
            assertSame(known, report.getSwitchPeer("127.0.4.46"));
            report.setVisible(false);
            report.dispose();

            assertSame(known, SnmpPeer.findPeer(addr));
        } finally {
            // Removed in finally so the shared registry keeps no entry for this address, even when
            // an assertion fails.
            SnmpPeer.removePeer(known);
        }
    }
}
