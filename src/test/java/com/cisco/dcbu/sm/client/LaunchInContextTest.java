package com.cisco.dcbu.sm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.client.lic.FMRestlet;
import com.cisco.dcbu.sm.client.lic.LICClient;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.InProcessServer;
import com.cisco.dcbu.sm.server.bean.FMServerBean;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.security.UserManager;

import java.net.InetAddress;
import java.rmi.RemoteException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.restlet.Client;
import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Status;
import org.restlet.resource.DomRepresentation;
import org.restlet.resource.StringRepresentation;

/**
 * Launch in context: the host program's part is done by the program's own host side (LICClient,
 * whose ConnectionHandler answers the Launcher's handshake and logs the client in with the user's
 * passphrase); the client starts through Launcher in the process of a server started as
 * FMStandalone starts it, and is asked for the switch that the program's own agent simulates.
 */
public class LaunchInContextTest {
    static final String USER = "lictest" + (System.nanoTime() % 100000);
    static final String PASSWORD = "Lic_test1";
    static FabricPK _pk;

    @BeforeClass
    public static void startServer() throws Exception {
        InProcessServer.prepare();
        InProcessServer.start(USER, PASSWORD);
        // this server's entry: without it the client finds no server for the fabric (getServerForFabric) and drops it from the open
        InProcessServer.register();
    }

    /** The host's login of its user: a passphrase that the server issued is taken, a made-up one refused. */
    @Test
    public void issuedPassphraseIsAccepted() throws Exception {
        FMServerBean server = new FMServerBean();
        String session = server.passphraseLogin(server.getLICPassphrase(USER), "127.0.0.1");
        assertNotNull(session);
        // closed, else it counts among the user's connected sessions when the other test opens a fabric
        server.removeSessionByID(Integer.parseInt(session));
        try {
            server.passphraseLogin("0123456789abcdef0123456789abcdef", "127.0.0.1");
            fail("login with a made-up passphrase succeeded");
        } catch (RemoteException expected) {
        }
    }

    @Test
    public void switchRequestOpensItsFabric() throws Exception {
        // the switch's fabric, known to the server (else the client asks to discover it)
        FMServerBean server = new FMServerBean();
        String sso = server.standAloneLogin(USER, StringEncrypter.DESedeEncrypt(PASSWORD)).getSSOToken();
        SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(InetAddress.getByName("127.0.0.1"), null, null));
        _pk = server.discoverFabric(new SnmpUserOpt("", "", "public", 0, false), "127.0.0.1", sso, null, null, null);
        FabricImpl fabric = SanManager.getInstance().findFabric(_pk);
        for (long end = System.currentTimeMillis() + 60000; (fabric.getFarbicStatus() != 2 || fabric.isDiscovering())
                && System.currentTimeMillis() < end;)
            Thread.sleep(500);

        LICClient host = LICClient.getInstance();
        host.setUser(USER);
        host.setPassword(PASSWORD);
        // the host runs in a process of its own: what its ConnectionHandler set, the client sets
        DefaultLogger._DefLogger = null;
        // returns once the host has answered the handshake, which it does by logging the client in
        Launcher.main("-s", "127.0.0.1", "-r", Integer.toString(host.getRestPort()), "-t", host.issueTmpToken());
        assertNotNull("no token for the host", host.getToken());
        assertEquals(Status.CLIENT_ERROR_UNAUTHORIZED, post(host.getRemote() + "/fm/switch/127.0.0.1", "0123abcd"));
        assertEquals(Status.SUCCESS_ACCEPTED, post(host.getRemote() + "/fm/switch/127.0.0.1", host.getToken()));
        Fabric open = null;
        for (long end = System.currentTimeMillis() + 90000; System.currentTimeMillis() < end; Thread.sleep(500)) {
            open = ClientController.getInstance().getFabric();
            if (open != null && _pk.equals(open.getPK()))
                break;
        }
        assertEquals(_pk, open == null ? null : open.getPK());
    }

    /** An ISL request names its link: the switch and interface at each end. */
    @Test
    public void islRequestCarriesItsLink() {
        String xml = "<context><type>isl</type><isl>"
                + "<ep1><mds><ip>sw-a</ip></mds><if><name>fc1/1</name></if></ep1>"
                + "<ep2><mds><ip>sw-b</ip></mds><if><name>fc2/3</name></if></ep2></isl></context>";
        ISLContext context = (ISLContext) new FMRestlet() {
        }.getContext(new DomRepresentation(new StringRepresentation(xml, MediaType.TEXT_XML)));
        assertEquals("[sw-a] [fc1/1] [sw-b] [fc2/3]", context.getSwitch1ArrayList() + " " + context.getIfName1ArrayList()
                + " " + context.getSwitch2ArrayList() + " " + context.getIfName2ArrayList());
    }

    private static Status post(String uri, String token) {
        Request request = new Request(Method.POST, uri);
        request.getCookies().add("token", token);
        return new Client(Protocol.HTTP).handle(request).getStatus();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        if (_pk != null)
            SanManager.getInstance().purgeFabric(SanManager.getInstance().findFabric(_pk));
        UserManager.getInstance().deleteUser(USER, "test");
    }
}
