package com.cisco.dcbu.sm.server.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.dcbu.lib.util.ConsoleHook;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.bean.FMServerBean;
import com.cisco.dcbu.sm.server.bean.StartupService;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.tools.Agent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Discovers a fabric through the SAN server's call that the client's discovery dialog makes
 * (FMServerRif.discoverFabric, as OpenFabricThread does), in a server started as FMServer starts
 * it, from a seed switch that the program's own agent simulates on 127.0.0.1 from
 * src/test/resources/switch.otv. The database is the one of run/conf/server.properties.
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
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        _agentPort = freePort();
        System.setProperty("snmp.port", Integer.toString(_agentPort));
        System.setProperty("snmp.timeout", "1000");
        System.setProperty("syslog.port", Integer.toString(freePort()));
        // Server and this test (its client) share one process, as in FMStandalone; the flag keeps
        // the server's shutdown hook from calling System.exit while the JVM exits.
        Field standalone = FMStandalone.class.getDeclaredField("_isStandAlone");
        standalone.setAccessible(true);
        standalone.set(null, true);
        System.setProperty("fm.standalone", "true");
        new StartupService().start();
        // the server's SNMP service has loaded the MIB the agent reads its data file with
        new Agent("127.0.0.1", _agentPort, new File("src/test/resources/switch.otv").getPath(), "public", "public");

        UserManager.createUserInDB(USER, StringEncrypter.DESedeEncrypt(PASSWORD), "network-admin");
        _server = new FMServerBean();
        _token = _server.standAloneLogin(USER, StringEncrypter.DESedeEncrypt(PASSWORD)).getSSOToken();
        _seed = InetAddress.getByName("127.0.0.1");
        // a fabric of this seed left in the database by an earlier run is removed, so that the
        // discovery below starts from the seed alone
        SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(_seed, null, null));
    }

    private static int freePort() throws Exception {
        DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    @AfterClass
    public static void tearDown() {
        UserManager.getInstance().deleteUser(USER, "test");
    }

    @Test
    public void discoversTheSimulatedFabric() throws Exception {
        FabricPK pk = _server.discoverFabric(new SnmpUserOpt("", "", "public", 0, false), "127.0.0.1", _token,
                null, null, null);
        assertNotNull(pk);
        try {
            FabricImpl fabric = SanManager.getInstance().findFabric(pk);
            long end = System.currentTimeMillis() + 60000;
            while ((fabric.getFarbicStatus() != 2 || fabric.isDiscovering()) && System.currentTimeMillis() < end)
                Thread.sleep(500);
            assertEquals("fabric status", 2, fabric.getFarbicStatus());
            assertEquals("Fabric_sim-switch-1", fabric.getFabricName());
            SwitchImpl sw = fabric.findSwitch(_seed);
            assertEquals("sim-switch-1", sw.getSysName());
            assertEquals("20:00:00:0d:ec:00:00:01", sw.getWwn().toHexString(true));
            assertTrue("seed switch not manageable", sw.isManageable());
        } finally {
            // what the server's remove-fabric call does once it has checked that no performance
            // collection uses the fabric
            SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(pk));
        }
        assertNull(FabricImpl.findFPKBySeedIPVsans(_seed, null, null));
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
