package com.cisco.dcbu.smis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.dcbu.jaxws.WebServicesTest;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.wbemsolutions.wbem.jserver.CIMServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Properties;

import javax.cim.CIMObjectPath;
import javax.security.auth.Subject;
import javax.wbem.WBEMException;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SMI-S providers in the stand-in of their CIM server, with the settings of run/conf/cimom.properties,
 * asked as a CIM client asks through the program's own javax.wbem client classes, with the SAN server
 * and its web services started as WebServicesTest starts them.
 */
public class CIMServerTest {
    static final String USER = "cimtest" + (System.nanoTime() % 100000);
    static final String PASSWORD = "Cim_test1";
    private static CIMServer _cim;
    private static int _port;

    @BeforeClass
    public static void start() throws Exception {
        WebServicesTest.startServer();
        UserManager.createUserInDB(USER, StringEncrypter.DESedeEncrypt(PASSWORD), "network-admin");
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("run/conf/cimom.properties"); ServerSocket s = new ServerSocket(0)) {
            settings.load(in);
            _port = s.getLocalPort();
        }
        settings.setProperty("cimom.http.port", Integer.toString(_port));
        // the port that the CIM client takes where a URL names none, as SMISServerImpl's do
        System.setProperty("cimom.http.port", Integer.toString(_port));
        _cim = new CIMServer(settings);
    }

    @AfterClass
    public static void stop() throws Exception {
        _cim.stop();
        UserManager.getInstance().deleteUser(USER, "test");
        WebServicesTest.tearDown();
    }

    private static void enumerateAdminDomains(String password) throws WBEMException {
        Subject s = new Subject();
        s.getPrincipals().add(new UserPrincipal(USER));
        s.getPrivateCredentials().add(new PasswordCredential(password));
        WBEMClient client = WBEMClientFactory.getClient("CIM-XML");
        client.initialize(new CIMObjectPath("http://127.0.0.1:" + _port + "/interop"), s, null);
        client.enumerateInstances(new CIMObjectPath("CISCO_AdminDomain", "cimv2"), true, true, false, null);
    }

    /** The provider lists licensed fabrics only; the licence stand-in refuses every licence. */
    @Test
    public void enumerationGetsTheProvidersAnswer() {
        try {
            enumerateAdminDomains(PASSWORD);
            fail("an unlicensed server listed fabrics");
        } catch (WBEMException e) {
            assertEquals(e.toString(), WBEMException.CIM_ERR_NOT_FOUND, e.getID());
            assertEquals("No Fabrics found", e.getMessage());
        }
    }

    @Test
    public void wrongPasswordIsRefused() {
        try {
            enumerateAdminDomains("Wrong_pass1");
            fail("a wrong password was accepted");
        } catch (WBEMException e) {
            assertEquals(e.toString(), WBEMException.CIM_ERR_ACCESS_DENIED, e.getID());
        }
    }

    /** The SAN server's SMI-S status: an unknown user's refusal shows that the CIM server answers. */
    @Test
    public void serverFindsItRunning() {
        assertTrue(SMISServerImpl.isSmisRunning("127.0.0.1"));
    }
}
