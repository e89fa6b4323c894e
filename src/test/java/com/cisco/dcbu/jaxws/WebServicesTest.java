/*
 * Runs the server inside the test JVM with a test user and calls its services as outside clients
 * do. The clients are the SMI-S Axis client and its SAN service, raw SOAP envelopes built by soap
 * with a logon token in the header, a plain Axis call, and AMF messages to the BlazeDS polling
 * channel through amf. Tests share state through statics: the token, the LAN seed with its
 * simulated agent started once, and the AMF client's DSId. Discovery is asynchronous, so tests
 * poll with deadlines, and each removes the LAN and the rows it adds in finally blocks.
 */
package com.cisco.dcbu.jaxws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.dcbu.blazeds.MessageObject;
import com.cisco.dcbu.jaxws.san.ep.DbInventoryWS;
import com.cisco.dcbu.jaxws.san.ep.SanWS;
import com.cisco.dcbu.jaxws.san.ep.StatisticsWS;
import com.cisco.dcbu.jaxws.san.wo.ConfigDeliveryTaskDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.SftpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOutputStream;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.server.InProcessServer;
import com.cisco.dcbu.sm.server.hostredundancy.HostRedundancyCheck;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.smis.jaxws.ep.Fabric;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.SnmpCredential;
import com.cisco.dcbu.smis.jaxws.ep.SwitchName;
import com.cisco.dcbu.smis.provider.client.ReferenceFactory;
import com.cisco.dcbu.smis.provider.common.Config;
import com.cisco.dcbu.smis.provider.helper.AuthenticationHelper;
import com.cisco.dcbu.tools.Agent;
import com.cisco.dcbu.ws.FabricPKWs;

import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ActionContext;
import flex.messaging.io.amf.ActionMessage;
import flex.messaging.io.amf.AmfMessageDeserializer;
import flex.messaging.io.amf.AmfMessageSerializer;
import flex.messaging.io.amf.MessageBody;
import flex.messaging.messages.CommandMessage;
import flex.messaging.messages.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's web services as the program's own SOAP client (the SMI-S provider's Axis client, with
 * the settings of run/conf/smis.properties) reaches them, in a server started as FMServer starts it,
 * with the simulated switch of src/test/resources/switch.otv on 127.0.0.1 as the seed.
 */
public class WebServicesTest {
    /**
     * A clock-based suffix gives each run its own user name, and the aliases, domains, jobs and
     * templates built from it.
     */
    static final String USER = "wstest" + (System.nanoTime() % 100000);
    static final String PASSWORD = "Ws_test1";

    /**
     * The fabric is purged right after the start, so discovery in the tests begins with no fabric
     * for 127.0.0.1.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        InProcessServer.prepare();
        // The server's web port is taken from the client's configured HTTP port, so the SOAP, Axis
        // and AMF calls reach it.
        System.setProperty("web.port", Integer.toString(Config.getInstance().getFmHttpPort()));
        InProcessServer.start(USER, PASSWORD);
        purgeSimulatedFabric();
    }

    static void purgeSimulatedFabric() throws Exception {
        SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(InetAddress.getByName("127.0.0.1"), null, null));
    }

    @AfterClass
    public static void tearDown() throws Exception {
        purgeSimulatedFabric();
        // The test user is deleted after the fabric purge, so the next run starts without it.
        UserManager.getInstance().deleteUser(USER, "test");
    }

    /** Logon, then the SAN service discovers the simulated fabric and lists it and its switch. */
    @Test
    public void clientLogsOnAndListsTheDiscoveredFabric() throws Exception {
        String token = new AuthenticationHelper().login(USER, PASSWORD, 600000L);
        San san = ReferenceFactory.getInstance().getSan(token);
        // Result status 0 means the discovery request was accepted. The fabric itself shows up
        // later.
        assertEquals(0, san.discoverFabric("127.0.0.1", new SnmpCredential(null, "public", false, null, null), "false")
                .getResultStatus());
        // getSwitches stays null until discovery finishes. The loop polls every 500 ms for up to
        // 60 seconds.
        SwitchName[] switches = san.getSwitches();
        for (long end = System.currentTimeMillis() + 60000; switches == null && System.currentTimeMillis() < end; switches = san.getSwitches())
            Thread.sleep(500);
        // The simulated fabric holds a single switch, sim-switch-1.
        assertEquals(1, switches.length);
        assertEquals("sim-switch-1", switches[0].getName());
        Fabric[] fabrics = san.getFabrics();
        assertEquals(1, fabrics.length);
        assertEquals("Fabric_sim-switch-1", fabrics[0].getFabricKey().getName());
        // The seed switch's WWN as the simulated switch reports it; the zoning test later uses the
        // same WWN.
        assertEquals("20:00:00:0d:ec:00:00:01", fabrics[0].getSeedSwWwn().getValue());
        // the older Axis service names it too (FabricManager, through WSDelegator)
        Call call = (Call) new Service().createCall();
        call.setTargetEndpointAddress("http://127.0.0.1:" + Config.getInstance().getFmHttpPort() + "/axis/services/FabricManager");
        // The mapping lets Axis build FabricPKWs beans from the answer's elements. Without it the
        // cast below would fail.
        call.registerTypeMapping(FabricPKWs.class, new QName("http://ws.dcbu.cisco.com", "FabricPKWs"),
                BeanSerializerFactory.class, BeanDeserializerFactory.class);
        // getFabricPKs takes no arguments. Its answer is an array whose first element must name
        // the simulated fabric.
        Object[] pks = (Object[]) call.invoke("urn:FabricManager", "getFabricPKs", new Object[0]);
        assertEquals("Fabric_sim-switch-1", ((FabricPKWs) pks[0]).getName());
    }

    /**
     * Set on the first call to discoverLan and kept for the JVM, so the simulated agent on that
     * address is created only once.
     */
    static InetAddress _lanSeed;

    /**
     * LAN discovery of the simulated switch at an address of this machine but loopback (a seed the
     * discovery takes; its agent is started once); the seed.
     */
    static InetAddress discoverLan(San san) throws Exception {
        if (_lanSeed == null) {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
                for (InetAddress a : Collections.list(ni.getInetAddresses()))
                    if (ni.isUp() && !a.isLoopbackAddress() && a instanceof Inet4Address)
                        _lanSeed = a;
            assertNotNull("no address of this machine but loopback", _lanSeed);
            // The agent serves switch.otv on the seed address at the snmp.port system property,
            // with "public" as both community strings.
            new Agent(_lanSeed.getHostAddress(), Integer.getInteger("snmp.port"), "src/test/resources/switch.otv", "public", "public");
        }
        // Any earlier LAN is removed first, so each discovery starts from no LAN.
        DCManager.getInstance().removeLan(null, false, true);
        // Status 0 only accepts the request. The loop below then waits up to 60 seconds for the
        // switch to appear and the LAN to be opened.
        assertEquals(0, san.discoverLan(_lanSeed.getHostAddress(), false, new SnmpCredential(null, "public", false, null, null),
                "noop", "", 2L, false, "").getResultStatus());
        // until the switch is found and the LAN is opened (a LAN still opening cannot be removed)
        for (long end = System.currentTimeMillis() + 60000; DCManager.getInstance().getLan().findEthSwitchByIp(_lanSeed) == null
                || DCManager.getInstance().getLan().getLanStatus() != LanImpl.STATUS_OPENED; Thread.sleep(500))
            assertTrue("not discovered", System.currentTimeMillis() < end);
        // The seed is returned, not the switch, and callers compare rows against its host address.
        return _lanSeed;
    }

    /** The web inventory's switch lists, that of the LAN and that of the whole data center, show the LAN switch. */
    @Test
    public void lanSwitchListShowsTheLanSwitch() throws Exception {
        String addr = discoverLan(ReferenceFactory.getInstance().getSan(token()))
                .getHostAddress();
        try {
            DbFilterDO filter = new DbFilterDO(-1L, -1L, "", "ASC");
            // The LAN network type restricts the list to LAN switches, so only the discovered one
            // is expected.
            filter.setNetworkType("LAN");
            // Asks for rows starting at 0, at most 10. That is the same start and count pattern as
            // the paging test, which asks for one row.
            SwitchDO[] lan = new DbInventoryWS().getSwitchList(filter, "All", 0, 10);
            assertEquals(1, lan.length);
            assertEquals(addr, lan[0].getIpAddress());
            // The unfiltered list of all switches must also carry the LAN switch, marked as
            // network LAN.
            assertTrue(Arrays.stream(new DbInventoryWS().getAllSwitches())
                    .anyMatch(s -> "LAN".equals(s.getNetwork()) && addr.equals(s.getIpAddress())));
        } finally {
            // The LAN is removed whatever the outcome, so the next test's discovery starts fresh.
            DCManager.getInstance().removeLan(null, false, true);
        }
    }

    /** The LAN switch list with the switch's own group as the filter shows the switch. */
    @Test
    public void lanSwitchListOfItsGroupShowsTheLanSwitch() throws Exception {
        String addr = discoverLan(ReferenceFactory.getInstance().getSan(token()))
                .getHostAddress();
        try {
            DbFilterDO filter = new DbFilterDO(-1L, -1L, "", "ASC");
            filter.setNetworkType("LAN");
            // The group id is looked up from the listed switch's database id. The first element of
            // the answer is taken as the LAN group's id.
            long group = SwitchHandler.getInstance().getSwitchFabricOrLanID(
                    new DbInventoryWS().getSwitchList(filter, "All", 0, 10)[0].getSwitchDbID(), true)[0];
            // The filter now names only that group by its database id. The type and name
            // attributes are kept as written.
            filter.setGroupFilterXml("<group type=\"1\" name=\"lan\" memDbId=\"" + group + "\"/>");
            SwitchDO[] lan = new DbInventoryWS().getSwitchList(filter, "All", 0, 10);
            assertEquals(1, lan.length);
            assertEquals(addr, lan[0].getIpAddress());
        } finally {
            DCManager.getInstance().removeLan(null, false, true);
        }
    }

    /**
     * The data center view of the simulated fabric and the LAN pages one switch at a time: the first page of the
     * switch list holds the SAN switch alone, the second page of the config delivery's devices the LAN switch.
     */
    @Test
    public void dataCenterPagesHoldTheirOwnSwitches() throws Exception {
        San san = ReferenceFactory.getInstance().getSan(token());
        // The fabric is purged and discovered again, so this test does not depend on what earlier
        // tests left behind.
        purgeSimulatedFabric();
        assertEquals(0, san.discoverFabric("127.0.0.1", new SnmpCredential(null, "public", false, null, null), "false")
                .getResultStatus());
        // getSwitches stays null until the fabric is discovered, and the assertion fails once 60
        // seconds have passed.
        for (long end = System.currentTimeMillis() + 60000; san.getSwitches() == null; Thread.sleep(500))
            assertTrue("no fabric", System.currentTimeMillis() < end);
        String addr = discoverLan(san).getHostAddress();
        try {
            DbFilterDO filter = new DbFilterDO(-1L, -1L, "", "ASC");
            filter.setNetworkType("Data Center");
            assertEquals(2, SwitchHandler.getInstance().getSwitchDataLength(filter, "All"));
            // Start 0 with count 1 gives the first page, which holds the SAN switch.
            List<SwitchDO> first = SwitchHandler.getInstance().getSwitchList(filter, "All", 0, 1);
            assertEquals(1, first.size());
            assertEquals("127.0.0.1", first.get(0).getIpAddress());
            // Start 1 with count 1 gives the second page of the config delivery's device list,
            // which holds the LAN switch.
            List<ConfigDeliveryTaskDeviceDO> second = ConfigDeliveryHandler.getInstance()
                    .getConfigDeliveryTaskDevices(filter, "All", 1, 1, null);
            assertEquals(1, second.size());
            assertEquals(addr, second.get(0).getIpAddress());
        } finally {
            DCManager.getInstance().removeLan(null, false, true);
            // Both the LAN and the rediscovered fabric are removed.
            purgeSimulatedFabric();
        }
    }

    /** StatisticsWS finds the statistics of an end port by the port's alias. */
    @Test
    public void endDeviceStatisticsAreFoundByAlias() throws Exception {
        String alias = "a" + USER;
        try {
            // The end port and its statistics row share id -4711. The alias doubles as the
            // rrd_file value so the cleanup can find the statistics row.
            InProcessServer.update("insert into end_port (id, wwn, alias) values (-4711, decode('21000000000000aa', 'hex'), ?)", alias);
            InProcessServer.update("insert into statistics (src_id, dest_id, type, avg_rx, avg_tx, rrd_file) values (-4711, 0, 3, 10, 20, ?)", alias);
            StatisticsDataDO[] stats = new StatisticsWS().getEndDeviceStatisticsByAlias(alias);
            assertEquals(1, stats.length);
            // The stored avg_rx of 10 comes back as the last day's average received value, 10.0.
            assertEquals(10.0, stats[0].getLastDayAvgRx(), 0.0);
            // The title starts with the alias and a colon, which shows the lookup went through the
            // alias.
            assertTrue(stats[0].getTitle(), stats[0].getTitle().startsWith(alias + ":"));
        } finally {
            // Both rows are deleted even if an assertion failed, statistics first and then the end
            // port.
            InProcessServer.update("delete from statistics where rrd_file = ?", alias);
            InProcessServer.update("delete from end_port where alias = ?", alias);
        }
    }

    /** The CLI switch list of a filter that names no group is empty instead of failing. */
    @Test
    public void cliSwitchListWithoutGroupIsEmpty() throws Exception {
        // A filter with no group filter must give an empty array rather than an exception.
        assertEquals(0, new SanWS().getCliSwitches(new DbFilterDO(-1L, -1L, "", "ASC")).length);
    }

    /**
     * DataCenterGrpWS makes a LAN domain of the LAN switch (by its LAN class id) and lists it with the switch's serial;
     * the switch is removed from the domain and added again, and the domain is deleted.
     */
    @Test
    public void lanDomainIsMadeListedChangedAndDeleted() throws Exception {
        InetAddress addr = discoverLan(ReferenceFactory.getInstance().getSan(token()));
        // ok is the answer fragment of a successful call, and the domain name is built from the
        // test user so it is unique.
        String ws = "DataCenterGrpWSService/DataCenterGrpWS", name = "d" + USER, ok = "<resultStatus>0</resultStatus>";
        // The switch's LAN class id, wrapped as arg1. The same fragment is used to create the
        // domain, to remove the switch and to add it again.
        String ne = "<arg1><item>" + DCManager.getInstance().getLan().findEthSwitchByIp(addr).getLanSwitchClassId() + "</item></arg1>";
        try {
            assertTrue(soap(ws, "<s:createTopHierachyLANDomain " + NS + "><arg0>" + name + "</arg0>" + ne + "</s:createTopHierachyLANDomain>").contains(ok));
            String all = soap(ws, "<s:getAllLANDomains " + NS + "/>");
            // The pattern needs the domain listed with this switch as its member, by address, name
            // and serial, all adjacent. It captures the domain's database id.
            Matcher group = Pattern.compile("<groupDbid>(\\d+)</groupDbid><groupName>" + name + "</groupName><members><mgmtAddr>"
                    + addr.getHostAddress() + "</mgmtAddr><sysName>sim-switch-1</sysName><serialNum>SIM0001</serialNum>").matcher(all);
            assertTrue(all, group.find());
            // id is the argument of the member calls, and domain is the id and name pair that the
            // listing and deleting calls take.
            String id = "<arg0>" + group.group(1) + "</arg0>", domain = "<groupDbid>" + group.group(1) + "</groupDbid><groupName>" + name + "</groupName>";
            String members = "<s:getLANDomainMembers " + NS + "><arg0>" + domain + "</arg0></s:getLANDomainMembers>";
            assertTrue(soap(ws, "<s:removeDevicesFromLANDomain " + NS + ">" + id + ne + "</s:removeDevicesFromLANDomain>").contains(ok));
            // After the removal the member listing must have no members element at all.
            assertFalse(soap(ws, members).contains("<members>"));
            assertTrue(soap(ws, "<s:addDevicesToLANDomain " + NS + ">" + id + ne + "</s:addDevicesToLANDomain>").contains(ok));
            // After the switch is added back, the listing shows its serial again.
            assertTrue(soap(ws, members).contains("<serialNum>SIM0001</serialNum>"));
            assertTrue(soap(ws, "<s:deleteLANDomains " + NS + "><arg0><item>" + domain + "</item></arg0></s:deleteLANDomains>").contains(ok));
            // After deleting, the name must be gone from the list of all domains.
            assertFalse(soap(ws, "<s:getAllLANDomains " + NS + "/>").contains(name));
        } finally {
            DCManager.getInstance().removeLan(null, false, true);
        }
    }

    /** A LAN domain listed for deletion after a group named by a name it no longer has is still deleted. */
    @Test
    public void lanDomainAfterAStaleNameIsStillDeleted() throws Exception {
        InetAddress addr = discoverLan(ReferenceFactory.getInstance().getSan(token()));
        String ws = "DataCenterGrpWSService/DataCenterGrpWS", name = "e" + USER;
        String ne = "<arg1><item>" + DCManager.getInstance().getLan().findEthSwitchByIp(addr).getLanSwitchClassId() + "</item></arg1>";
        try {
            assertTrue(soap(ws, "<s:createTopHierachyLANDomain " + NS + "><arg0>" + name + "</arg0>" + ne + "</s:createTopHierachyLANDomain>")
                    .contains("<resultStatus>0</resultStatus>"));
            // Captures the new domain's database id, which goes into the second item of the delete
            // call.
            Matcher group = Pattern.compile("<groupDbid>(\\d+)</groupDbid><groupName>" + name + "</groupName>").matcher(soap(ws, "<s:getAllLANDomains " + NS + "/>"));
            assertTrue(group.find());
            // group 2 is DEFAULT_LAN, here by another name
            soap(ws, "<s:deleteLANDomains " + NS + "><arg0><item><groupDbid>2</groupDbid><groupName>old" + name + "</groupName></item><item><groupDbid>"
                    + group.group(1) + "</groupDbid><groupName>" + name + "</groupName></item></arg0></s:deleteLANDomains>");
            // The delete call's answer is not checked. Only the disappearance of the second item's
            // domain is.
            assertFalse(soap(ws, "<s:getAllLANDomains " + NS + "/>").contains(name));
        } finally {
            DCManager.getInstance().removeLan(null, false, true);
        }
    }

    /**
     * LAN discovery of the simulated switch, then a linkDown trap from it: the web client's BlazeDS
     * destination VinciEvents gets the port's new state.
     */
    @Test
    public void lanSwitchLinkDownReachesVinciEvents() throws Exception {
        San san = ReferenceFactory.getInstance().getSan(token());
        InetAddress addr = discoverLan(san);
        try {
            LanImpl lan = DCManager.getInstance().getLan();
            // its ports come with the LAN's next discovery
            san.rediscoverLan("");
            // The port with ifIndex 16777216, the index the trap below names, exists only after
            // the rediscovery. The wait lasts up to 60 seconds.
            for (long end = System.currentTimeMillis() + 60000; lan.findEthSwitchByIp(addr).findEthPort(16777216) == null; Thread.sleep(500))
                assertTrue("no ports", System.currentTimeMillis() < end);
            // With a default CookieManager, HttpURLConnection keeps the broker's session cookie,
            // so the ping, subscribe and polls act as one client.
            CookieHandler.setDefault(new CookieManager());
            // The ping gets the broker to assign a DSId, which amf stores for the subscribe and
            // the polls.
            amf(CommandMessage.CLIENT_PING_OPERATION, null);
            amf(CommandMessage.SUBSCRIBE_OPERATION, "VinciEvents");
            VarBindList vbl = new VarBindList();
            // An SNMPv2 trap starts with sysUpTime.0 and snmpTrapOID.0, the latter set here to
            // linkDown.
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("sysUpTime").getOid(), 0), new SnmpTimeticks(100)));
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("snmpTrapOID").getOid(), 0), new SnmpOID(MibNode.get("linkDown").getOid())));
            // The three objects are indexed by the port's ifIndex. ifIndex holds the index itself,
            // and both statuses are 2, which is down in IF-MIB.
            for (String v : new String[] { "ifIndex", "ifAdminStatus", "ifOperStatus" })
                vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(v).getOid(), 16777216), new SnmpInt(v.equals("ifIndex") ? 16777216 : 2)));
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.TRP2_REQ_MSG, vbl);
            pdu.setVersion(SnmpPDU.VERSION_2C);
            pdu.setCommunity("public");
            // The buffer holds up to 8000 bytes, enough for the encoded trap, and encode fills it
            // from the start.
            SnmpOutputStream out = new SnmpOutputStream(8000);
            pdu.encode(out);
            // The socket is bound to the seed address, so the trap comes from the LAN switch's
            // address. It is sent to port 2162 of that same address.
            DatagramSocket s = new DatagramSocket(0, addr);
            // _buf holds the encoded bytes and _pos their length, so only the written part is
            // sent.
            s.send(new DatagramPacket(out._buf, out._pos, addr, 2162));
            s.close();
            // Polls once a second for up to 30 seconds. The first non-empty poll must carry the
            // port's event.
            for (long end = System.currentTimeMillis() + 30000;; Thread.sleep(1000)) {
                Object[] msgs = (Object[]) amf(CommandMessage.POLL_OPERATION, null).getBody();
                if (msgs != null && msgs.length > 0) {
                    // The event body is a MessageObject that names the port, fc1/1, and carries
                    // "2" as its description.
                    MessageObject port = (MessageObject) ((Message) msgs[0]).getBody();
                    assertEquals("fc1/1", port.getPortId());
                    assertEquals("2", port.getDescription());
                    break;
                }
                assertTrue("nothing reached VinciEvents", System.currentTimeMillis() < end);
            }
        } finally {
            DCManager.getInstance().removeLan(null, false, true);
        }
    }

    /**
     * "nil" is sent as the DSId until an answer carries the id that the broker assigns.
     */
    static String _dsId = "nil";

    /** A command of a BlazeDS client on the AMF polling channel of the server's message broker. */
    static Message amf(int operation, String destination) throws Exception {
        // Wraps one CommandMessage with the stored DSId in an AMF 3 ActionMessage and posts it to
        // the amfpolling channel. It then reads the answer's first body as the acknowledgement,
        // and any DSId in that answer replaces the stored one.
        CommandMessage m = new CommandMessage(operation);
        m.setDestination(destination);
        m.setHeader("DSId", _dsId);
        ActionMessage req = new ActionMessage(3);
        // The target "null" and response "/1" are the body's addressing in the AMF request.
        req.addBody(new MessageBody("null", "/1", new Object[] { m }));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        AmfMessageSerializer ser = new AmfMessageSerializer();
        ser.initialize(SerializationContext.getSerializationContext(), bytes, null);
        ser.writeMessage(req);
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Config.getInstance().getFmHttpPort()
                + "/messagebroker/amfpolling").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-amf");
        c.getOutputStream().write(bytes.toByteArray());
        AmfMessageDeserializer de = new AmfMessageDeserializer();
        de.initialize(SerializationContext.getSerializationContext(), c.getInputStream(), null);
        ActionMessage rsp = new ActionMessage();
        de.readMessage(rsp, new ActionContext());
        Message ack = (Message) rsp.getBody(0).getData();
        if (ack.getHeader("DSId") != null)
            _dsId = (String) ack.getHeader("DSId");
        return ack;
    }

    /**
     * The SAN port is called directly at its endpoint, so no token header is sent.
     */
    @Test
    public void callWithoutTokenGetsTheSecurityFault() throws Exception {
        SanServiceLocator locator = new SanServiceLocator();
        locator.setEndpointAddress("SanPort", "http://127.0.0.1:" + Config.getInstance().getFmHttpPort() + "/SanWSService/SanWS");
        try {
            locator.getSanPort().getFabrics();
            fail("a call without a token was answered");
        } catch (RemoteException expected) {
            // The fault text must point the caller to the logon service.
            assertTrue(expected.getMessage(), expected.getMessage().contains("obtain a valid token from Logon Service"));
        }
    }

    @Test
    public void wrongPasswordGetsNoToken() throws Exception {
        try {
            // fail runs only if login returns, and its message then shows the token that was
            // wrongly issued.
            fail("token for a wrong password: " + new AuthenticationHelper().login(USER, "Wrong_pass1", 600000L));
        } catch (RemoteException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Invalid username or password"));
        }
    }

    /**
     * The namespace of the SAN web service endpoints, declared on each body element with the
     * prefix s.
     */
    static final String NS = "xmlns:s=\"http://ep.san.jaxws.dcbu.cisco.com/\"";

    /**
     * Cached by token, so all SOAP calls and SAN references share one logon.
     */
    static String _token;

    /** A token of the logon service for the test user, asked once. */
    static String token() throws Exception {
        if (_token == null)
            _token = new AuthenticationHelper().login(USER, PASSWORD, 600000L);
        return _token;
    }

    /** A call of the server's web service at path, with a token of the logon service in its header. */
    static String soap(String path, String body) throws Exception {
        // Posts a SOAP envelope with the token in an m:Token header and an empty quoted
        // SOAPAction, then returns the answer as UTF-8 text. An HTTP error status makes
        // getInputStream throw IOException, which switchReportRunOnceWritesTheSwitchRows relies
        // on.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Config.getInstance().getFmHttpPort() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml");
        c.setRequestProperty("SOAPAction", "\"\"");
        c.getOutputStream().write(("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Header><m:Token xmlns:m=\"http://ep.jaxws.dcbu.cisco.com/\">"
                + token() + "</m:Token></S:Header><S:Body>" + body + "</S:Body></S:Envelope>").getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** DbAdminWS stores an event suppressor, lists it and deletes it (EventSummaryHandler, table event_suppressor). */
    @Test
    public void eventSuppressorIsStoredListedAndDeleted() throws Exception {
        String admin = "DbAdminWSService/DbAdminWS", desc = "suppressed by " + USER;
        // The suppressor's four arguments are the switch name, "Fabric", "Link" and a description
        // unique to this run.
        assertTrue(soap(admin, "<s:addEventSuppressor " + NS + "><arg0>sim-switch-1</arg0><arg1>Fabric</arg1><arg2>Link</arg2><arg3>" + desc
                + "</arg3></s:addEventSuppressor>").contains("<resultStatus>0</resultStatus>"));
        String list = soap(admin, "<s:getEventSuppressors " + NS + "/>");
        // The pattern finds the stored row by its four values and captures its id, which the
        // delete call takes.
        Matcher row = Pattern.compile("<row><entry>(\\d+)</entry><entry>sim-switch-1</entry><entry>Fabric</entry><entry>Link</entry><entry>"
                + desc + "</entry></row>").matcher(list);
        assertTrue(list, row.find());
        assertTrue(soap(admin, "<s:deleteEventSuppressors " + NS + "><arg0><item>" + row.group(1) + "</item></arg0></s:deleteEventSuppressors>")
                .contains("<resultStatus>0</resultStatus>"));
        // After deleting, the description must be gone from the list.
        assertFalse(soap(admin, "<s:getEventSuppressors " + NS + "/>").contains(desc));
    }

    /**
     * ReportWS schedules a configuration backup job (type 7) of the discovered fabric, with the backup server's settings
     * as DbAdminWS setFileTransferConfig leaves them; the job runs to its summary, which the job list shows.
     */
    @Test
    public void backupJobOfTheFabricReachesItsSummary() throws Exception {
        InProcessServer.register();
        San san = ReferenceFactory.getInstance().getSan(token());
        // the fabric, which another test may have discovered already (its status is not asked)
        san.discoverFabric("127.0.0.1", new SnmpCredential(null, "public", false, null, null), "false");
        FabricImpl fabric = SanManager.getInstance().findFabric(InetAddress.getByName("127.0.0.1"), null, null);
        // The backup server's settings are set as system properties and cleared in finally, so no
        // later test sees them.
        String[][] settings = { { SftpCredentialDO.PROTOCOL_PROP, "3" }, { SftpCredentialDO.HOMEDIR_PROP, "/tmp" },
                { SftpCredentialDO.USERNAME_PROP, USER }, { SftpCredentialDO.PASSWORD_PROP, PASSWORD } };
        for (String[] setting : settings)
            System.setProperty(setting[0], setting[1]);
        String ws = "ReportWSService/ReportWS", name = "b" + USER;
        // The job starts a second from now. Its end time is 172800000 ms later, which is 48 hours.
        long start = System.currentTimeMillis() + 1000;
        try {
            assertTrue(soap(ws, "<s:runReport " + NS + "><reportFilter><userName>" + USER + "</userName><jobName>" + name + "</jobName><startTime>"
                    + start + "</startTime><endTime>" + (start + 172800000L) + "</endTime><selectedFabricDBID>" + fabric.getDBID()
                    + "</selectedFabricDBID><interval>2</interval><servertype>3</servertype><jobType>7</jobType><selectedFabric>"
                    + fabric.getPK()._fid + "</selectedFabric></reportFilter></s:runReport>").contains("<resultStatus>0</resultStatus>"));
            String list = "<s:getRptJobDataList " + NS + "><arg0><admin>true</admin><userName>" + USER + "</userName></arg0></s:getRptJobDataList>";
            // Polls the job list every 500 ms for up to 60 seconds until the job's summary reports
            // one switch. The list is the failure message.
            for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(500)) {
                String jobs = soap(ws, list);
                if (jobs.contains("(Total switches=1)"))
                    break;
                assertTrue(jobs, System.currentTimeMillis() < end);
            }
        } finally {
            // The job is removed by name and user whether or not the summary arrived.
            soap(ws, "<s:removeRptJob " + NS + "><arg0>" + name + "</arg0><arg1>" + USER + "</arg1></s:removeRptJob>");
            for (String[] setting : settings)
                System.clearProperty(setting[0]);
        }
    }

    /** DbHealthWS runs the host redundancy check, which stores the summary that it and the dashboard read. */
    @Test
    public void hostRedundancyCheckStoresItsSummary() throws Exception {
        String health = "DbHealthWSService/DbHealthWS";
        soap(health, "<s:triggerReRunOfHostRedundancyCheck " + NS + "/>");
        String summary = soap(health, "<s:getHostRedundancyPathSummary " + NS + "/>");
        // The summary must have a row whose first entry is the check's first title.
        assertTrue(summary, summary.contains("<row><entry>" + HostRedundancyCheck.titles[0] + "</entry>"));
        // each row, the totals (Good, Skipped, Errored) too, as stored with the time of the check, not a placeholder
        assertFalse(summary, summary.contains("<entry>N/A</entry>"));
    }

    /** ConfigTemplateWS stores a template and a delivery task of it for one device, lists the task and deletes it. */
    @Test
    public void configDeliveryTaskIsStoredListedAndDeleted() throws Exception {
        String ws = "ConfigTemplateWSService/ConfigTemplateWS", name = "t" + USER;
        try {
            // The template text has three sections: properties, variables and content. The content
            // uses the variable vlanName as $$vlanName$$.
            String template = soap(ws, "<s:createTemplates " + NS + "><arg0><item><content>##template properties\nname = " + name
                    + ";\n##\n##template variables\nstring vlanName;\n##\n##template content\nvlan 10\n  name $$vlanName$$\n##</content>"
                    + "<instanceClassId>0</instanceClassId><name>" + name + "</name><userDefined>true</userDefined></item></arg0></s:createTemplates>");
            // The first instanceClassId in the answer is the new template's id, which the task
            // refers to.
            Matcher templateId = Pattern.compile("<instanceClassId>(\\d+)</instanceClassId>").matcher(template);
            assertTrue(template, templateId.find());
            String task = soap(ws, "<s:createTemplateConfigDeliveryTask " + NS + "><arg0><instanceClassId>-1</instanceClassId>"
                    + "<configDeliveryTaskDeliveryOrderSetting>parallel</configDeliveryTaskDeliveryOrderSetting><configDeliveryTaskDeviceDetailsCol>"
                    + "<instanceClassId>-1</instanceClassId><failureCause></failureCause><ipAddress>192.0.2.9</ipAddress><paramValues>v10</paramValues>"
                    + "</configDeliveryTaskDeviceDetailsCol><configDeliveryTaskRollbackSetting>continue_on_error</configDeliveryTaskRollbackSetting>"
                    + "<configDeliveryTaskSourceType>template</configDeliveryTaskSourceType><configDeliveryTaskStatus>not_started</configDeliveryTaskStatus>"
                    + "<createdTime>-1</createdTime><description>" + name + "</description><endTime>-1</endTime><scheduledTime>-1</scheduledTime>"
                    + "<startTime>-1</startTime><taskEnabled>false</taskEnabled><configTemplateRef><instanceClassId>" + templateId.group(1)
                    + "</instanceClassId></configTemplateRef><paramNames>vlanName</paramNames><sourceTemplate>" + name + "</sourceTemplate></arg0>"
                    + "</s:createTemplateConfigDeliveryTask>");
            // Captures the task's id and instance name, both of which the delete call needs.
            Matcher taskId = Pattern.compile("<instanceClassId>(\\d+)</instanceClassId><instanceName>([^<]*)</instanceName>").matcher(task);
            assertTrue(task, taskId.find());
            // by its id and its device's address, as the web client filters the list
            String list = "<s:getAllConfigDeliveryTasks " + NS + "><arg0><colFilterStr>jobId:" + taskId.group(1)
                    + ";deviceLabels:192.0.2.9</colFilterStr></arg0><arg1></arg1><arg2>0</arg2><arg3>10</arg3></s:getAllConfigDeliveryTasks>";
            String tasks = soap(ws, list);
            // The task's commands show the variable bound to the device's value, vlanName=v10.
            assertTrue(tasks, tasks.contains("<description>" + name + "</description>") && tasks.contains("<configCommands>vlanName=v10"));
            soap(ws, "<s:deleteConfigDeliveryTasks " + NS + "><arg0><item><instanceClassId>" + taskId.group(1) + "</instanceClassId><instanceName>"
                    + taskId.group(2) + "</instanceName></item></arg0></s:deleteConfigDeliveryTasks>");
            // With the same filter the list must be empty after the delete.
            assertFalse(soap(ws, list).contains("<description>"));
        } finally {
            // The template row and its file are removed even when the task calls failed.
            InProcessServer.update("delete from san_configtemplate where name = ?", name);
            new File(System.getProperty("mds.nmsRoot"), "templates/" + name + ".template").delete();
        }
    }

    /**
     * ConfigTemplateWS writes a created template's file in the templates folder under the data path that the server's
     * start gives (run/templates), lists it, and deletes its row and file.
     */
    @Test
    public void templateFileIsWrittenListedAndDeleted() throws Exception {
        String ws = "ConfigTemplateWSService/ConfigTemplateWS", name = "f" + USER;
        // The file the server is expected to write, under the templates folder of mds.nmsRoot.
        File file = new File(System.getProperty("mds.nmsRoot"), "templates/" + name + ".template");
        String list = "<s:getAllTemplates " + NS + "><arg0><colFilterStr>name:" + name + "</colFilterStr></arg0><arg1></arg1><arg2>0</arg2>"
                + "<arg3>10</arg3></s:getAllTemplates>";
        try {
            String made = soap(ws, "<s:createTemplates " + NS + "><arg0><item><content>##template properties\nname = " + name
                    + ";\n##\n##template variables\nstring vlanName;\n##\n##template content\nvlan 10\n  name $$vlanName$$\n##</content>"
                    + "<instanceClassId>0</instanceClassId><name>" + name + "</name><userDefined>true</userDefined></item></arg0></s:createTemplates>");
            assertTrue(made, file.exists());
            assertTrue(soap(ws, list).contains("<fileName>" + name + ".template</fileName>"));
            // The regex keeps the text between the last <result> and the last </result> of the
            // answer. That text goes back unchanged as deleteTemplates' argument.
            soap(ws, "<s:deleteTemplates " + NS + "><arg0>" + made.replaceAll("(?s).*<result>(.*)</result>.*", "$1") + "</arg0></s:deleteTemplates>");
            // The delete must remove both the file and the row, so the list no longer shows the
            // name.
            assertFalse(file.exists());
            assertFalse(soap(ws, list).contains("<name>" + name + "</name>"));
        } finally {
            InProcessServer.update("delete from san_configtemplate where name = ?", name);
            file.delete();
        }
    }

    /**
     * The web zoning of the simulated fabric's VSAN 1: two zones made and added to a new zone set answer status true
     * with the zones, and the VSAN's zone list holds both, by name; two pWWNs added to each zone answer status true with the
     * members, which the zone then lists once each; so do two pWWNs added to an fcAlias made by createFcAlias.
     */
    @Test
    public void twoZonesAddedToAZoneSetAreListed() throws Exception {
        InetAddress seed = InetAddress.getByName("127.0.0.1");
        // The fabric is discovered through the first test's method when no earlier test has done
        // it.
        if (SanManager.getInstance().findFabric(seed, null, null) == null)
            clientLogsOnAndListsTheDiscoveredFabric();
        String ws = "WebZoneManagerWSService/WebZoneManagerWS", vsan = "<vsanId>1</vsanId><switchWWN>20:00:00:0d:ec:00:00:01</switchWWN>";
        String fabric = "<fabricDBID>" + SanManager.getInstance().findFabric(seed, null, null).getDBID() + "</fabricDBID>";
        // A cache key of -1 asks for a new cache. Its key is the last item of the result, and
        // every later call passes it.
        Matcher key = Pattern.compile(">(\\d+)</item></result>").matcher(soap(ws, "<s:populateZoneSets " + NS + "><cacheKey>-1</cacheKey>"
                + fabric + vsan + "</s:populateZoneSets>"));
        assertTrue(key.find());
        String cache = "<cacheKey>" + key.group(1) + "</cacheKey>";
        try {
            soap(ws, "<s:populateZones " + NS + ">" + cache + fabric + vsan + "</s:populateZones>");
            soap(ws, "<s:createZoneSet " + NS + ">" + cache + "<zoneSetName>zs</zoneSetName>" + fabric + "</s:createZoneSet>");
            // The zones are made in the order zb, za.
            for (String zone : new String[] { "zb", "za" })
                soap(ws, "<s:createZone " + NS + ">" + cache + "<zoneName>" + zone + "</zoneName>" + fabric + "</s:createZone>");
            String added = soap(ws, "<s:addZonesToZoneset " + NS + ">" + cache + "<zoneName><item>zb</item><item>za</item></zoneName>"
                    + "<zonesetName>zs</zonesetName>" + fabric + "</s:addZonesToZoneset>");
            assertTrue(added, added.contains("<status>true</status>") && added.contains("<name>zb</name>") && added.contains("<name>za</name>"));
            String zones = soap(ws, "<s:getZones " + NS + ">" + cache + fabric + "</s:getZones>");
            // The zone list must hold za before zb, that is, by name rather than by creation
            // order.
            assertTrue(zones, Pattern.compile("<name>za</name>.*<name>zb</name>").matcher(zones).find());
            soap(ws, "<s:createFcAlias " + NS + ">" + cache + "<fcAliasName>al</fcAliasName>" + fabric + "</s:createFcAlias>");
            // two pWWNs to each zone, by either call, and to the alias: status true with the two members, and each listed once
            String members = "<devType><item>1</item><item>2</item></devType><parentType>";
            // Each row gives the parent, the add call, the memType fragment, the last byte of each
            // of two pWWNs, the parentType, the list call and that call's name element.
            String[][] adds = { { "za", "addDevicesToAbstratZone", "<memType>1</memType>", "01", "02", "1", "getMembersOfZone", "zoneName" },
                    { "zb", "addMemberIdsToAbstratZone", "<memType><item>1</item><item>1</item></memType>", "03", "04", "1", "getMembersOfZone", "zoneName" },
                    { "al", "addDevicesToAbstratZone", "<memType>1</memType>", "05", "06", "2", "getMembersOfFCAlias", "fcaliasName" } };
            for (String[] add : adds) {
                String[] pwwns = { "21:00:00:e0:8b:00:00:" + add[3], "21:00:00:e0:8b:00:00:" + add[4] };
                String answer = soap(ws, "<s:" + add[1] + " " + NS + ">" + cache + members + add[5] + "</parentType>" + add[2] + "<memId><item>" + pwwns[0]
                        + "</item><item>" + pwwns[1] + "</item></memId><parent>" + add[0] + "</parent>" + fabric + "</s:" + add[1] + ">");
                String listed = soap(ws, "<s:" + add[6] + " " + NS + ">" + cache + fabric + "<" + add[7] + ">" + add[0] + "</" + add[7] + "></s:" + add[6] + ">");
                for (String pwwn : pwwns) {
                    assertTrue(answer, answer.contains("<status>true</status>") && answer.contains("<memId>" + pwwn + "</memId>"));
                    // With limit -1, split yields one more piece than there are matches. A length
                    // of 2 means the pWWN is listed exactly once.
                    assertEquals(listed, 2, listed.split("<memId>" + pwwn + "</memId>", -1).length);
                }
            }
        } finally {
            // The cache made by populateZoneSets is released whatever the outcome.
            soap(ws, "<s:clearCacheKey " + NS + ">" + cache + fabric + "</s:clearCacheKey>");
        }
    }

    /**
     * ReportWS runs the switch report (Common_Switch) of the simulated switch's LAN group once: its HTML, built on
     * run/conf/template.jrxml, is written in the reports folder where the answer's address says, with the switch's row
     * (its name the link to its modules); the diagnostic report's, on run/conf/goldReportRawText.jrxml, too; a template
     * name that the report code does not know writes nothing.
     */
    @Test
    public void switchReportRunOnceWritesTheSwitchRows() throws Exception {
        discoverLan(ReferenceFactory.getInstance().getSan(token()));
        // The shared tail of the runOnce calls. It closes arg0 and the runOnce element after each
        // call's tplName, and names LAN group 2, Default_LAN.
        String ws = "ReportWSService/ReportWS", filter = "<rptName>r" + USER + "</rptName><userName>" + USER + "</userName><exp2Csv></exp2Csv>"
                + "<selectedLanGroupId>2</selectedLanGroupId><selectedLanGroupName>Default_LAN</selectedLanGroupName></arg0></s:runOnce>";
        File reports = new File(System.getProperty("mds.nmsRoot"), "reports");
        try {
            // The report's path below the reports folder, with the double slash the server writes.
            // The same text follows /fmserver/reports in the answer.
            String path = "/" + USER + "/custom//Common_Switch/r" + USER + ".html";
            String answer = soap(ws, "<s:runOnce " + NS + "><arg0><tplName>Common_Switch</tplName>" + filter);
            assertTrue(answer, answer.contains("<result>/fmserver/reports" + path + "</result>"));
            String html = new String(Files.readAllBytes(new File(reports, path).toPath()), "UTF-8");
            // The HTML must show the group heading, the switch's name inside a link, and its
            // serial.
            assertTrue(html, html.contains("Default_LAN as of") && html.contains(">sim-switch-1</span></a>") && html.contains(">SIM0001<"));
            // the diagnostic report (Common_Diagnostic), on its raw-text design: its heading, its note and the summary
            soap(ws, "<s:runOnce " + NS + "><arg0><tplName>Common_Diagnostic</tplName><isLan>true</isLan>" + filter);
            html = new String(Files.readAllBytes(new File(reports, path.replace("Common_Switch", "Common_Diagnostic")).toPath()), "UTF-8");
            assertTrue(html, html.contains("GOLD Diagnostics Report as of") && html.contains("online diagnostics") && html.contains("Summary Table"));
            try {
                // An unknown template makes the server answer with an error status, so soap throws
                // IOException. An answer instead fails the test.
                fail(soap(ws, "<s:runOnce " + NS + "><arg0><tplName>SAN_Health_Fabric</tplName>" + filter));
            } catch (IOException noReport) {
            }
            assertFalse(new File(reports, USER + "/custom/SAN_Health_Fabric").exists());
        } finally {
            DCManager.getInstance().removeLan(null, false, true);
            // Files.walk in reverse order deletes files before the folders that hold them.
            if (new File(reports, USER).exists())
                Files.walk(new File(reports, USER).toPath()).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
