package com.cisco.dcbu.sm.server.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.server.bean.FMServerBean;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.SecurityManager;
import com.cisco.dcbu.sm.server.security.UserManager;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SAN server's login (the FMServerBean the client looks up, and the SecurityManager it asks),
 * with a user made by the program's own user code, on the PostgreSQL database named in the shipped
 * run/conf/server.properties (set up as the README says).
 */
public class ServerLoginTest {
    static final String USER = "logintest" + (System.nanoTime() % 100000);
    static final String PASSWORD = "Login_test1";

    @BeforeClass
    public static void setUp() throws Exception {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        GenUtil.loadServerProperties(null);
        UserManager.createUserInDB(USER, StringEncrypter.DESedeEncrypt(PASSWORD), "network-admin");
    }

    @AfterClass
    public static void tearDown() {
        UserManager.getInstance().deleteUser(USER, "test");
    }

    /** The facade's login checks the password here before it opens a session. */
    @Test
    public void rightPasswordIsAccepted() throws Exception {
        FMUser user = SecurityManager.getInstance().authenticate(USER, StringEncrypter.DESedeEncrypt(PASSWORD));
        assertNotNull(user);
        assertEquals(USER, user.getUserName());
        assertTrue(user.isAdmin());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        FMServerRif server = new FMServerBean();
        try {
            server.login(USER, StringEncrypter.DESedeEncrypt("Wrong_pass1"), "127.0.0.1");
            fail("login with a wrong password succeeded");
        } catch (RemoteException expected) {
        }
    }

    /** A bean call over RMI, the remote-bean protocol of the application server's stand-in. */
    public interface Call extends Remote {
        String whereami() throws RemoteException;
    }

    /**
     * The server sees where a call comes from: a call over RMI from the caller's address, a call
     * in this process from localhost (the local host that getIsc admits).
     */
    @Test
    public void clientHostIsWhereTheCallComesFrom() throws Exception {
        final FMServerBean server = new FMServerBean();
        Call call = new Call() {
            public String whereami() throws RemoteException {
                return server.whereami();
            }
        };
        Call remote = (Call) UnicastRemoteObject.exportObject(call, 0);
        try {
            String host = remote.whereami();
            assertNotEquals("localhost", host);
            assertTrue(host, NetUtil.isLocalHost(host));
        } finally {
            UnicastRemoteObject.unexportObject(call, true);
        }
        assertEquals("localhost", server.whereami());
    }
}
