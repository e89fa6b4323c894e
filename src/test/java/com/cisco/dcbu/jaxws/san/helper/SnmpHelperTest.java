/*
 * Writes one value for each FCIP tunnel error object into a temporary agent file, starts the agent
 * simulator on a free local port, and points a switch model's SNMP peer at it. The switch's
 * constructor and its _peer field are not public, so the test builds the switch and sets the peer
 * by reflection. SnmpHelper.queryFCIPTunnelErrors then reads through that peer.
 */
package com.cisco.dcbu.jaxws.san.helper;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.jaxws.san.wo.FcipTunnelErrorDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.transport.UdpTransportOptions;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.InProcessServer;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.tools.Agent;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The web services' SNMP queries, asked of the program's agent simulator on 127.0.0.1. */
public class SnmpHelperTest {

    /** The FCIP tunnel errors of a switch read the link's error counters. */
    @Test
    public void fcipTunnelErrorsReadTheErrorCounters() throws Exception {
        MibNodeTest.loadMib();
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < FcipTunnelErrorDO.OID.length; i++)
            lines.add(FcipTunnelErrorDO.OID[i] + ".1.1 65 " + (100 + i));
        File otv = File.createTempFile("fcip", ".otv");
        otv.deleteOnExit();
        Files.write(otv.toPath(), lines);
        // A free port keeps the agent from clashing with another listener on the loopback address.
        int port = InProcessServer.freePort();
        new Agent("127.0.0.1", port, otv.getPath(), "public", "public");
        SnmpSession session = SnmpSession.getInstance("udp");
        session.open("udp", new UdpTransportOptions(null, 0));
        SnmpPeer peer = new SnmpPeer(InetAddress.getByName("127.0.0.1"), "public", "public", session);
        peer.setPort(port);
        peer.setTimeout(1000);
        Constructor<SwitchImpl> c = SwitchImpl.class.getDeclaredConstructor(WwnKey.class, InetAddress.class);
        c.setAccessible(true);
        SwitchImpl sw = c.newInstance(new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01")), InetAddress.getLoopbackAddress());
        Field f = SwitchImpl.class.getDeclaredField("_peer");
        f.setAccessible(true);
        // Replaces the switch's peer, so the helper's queries go to the local agent on the chosen
        // port.
        f.set(sw, peer);
        List<FcipTunnelErrorDO> errors = SnmpHelper.queryFCIPTunnelErrors(sw);
        assertEquals(1, errors.size());
        assertEquals(100, errors.get(0).getLinkFcipLossofFcSynchs());
        assertEquals(112, errors.get(0).getLinkTcpSaParamMismatch());
    }
}
