package com.cisco.dcbu.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.sm.server.InProcessServer;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The request rules of the program's agent simulator, asked over UDP on 127.0.0.1 by the
 * program's own SNMP peer and session, from a small data file with a read and a write community.
 */
public class AgentRequestTest {

    private static final String[] DATA = {
        "1.3.6.1.2.1.1.1.0 4 \"sim", "1.3.6.1.2.1.1.3.0 67 0", "1.3.6.1.2.1.1.4.0 2 \"not a number",
        "1.3.6.1.2.1.1.5.0 4 \"sw1",
        "1.3.6.1.2.1.1.6.0 4 \"rack", "1.3.6.1.2.1.2.2.1.1.1 2 1", "1.3.6.1.2.1.2.2.1.1.2 2 2",
        "1.3.6.1.2.1.2.2.1.2.1 4 \"fc1/1", "1.3.6.1.2.1.2.2.1.2.2 4 \"fc1/2", "1.3.6.1.2.1.2.2.1.10.1 65 100",
        "1.3.6.1.4.1.9.9.1.0 2 7", "1.3.6.1.4.1.9.9.2.0 2 8" };

    private static Agent _agent;
    private static int _port;
    private static SnmpPeer _peer;
    private static SnmpPeer _readOnlyPeer;

    @BeforeClass
    public static void startAgent() throws Exception {
        int port = _port = InProcessServer.freePort();
        _agent = new Agent("127.0.0.1", port, otv(DATA).getPath(), "public", "private");

        SnmpSession session = SnmpSession.getInstance("udp");
        session.open("udp", new UdpTransportOptions(null, 0));
        InetAddress addr = InetAddress.getByName("127.0.0.1");
        _peer = peer(new SnmpPeer(addr, "public", "private", session), port);
        _readOnlyPeer = peer(new SnmpPeer(addr, "public", "public", session), port);
    }

    private static File otv(String... lines) throws Exception {
        File otv = File.createTempFile("agent", ".otv");
        otv.deleteOnExit();
        FileWriter w = new FileWriter(otv);
        for (String line : lines)
            w.write(line + "\n");
        w.close();
        return otv;
    }

    private static SnmpPeer peer(SnmpPeer p, int port) {
        p.setPort(port);
        p.setTimeout(1000);
        p.setRetries(0);
        return p;
    }

    @AfterClass
    public static void stopAgent() {
        _agent.terminate();
    }

    private static VarBindList vbl(String... oids) {
        VarBindList vbl = new VarBindList();
        for (String o : oids)
            vbl.add(new SnmpVarBind(new SnmpOID(o)));
        return vbl;
    }

    private static void assertVb(String oid, SnmpVarBind vb) {
        assertEquals(oid, vb.getOid().toString());
    }

    /**
     * A get answers each instance it holds and marks a missing one noSuchInstance; a line whose value
     * does not parse as its type is not held, and the lines after it keep their own values.
     */
    @Test
    public void getAnswersHeldAndMissingInstances() throws Exception {
        VarBindList r = SnmpFetch.get(_peer, vbl("1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.2.2.1.2.9", "1.3.6.1.2.1.1.4.0"))
                .getVariables();
        assertEquals("sw1", r.stringValue(0));
        assertEquals(0, r.getVb(0).getError());
        assertEquals(SnmpException.NOSUCHINSTANCE, r.getVb(1).getError());
        assertEquals(SnmpException.NOSUCHINSTANCE, r.getVb(2).getError());
    }

    /** A peer asked for with the agent's port sends to that port. */
    @Test
    public void peerForAPortAsksThatPort() throws Exception {
        SnmpPeer p = SnmpPeer.getSnmpPeer(InetAddress.getByName("127.0.0.1"), _port, _peer.getSession(),
                new CommunityUser("public"));
        try {
            p.setTimeout(1000);
            p.setRetries(0);
            assertEquals("sw1", SnmpFetch.get(p, vbl("1.3.6.1.2.1.1.5.0")).getVariables().stringValue(0));
        } finally {
            SnmpPeer.removePeer(p);
        }
    }

    /** A get-next steps to the next row, into the next column, over a longer OID, and ends at endOfMibView. */
    @Test
    public void getNextFollowsOidOrder() throws Exception {
        VarBindList r = SnmpFetch.next(_peer, vbl("1.3.6.1.2.1.2.2.1.1", "1.3.6.1.2.1.2.2.1.1.2",
                "1.3.6.1.2.1.1.5.0.7", "1.3.6.1.4.1.9.9.2.0")).getVariables();
        assertVb("1.3.6.1.2.1.2.2.1.1.1", r.getVb(0));
        assertEquals(1, r.intValue(0));
        assertVb("1.3.6.1.2.1.2.2.1.2.1", r.getVb(1));
        assertEquals("fc1/1", r.stringValue(1));
        assertVb("1.3.6.1.2.1.1.6.0", r.getVb(2));
        assertVb("1.3.6.1.4.1.9.9.2.0", r.getVb(3));
        assertEquals(SnmpException.ENDOFMIBVIEW, r.getVb(3).getError());
    }

    /** A get-bulk answers non-repeaters once and repeaters row by row, with endOfMibView past the end. */
    @Test
    public void getBulkRepeatsRowsToTheEnd() throws Exception {
        VarBindList r = bulk(vbl("1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.2.2.1.1"), 1, 3);
        assertEquals(4, r.size());
        assertVb("1.3.6.1.2.1.1.3.0", r.getVb(0));
        assertVb("1.3.6.1.2.1.2.2.1.1.1", r.getVb(1));
        assertVb("1.3.6.1.2.1.2.2.1.1.2", r.getVb(2));
        assertVb("1.3.6.1.2.1.2.2.1.2.1", r.getVb(3));

        r = bulk(vbl("1.3.6.1.4.1.9.9.2.0", "1.3.6.1.4.1.9.9.1.0"), 1, 3);
        assertEquals(4, r.size());
        assertEquals(SnmpException.ENDOFMIBVIEW, r.getVb(0).getError());
        assertVb("1.3.6.1.4.1.9.9.2.0", r.getVb(1));
        assertEquals(8, r.intValue(1));
        assertEquals(SnmpException.ENDOFMIBVIEW, r.getVb(2).getError());
        assertEquals(SnmpException.ENDOFMIBVIEW, r.getVb(3).getError());
    }

    private static VarBindList bulk(VarBindList vbl, int nonRptr, int maxRptr) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETBULK_REQ_MSG, vbl);
        pdu.setNonRptr(nonRptr);
        pdu.setMaxRptr(maxRptr);
        return _peer.send(pdu).getVariables();
    }

    /** A set needs the write community and a value of the held type; a set of a new OID adds a row in order. */
    @Test
    public void setRules() throws Exception {
        VarBindList set = vbl("1.3.6.1.2.1.1.6.0");
        set.getVb(0).setVar(new SnmpString("lab".getBytes()));
        assertEquals(0, SnmpFetch.set(_peer, set).getError());
        assertEquals("lab", SnmpFetch.get(_peer, vbl("1.3.6.1.2.1.1.6.0")).getVariables().stringValue(0));

        set.getVb(0).setVar(new SnmpString("other".getBytes()));
        try {
            SnmpFetch.set(_readOnlyPeer, set);
            fail("the agent took a set with the read community");
        } catch (SnmpException ex) {
            assertTrue(ex.getMessage(), ex.isTimeOut());
        }
        set.getVb(0).setVar(new SnmpInt(3));
        try {
            SnmpFetch.set(_peer, set);
            fail("the agent took an integer for a string");
        } catch (SnmpException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().endsWith("wrongType"));
        }
        assertEquals("lab", SnmpFetch.get(_peer, vbl("1.3.6.1.2.1.1.6.0")).getVariables().stringValue(0));

        set = vbl("1.3.6.1.2.1.2.2.1.2.3");
        set.getVb(0).setVar(new SnmpString("fc1/3".getBytes()));
        SnmpFetch.set(_peer, set);
        assertEquals("fc1/3", SnmpFetch.get(_peer, vbl("1.3.6.1.2.1.2.2.1.2.3")).getVariables().stringValue(0));
        VarBindList r = SnmpFetch.next(_peer, vbl("1.3.6.1.2.1.2.2.1.2.2", "1.3.6.1.2.1.2.2.1.2.3")).getVariables();
        assertVb("1.3.6.1.2.1.2.2.1.2.3", r.getVb(0));
        assertVb("1.3.6.1.2.1.2.2.1.10.1", r.getVb(1));
    }

    /**
     * ProxyStub's data file of 9 cards, which the agent sorts (-sort), answers each object on its own
     * OID with the type that ProxyStub and the screens give it.
     */
    @Test
    public void servesProxyStubsFileSorted() throws Exception {
        File otv = File.createTempFile("proxy", ".otv");
        otv.deleteOnExit();
        ProxyStub.main(new String[] { otv.getPath(), "9" });
        Agent.main(new String[] { "-sort" });
        int port = InProcessServer.freePort();
        Agent agent = new Agent("127.0.0.1", port, otv.getPath(), "public", "private");
        try {
            String[] names = { "sysName.0", "ifIndex.16777216", "ifDescr.16777216", "cefcPowerUnits.38",
                "fcNameServerFC4Type.1.1.1.5", "fcTimerRatov.0" };
            VarBindList vbl = new VarBindList();
            for (String n : names)
                vbl.add(new SnmpVarBind(new SnmpOID(MibNode.parseName(n))));
            VarBindList r = SnmpFetch.get(peer(new SnmpPeer(InetAddress.getByName("127.0.0.1"), "public", "private",
                    _peer.getSession()), port), vbl).getVariables();
            assertEquals("", r.stringValue(0));
            assertEquals(16777216, r.intValue(1));
            assertEquals("fc 1/1", r.stringValue(2));
            assertEquals("MilliAmps @ 42V", r.stringValue(3));
            assertArrayEquals(new byte[] { 0, 1 }, r.byteValue(4));
            assertEquals(50, ((SnmpUnsignedInt) r.getVb(5).getVar()).getValue());
        } finally {
            agent.terminate();
        }
    }

    /**
     * Learn From Device walks the agent from a start OID to the end of its MIB, by GET-NEXT and by
     * GET-BULK: each walk ends, writes the variables and "#done", and enables Start again.
     */
    @Test
    public void learnWalksEndAtTheEndOfTheMib() throws Exception {
        LearnDialog learn = new LearnDialog(new JFrame("Simulator"), null);
        File out = File.createTempFile("walk", ".otv");
        out.deleteOnExit();
        String[] fields = { "127.0.0.1", "" + _port, out.getPath(), "public", "1", "0", "1.3.6.1.4.1.9.9" };
        for (int i = 0; i < fields.length; i++)
            learn._values[i].setText(fields[i]);
        for (boolean bulk : new boolean[] { false, true }) {
            learn._version.setSelected(bulk);
            learn._buttons[0].doClick();
            for (long end = System.currentTimeMillis() + 10000; !learn._buttons[0].isEnabled()
                     && System.currentTimeMillis() < end; Thread.sleep(100));
            assertEquals("done", learn._status.getText());
            List<String> lines = Files.readAllLines(out.toPath());
            assertEquals("1.3.6.1.4.1.9.9.1.0 2 7", lines.get(2));
            assertEquals("1.3.6.1.4.1.9.9.2.0 2 8", lines.get(3));
            assertEquals("#done", lines.get(4));
        }
        learn.dispose();
    }

    /**
     * With its switch behaviour (-reg Andiamo) the agent makes an RMON alarm row on alarmStatus
     * createRequest (2) and removes the whole row on invalid (4); a data file line of an unknown
     * descriptor leaves the lines of a known one after it loaded.
     */
    @Test
    public void switchBehaviourMakesAndRemovesAnAlarmRow() throws Exception {
        MibNodeTest.loadMib();
        int port = InProcessServer.freePort();
        Agent agent = new Agent("127.0.0.1", port, otv("ifDescr.5 4 \"fc1/5", "noSuchDescriptor.1 2 1",
                "ifDescr.6 4 \"fc1/6", "1.3.6.1.4.1.9.9.1.0 2 7").getPath(), "public", "private");
        try {
            new Andiamo().init(agent);
            SnmpPeer p = peer(new SnmpPeer(InetAddress.getByName("127.0.0.1"), "public", "private", _peer.getSession()), port);
            assertEquals("fc1/6", SnmpFetch.get(p, vbl("1.3.6.1.2.1.2.2.1.2.6")).getVariables().stringValue(0));
            VarBindList status = new VarBindList();
            status.add(MibNode.get("alarmStatus").getOid(), 7);
            VarBindList row = new VarBindList();
            row.add(MibNode.get("alarmInterval").getOid(), 7);
            row.add(MibNode.get("alarmVariable").getOid(), 7);
            status.getVb(0).setVar(new SnmpInt(2));
            SnmpFetch.set(p, status);
            VarBindList r = SnmpFetch.get(p, row).getVariables();
            assertEquals(0, r.getVb(0).getError());
            assertEquals(0, r.getVb(1).getError());
            status.getVb(0).setVar(new SnmpInt(4));
            SnmpFetch.set(p, status);
            r = SnmpFetch.get(p, row).getVariables();
            assertEquals(SnmpException.NOSUCHINSTANCE, r.getVb(0).getError());
            assertEquals(SnmpException.NOSUCHINSTANCE, r.getVb(1).getError());
        } finally {
            agent.terminate();
        }
    }

    /**
     * With its switch behaviour the agent gives a VSAN made by vsanRowStatus createAndGo (4) the FC
     * timers a switch gives a new VSAN, as the VSAN table's rule that all VSANs share them reads.
     */
    @Test
    public void switchBehaviourGivesANewVsanItsTimers() throws Exception {
        MibNodeTest.loadMib();
        int port = InProcessServer.freePort();
        Agent agent = new Agent("127.0.0.1", port, otv("vsanNumber.0 2 1").getPath(), "public", "private");
        try {
            new Andiamo().init(agent);
            SnmpPeer p = peer(new SnmpPeer(InetAddress.getByName("127.0.0.1"), "public", "private", _peer.getSession()), port);
            VarBindList create = new VarBindList();
            create.add(MibNode.get("vsanRowStatus").getOid(), 4);
            create.getVb(0).setVar(new SnmpInt(SnmpPDU.ROWSTATUS_CREATEANDGO));
            SnmpFetch.set(p, create);
            VarBindList timers = new VarBindList();
            for (String t : new String[] { "vsanFcTimerRatov", "vsanFcTimerDstov", "vsanFcTimerEdtov" })
                timers.add(MibNode.get(t).getOid(), 4);
            VarBindList r = SnmpFetch.get(p, timers).getVariables();
            long[] expected = { 10000, 5000, 2000 };
            for (int i = 0; i < expected.length; i++)
                assertEquals(expected[i], ((SnmpGauge) r.getVb(i).getVar()).getValue());
        } finally {
            agent.terminate();
        }
    }
}
