package com.cisco.dcbu.sme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.common.registry.EjbRegistry;
import com.cisco.dcbu.sm.server.FMServer;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;

import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Scheduler;

/**
 * The storage-media encryption beans as the SAN server (FMServer) deploys them, on the database of
 * run/conf/server.properties: the facade that the SME client looks up, and the scheduler's SME job.
 */
public class SmeBeansTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        System.setProperty("syslog.port", Integer.toString(s.getLocalPort()));
        s.close();
        // as in FabricDiscoveryTest: no System.exit from the server's shutdown hook
        Field standalone = FMStandalone.class.getDeclaredField("_isStandAlone");
        standalone.setAccessible(true);
        standalone.set(null, true);
        FMServer.main(new String[0]);
    }

    /**
     * The facade, looked up as EjbRegistry.getSME does, lists a cluster that only the key manager's
     * table holds (its injected cluster bean asks the key manager's beans, which read the database),
     * offline as it has no master switch.
     */
    @Test
    public void facadeListsTheKeyManagersCluster() throws Exception {
        String name = "smetest" + (System.nanoTime() % 100000);
        update("insert into sme_cluster (cluster_name, status) values (?, 2)", name);
        try {
            ClusterInfo found = null;
            for (ClusterInfo c : EjbRegistry.getInstance().getSME().getClusterInfoList(new SMEContext()))
                if (c.getClusterName().equals(name))
                    found = c;
            assertEquals(ClusterStatusEnum.Offline, found.getStatus());
        } finally {
            update("delete from sme_cluster where cluster_name = ?", name);
        }
    }

    /**
     * The key manager's accounting job (job type 4), run by the scheduler, archives the accounting
     * log: the entries before it go to a file, and its own entry is the newest.
     */
    @Test
    public void accountingJobArchivesTheLog() throws Exception {
        String newest = "select count(*) from sme_accounting_log where operation = 'ARCHIVE_LOGS' and log_id > ";
        int before = count("select coalesce(max(log_id), 0) from sme_accounting_log");
        newest += before;
        ((Scheduler) new InitialContext().lookup("QuartzScheduler")).triggerJob("SME_KMC_ACCOUNTING", "SME_KMC_GROUP");
        long end = System.currentTimeMillis() + 30000;
        while (count(newest) == 0) {
            assertTrue("no archive entry", System.currentTimeMillis() < end);
            Thread.sleep(500);
        }
    }

    private static void update(String sql, String arg) throws Exception {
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

    private static int count(String sql) throws Exception {
        Connection c = ConnectionManager.getConnection();
        try {
            ResultSet rs = c.createStatement().executeQuery(sql);
            rs.next();
            return rs.getInt(1);
        } finally {
            DbUtil.close(c);
        }
    }
}
