package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.security.UserManager;
import com.cisco.dcbu.tools.Agent;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The SAN server started in the tests' own process as FMServer starts it, on the database of
 * run/conf/server.properties, and the free ports and database statements of its tests.
 */
public class InProcessServer {

    /** mds.nmsRoot, a free syslog port, and the server's standalone flag, before FMServer.main. */
    public static void prepare() throws Exception {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        System.setProperty("syslog.port", Integer.toString(freePort()));
        // Server and test (its client) share one process, as in FMStandalone; the flag keeps
        // the server's shutdown hook from calling System.exit while the JVM exits.
        Field standalone = FMStandalone.class.getDeclaredField("_isStandAlone");
        standalone.setAccessible(true);
        standalone.set(null, true);
    }

    /**
     * After prepare(): the server, the switch that the program's own agent simulates on 127.0.0.1
     * from src/test/resources/switch.otv at the port that snmp.port names, and a network-admin user;
     * returns the agent's port.
     */
    public static int start(String user, String password) throws Exception {
        int agentPort = freePort();
        System.setProperty("snmp.port", Integer.toString(agentPort));
        FMServer.main(new String[0]);
        // the server's SNMP service has loaded the MIB the agent reads its data file with
        new Agent("127.0.0.1", agentPort, "src/test/resources/switch.otv", "public", "public");
        UserManager.createUserInDB(user, StringEncrypter.DESedeEncrypt(password), "network-admin");
        return agentPort;
    }

    /**
     * This server's entry in the server table, which the installer writes (README: ClusterMapping -p), where it has
     * none: without it the server finds no server for a fabric (the client's open, a fabric's backup job).
     */
    public static void register() throws Exception {
        if (FMServerImpl.getInstance().getCurrentServerInetAddr() == null)
            ClusterMapping.getInstance().persitPHYSICAL(InetAddress.getByName("127.0.0.1"), Sequence.getSequence().getServerId());
    }

    public static int freePort() throws Exception {
        DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    public static int count(String sql, Object... args) throws Exception {
        Connection c = ConnectionManager.getConnection();
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < args.length; i++)
                ps.setObject(i + 1, args[i]);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getInt(1);
        } finally {
            DbUtil.close(c);
        }
    }

    public static void update(String sql, String arg) throws Exception {
        Connection c = ConnectionManager.getConnection();
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            ps.setString(1, arg);
            ps.executeUpdate();
            if (!c.getAutoCommit())
                c.commit();
        } finally {
            DbUtil.close(c);
        }
    }
}
