package com.cisco.dcbu.sm.server.facade;

import static com.cisco.dcbu.sm.server.InProcessServer.count;
import static com.cisco.dcbu.sm.server.InProcessServer.freePort;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOutputStream;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.ConsoleHook;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.dto.QueueGetResponseObject;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.dto.SmHealthAnalysisDetail;
import com.cisco.dcbu.sm.common.event.PtoPEventHandler;
import com.cisco.dcbu.sm.common.model.IndexerBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.facade.AnalysisRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.InProcessServer;
import com.cisco.dcbu.sm.server.bean.FMServerBean;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.sm.server.web.Indexer;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.InitialContext;

import org.apache.lucene.index.IndexReader;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Scheduler;

/**
 * Discovers a fabric through the SAN server's call that the client's discovery dialog makes
 * (FMServerRif.discoverFabric, as OpenFabricThread does), in a server started as FMServer starts
 * it, from a seed switch that the program's own agent simulates on 127.0.0.1 from
 * src/test/resources/switch.otv; then the switch's traps and the server's scheduled index job
 * work on that fabric. The database is the one of run/conf/server.properties.
 */
public class FabricDiscoveryTest {
    static final String USER = "disctest" + (System.nanoTime() % 100000);
    static final String PASSWORD = "Disc_test1";

    private static FMServerBean _server;
    private static String _token;
    private static InetAddress _seed;
    private static int _agentPort;

    @BeforeClass
    public static void startServer() throws Exception {
        InProcessServer.prepare();
        System.setProperty("snmp.timeout", "1000");
        _agentPort = InProcessServer.start(USER, PASSWORD);
        _server = new FMServerBean();
        _token = _server.standAloneLogin(USER, StringEncrypter.DESedeEncrypt(PASSWORD)).getSSOToken();
        _seed = InetAddress.getByName("127.0.0.1");
        // a fabric of this seed left in the database by an earlier run is removed, so that the
        // discovery below starts from the seed alone
        SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(_seed, null, null));
    }

    @AfterClass
    public static void tearDown() {
        UserManager.getInstance().deleteUser(USER, "test");
    }

    /** The simulated fabric, discovered as the client's discovery dialog asks for it. */
    private static FabricPK discover() throws Exception {
        FabricPK pk = _server.discoverFabric(new SnmpUserOpt("", "", "public", 0, false), "127.0.0.1", _token,
                null, null, null);
        assertNotNull(pk);
        FabricImpl fabric = SanManager.getInstance().findFabric(pk);
        long end = System.currentTimeMillis() + 60000;
        while ((fabric.getFarbicStatus() != 2 || fabric.isDiscovering()) && System.currentTimeMillis() < end)
            Thread.sleep(500);
        return pk;
    }

    @Test
    public void discoversTheSimulatedFabric() throws Exception {
        FabricPK pk = discover();
        try {
            FabricImpl fabric = SanManager.getInstance().findFabric(pk);
            assertEquals("fabric status", 2, fabric.getFarbicStatus());
            assertEquals("Fabric_sim-switch-1", fabric.getFabricName());
            SwitchImpl sw = fabric.findSwitch(_seed);
            assertEquals("sim-switch-1", sw.getSysName());
            assertEquals("20:00:00:0d:ec:00:00:01", sw.getWwn().toHexString(true));
            assertTrue("seed switch not manageable", sw.isManageable());
            // the web client's switch inventory reads it back from the database
            List<String> names = new ArrayList<String>();
            for (SwitchDO s : SwitchHandler.getInstance().getSanSwitchList(-1, -1, -1, "All", 0, 31, ""))
                names.add(s.getLogicalName());
            assertTrue(names.toString(), names.contains("sim-switch-1"));
        } finally {
            // what the server's remove-fabric call does once it has checked that no performance
            // collection uses the fabric
            SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(pk));
        }
        assertNull(FabricImpl.findFPKBySeedIPVsans(_seed, null, null));
    }

    /**
     * A fabric that the server holds no object for is removed by its database id, as the server's
     * remove-fabric call does for one.
     */
    @Test
    public void fabricIsPurgedByItsDatabaseId() throws Exception {
        FabricPK pk = discover();
        long id = SanManager.getInstance().findFabric(pk).getDBID();
        try {
            InventoryPersistentManager.purgeFabric(id);
            assertEquals(0, count("select count(*) from fabric where id=?", id));
        } finally {
            SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(pk));
        }
    }

    /** End ports of two fabrics on one switch port: removing one fabric's leaves the other's in the port's index. */
    @Test
    public void endPortIndexOfASwitchPortKeepsTheOtherFabric() {
        SanManager sm = SanManager.getInstance();
        WwnKey sw = new WwnKey(new Wwn("20:00:00:0d:ec:00:00:99"));
        EndPortImpl[] eps = new EndPortImpl[2];
        for (int i = 0; i < 2; i++) {
            eps[i] = sm.createEndPort(new Wwn("21:00:00:e0:8b:00:00:0" + i), null, null, null, null);
            eps[i].getBase().setFabricPK(new FabricPK(9001 + i));
            eps[i].getBase().setFPortPK(new SwitchIntKey(sw, 5));
            sm.updateEPSwIntKeyTableWithAdd(eps[i]);
        }
        sm.updateEPSwIntKeyTableWithRemove(eps[0]);
        assertTrue(sm.findEndportsBySwitchIfIndex(new FabricPK(9002), sw, 5).contains(eps[1]));
        sm.updateEPSwIntKeyTableWithRemove(eps[1]);
    }

    /**
     * A coldStart trap from the switch's address, encoded by the program's SNMP code as the agent
     * encodes its traps, reaches the server's trap receiver (server.properties: trap.listen, the
     * default trap port 2162) and leaves a "Switch rebooted" event in the event store.
     */
    @Test
    public void coldStartTrapIsLoggedAsReboot() throws Exception {
        FabricPK pk = discover();
        try {
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("sysUpTime").getOid(), 0), new SnmpTimeticks(100)));
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("snmpTrapOID").getOid(), 0),
                    new SnmpOID(MibNode.get("coldStart").getOid())));
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.TRP2_REQ_MSG, vbl);
            pdu.setVersion(SnmpPDU.VERSION_2C);
            pdu.setCommunity("public");
            String rebooted = "select count(*) from events where descr like 'Switch rebooted: %, coldStart%'";
            int before = count(rebooted);
            SnmpOutputStream out = new SnmpOutputStream(8000);
            pdu.encode(out);
            DatagramSocket s = new DatagramSocket(0, _seed);
            s.send(new DatagramPacket(out._buf, out._pos, _seed, 2162));
            s.close();
            long end = System.currentTimeMillis() + 30000;
            while (count(rebooted) == before)
                assertTrue("no reboot event", System.currentTimeMillis() < end && sleep());
        } finally {
            SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(pk));
        }
    }

    /** The scheduler's index job (IndexerMBean schedules it) indexes the switch: the server's search finds it. */
    @Test
    public void indexJobIndexesTheSwitch() throws Exception {
        FabricPK pk = discover();
        try {
            String dir = new File("run/db/index/inv").getAbsolutePath();
            long version = IndexReader.indexExists(dir) ? IndexReader.getCurrentVersion(dir) : -1;
            ((Scheduler) new InitialContext().lookup("QuartzScheduler"))
                    .triggerJob("index_job_" + InetAddress.getLocalHost().getHostName(), "DCM_Group");
            long end = System.currentTimeMillis() + 30000;
            while (!IndexReader.indexExists(dir) || IndexReader.getCurrentVersion(dir) == version)
                assertTrue("index not written", System.currentTimeMillis() < end && sleep());
            List<IndexerBase> found = Indexer.getInstance().search("Name", "sim-switch-1").get(IndexerBase.INVENTORY);
            assertEquals(1, found.size());
            assertEquals("sim-switch-1", found.get(0).getName());
            assertEquals(IndexerBase.SWITCH, found.get(0).getType());
        } finally {
            SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(pk));
        }
    }

    /**
     * Switch Health as the SAN client in its own process runs it (SmHealthAnalysisTableModel.start):
     * the client's handler of the queue that it looks up by name, handed to the server's analysis
     * bean, which answers on that queue with the switch's rows and the end of the run.
     */
    @Test
    public void switchHealthAnswersOnTheClientsQueue() throws Exception {
        FabricPK pk = discover();
        LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
        // the handler that PtoPEventFactory makes for a client outside the server's process
        PtoPEventHandler handler = new PtoPEventHandler("jms/queue/SwitchHealthAnalysis", answers::add);
        try {
            AnalysisRif analysis = (AnalysisRif) new InitialContext()
                    .lookup("java:global/dcm/dcm/AnalysisBean!" + AnalysisRif.class.getName());
            long id = analysis.runHeathAnalysisAsynchronously(pk, true, true, handler.getCommunicationObject());
            List<String> problems = new ArrayList<String>();
            QueueResponseObject answer;
            do {
                answer = (QueueResponseObject) answers.poll(60, TimeUnit.SECONDS);
                assertNotNull("no answer on the queue", answer);
                assertEquals(id, answer.getRequestId());
                if (answer instanceof QueueGetResponseObject) {
                    Object[] row = ((QueueGetResponseObject) answer).getData();
                    problems.add(((SmHealthAnalysisDetail) row[2])._addr.getHostAddress() + " " + row[1]);
                }
            } while (answer.getResultValue() == 3);
            assertEquals("Done", answer.getStatusStr());
            assertTrue(problems.toString(), problems.contains("127.0.0.1 WWN Mgr Empty"));
        } finally {
            handler.stop();
            SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(pk));
        }
    }

    private static boolean sleep() throws InterruptedException {
        Thread.sleep(500);
        return true;
    }

    /** Where nothing answers at the seed, the server refuses its sign-in and keeps no fabric for it. */
    @Test
    public void seedWhereNothingAnswersIsRefused() throws Exception {
        System.setProperty("snmp.port", Integer.toString(freePort()));
        try {
            _server.discoverFabric(new SnmpUserOpt("", "", "public", 0, false), "127.0.0.1", _token, null, null, null);
            fail("discovered a fabric where nothing answers");
        } catch (RemoteException expected) {
            // the seed's community check times out, and that is what the server reports
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("Authentication failed"));
        } finally {
            System.setProperty("snmp.port", Integer.toString(_agentPort));
        }
        assertNull(SanManager.getInstance().findFabric(_seed, null, null));
        assertNull(FabricImpl.findFPKBySeedIPVsans(_seed, null, null));
    }

    /** The server's CLI service, which StartupService starts, answers ConsoleHook's "show tech" with its dump. */
    @Test
    public void cliServiceWritesTheDump() throws Exception {
        Field output = ConsoleHook.class.getDeclaredField("output");
        output.setAccessible(true);
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        output.set(null, new PrintStream(answer, true));
        // the permission that ConsoleHook.main and TechSupport write for the local console
        File perm = new File("run/debug.properties");
        Files.write(perm.toPath(), "allowed=localhost".getBytes());
        try {
            new ConsoleHook() {{ executeCliCmd("show tech", 60000); }};
        } finally {
            perm.delete();
        }
        Matcher dump = Pattern.compile("dump written to (\\S+)").matcher(answer.toString());
        assertTrue(answer.toString(), dump.find());
        assertTrue(new File(dump.group(1)).delete());
    }
}
