package com.cisco.dcbu.jaxws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.server.ComponentManager;
import com.cisco.dcbu.sm.server.FMServer;
import com.cisco.dcbu.sm.server.bean.StartupService;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.smis.jaxws.ep.Fabric;
import com.cisco.dcbu.smis.jaxws.ep.San;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceLocator;
import com.cisco.dcbu.smis.jaxws.ep.SnmpCredential;
import com.cisco.dcbu.smis.jaxws.ep.SwitchName;
import com.cisco.dcbu.smis.provider.client.ReferenceFactory;
import com.cisco.dcbu.smis.provider.common.Config;
import com.cisco.dcbu.smis.provider.helper.AuthenticationHelper;
import com.cisco.dcbu.tools.Agent;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.rmi.RemoteException;

import org.jboss.as.webservices.WebServices;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The server's web services as the program's own SOAP client (the SMI-S provider's Axis client, with
 * the settings of run/conf/smis.properties) reaches them, in a server started as FMServer starts it,
 * with the simulated switch of src/test/resources/switch.otv on 127.0.0.1 as the seed.
 */
public class WebServicesTest {
    static final String USER = "wstest" + (System.nanoTime() % 100000);
    static final String PASSWORD = "Ws_test1";

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        int agentPort = freePort();
        System.setProperty("snmp.port", Integer.toString(agentPort));
        System.setProperty("syslog.port", Integer.toString(freePort()));
        System.setProperty("web.port", Integer.toString(Config.getInstance().getFmHttpPort()));
        Field standalone = FMStandalone.class.getDeclaredField("_isStandAlone");
        standalone.setAccessible(true);
        standalone.set(null, true);
        System.setProperty("fm.standalone", "true");
        // once a JVM, as the application server starts it (the tests share one JVM)
        if (ComponentManager.getStartTime() == 0)
            new StartupService().start();
        new Agent("127.0.0.1", agentPort, new File("src/test/resources/switch.otv").getPath(), "public", "public");
        UserManager.createUserInDB(USER, StringEncrypter.DESedeEncrypt(PASSWORD), "network-admin");
        purgeSimulatedFabric();
        WebServices.deploy(FMServer.class);
    }

    private static int freePort() throws Exception {
        DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    static void purgeSimulatedFabric() throws Exception {
        SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(InetAddress.getByName("127.0.0.1"), null, null));
    }

    @AfterClass
    public static void tearDown() throws Exception {
        purgeSimulatedFabric();
        UserManager.getInstance().deleteUser(USER, "test");
    }

    /** Logon, then the SAN service discovers the simulated fabric and lists it and its switch. */
    @Test
    public void clientLogsOnAndListsTheDiscoveredFabric() throws Exception {
        String token = new AuthenticationHelper().login(USER, PASSWORD, 600000L);
        San san = ReferenceFactory.getInstance().getSan(token);
        assertEquals(0, san.discoverFabric("127.0.0.1", new SnmpCredential(null, "public", false, null, null), "false")
                .getResultStatus());
        SwitchName[] switches = san.getSwitches();
        for (long end = System.currentTimeMillis() + 60000; switches == null && System.currentTimeMillis() < end; switches = san.getSwitches())
            Thread.sleep(500);
        assertEquals(1, switches.length);
        assertEquals("sim-switch-1", switches[0].getName());
        Fabric[] fabrics = san.getFabrics();
        assertEquals(1, fabrics.length);
        assertEquals("Fabric_sim-switch-1", fabrics[0].getFabricKey().getName());
        assertEquals("20:00:00:0d:ec:00:00:01", fabrics[0].getSeedSwWwn().getValue());
    }

    @Test
    public void callWithoutTokenGetsTheSecurityFault() throws Exception {
        SanServiceLocator locator = new SanServiceLocator();
        locator.setEndpointAddress("SanPort", "http://127.0.0.1:" + Config.getInstance().getFmHttpPort() + "/SanWSService/SanWS");
        try {
            locator.getSanPort().getFabrics();
            fail("a call without a token was answered");
        } catch (RemoteException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("obtain a valid token from Logon Service"));
        }
    }

    @Test
    public void wrongPasswordGetsNoToken() throws Exception {
        try {
            fail("token for a wrong password: " + new AuthenticationHelper().login(USER, "Wrong_pass1", 600000L));
        } catch (RemoteException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("Invalid username or password"));
        }
    }
}
