package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTrapSession;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.lib.util.ThreadInfo;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.bean.AnalysisBean;
import com.cisco.dcbu.sm.server.bean.DDMServerBean;
import com.cisco.dcbu.sm.server.bean.EMBean;
import com.cisco.dcbu.sm.server.bean.ESPBean;
import com.cisco.dcbu.sm.server.bean.FCoEConfigurationBean;
import com.cisco.dcbu.sm.server.bean.FMServerBean;
import com.cisco.dcbu.sm.server.bean.FMSessionBean;
import com.cisco.dcbu.sm.server.bean.FlexAtahBean;
import com.cisco.dcbu.sm.server.bean.IOABean;
import com.cisco.dcbu.sm.server.bean.IndexerMBean;
import com.cisco.dcbu.sm.server.bean.InventoryServiceBean;
import com.cisco.dcbu.sm.server.bean.IscBean;
import com.cisco.dcbu.sm.server.bean.ModelFacadeBean;
import com.cisco.dcbu.sm.server.bean.NPVBean;
import com.cisco.dcbu.sm.server.bean.PMBean;
import com.cisco.dcbu.sm.server.bean.PortSecurityBean;
import com.cisco.dcbu.sm.server.bean.SchedulerManagerBean;
import com.cisco.dcbu.sm.server.bean.SecureEraseBean;
import com.cisco.dcbu.sm.server.bean.StartupService;
import com.cisco.dcbu.sm.server.bean.TopologyBean;
import com.cisco.dcbu.sm.server.bean.WebAnalysisBean;
import com.cisco.dcbu.sm.server.bean.WebZoneBean;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.em.EventManagerService;
import com.cisco.dcbu.sm.server.facade.FMSessionManager;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.storage.db.SMISManager;
import com.cisco.dcbu.storage.discovery.StorageImpl;
import com.cisco.dcbu.vi.model.ViManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.ejb.Remote;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.LogManager;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Fabric manager server entry point.
 * 
 */
public final class FMServer
{
    public static final int DUMP_LIMIT = 100;
    public static final String FMS_DUMP_FILE = ClientCache.getInstallDir() + File.separator + "logs" + File.separator + "fms_dump";

    /**
     * F M Server launcher method.
     * 
     * 
     */
    public static void main(String[] argv)
    {
        System.setProperty("fm.standalone", "true");
        try
        {
            new StartupService().start();
            bindBeans();
            // the login configuration that the application server would give (passphrase logins)
            System.setProperty("java.security.auth.login.config", ClientCache.getConfDir() + "login.config");
        }
        catch (Exception ex)
        {
            System.err.println("SAN server starting up failed: " + ex.getMessage());
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * The server's beans, which the application server deploys and names. Standalone, nobody else
     * does: each is made here and bound under java:global/dcm/dcm/&lt;bean&gt;!&lt;remote interface&gt;,
     * where the client (FMReference) looks it up. A bean that fails is logged and left out.
     */
    static final Class<?>[] BEANS = { FMServerBean.class, FMSessionBean.class, ModelFacadeBean.class,
        InventoryServiceBean.class, DDMServerBean.class, SecureEraseBean.class, TopologyBean.class,
        NPVBean.class, FlexAtahBean.class, PortSecurityBean.class, FCoEConfigurationBean.class,
        WebAnalysisBean.class, WebZoneBean.class, PMBean.class, IOABean.class, ESPBean.class,
        AnalysisBean.class, EMBean.class, SchedulerManagerBean.class, IndexerMBean.class, IscBean.class };

    static void bindBeans() throws NamingException
    {
        InitialContext ctx = new InitialContext();
        // The scheduler that the application server's Quartz service starts and names
        // "QuartzScheduler" for SchedulerManagerImpl (the beans depend on that service): a plain
        // in-memory one, with no update check over the network.
        try
        {
            System.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
            Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
            scheduler.start();
            ctx.rebind("QuartzScheduler", scheduler);
        }
        catch (SchedulerException ex)
        {
            LogManager.getLogger("fms").error("starting the Quartz scheduler failed", ex);
        }
        for (Class<?> bean : BEANS)
        {
            try
            {
                Object obj = bean.getDeclaredConstructor().newInstance();
                for (Class<?> rif : bean.getAnnotation(Remote.class).value())
                    ctx.rebind("java:global/dcm/dcm/" + bean.getSimpleName() + "!" + rif.getName(), obj);
            }
            catch (Throwable ex)
            {
                LogManager.getLogger("fms").error("binding " + bean.getSimpleName() + " failed", ex);
            }
        }
    }

    /**
     * Produce verbose diagnostic information. Multiple calls to this method cause multiple files to be created.
     * 
     * @return Return the dump file path.
     * 
     */
    public static String showTechSupport() throws Exception
    {
        BufferedWriter bw = null;

        int fileIdx = 0;
        File dumpFile = null;

        try
        {
            while (true)
            {
                if (++fileIdx > DUMP_LIMIT)
                {
                    throw new RemoteException("dump file limit exceeded, please clean up old dump files.");
                }
                dumpFile = new File(FMS_DUMP_FILE + "." + String.valueOf(fileIdx));
                if (!dumpFile.exists())
                {
                    break;
                }
            }

            bw = new BufferedWriter(new FileWriter(dumpFile));
            bw.write("Dump Time: " + new Date(System.currentTimeMillis()) + "\n");
            bw.newLine();

            //System envs and properties
            bw.write("\n********************* system env and properties **********************\n");
            bw.write(GenUtil.dumpEnvs());
            bw.newLine();

            //IP configuration
            bw.write("\n************************** IP configuration **************************\n");
            bw.write(NetUtil.getLocalIpConfig());
            bw.newLine();

            //JVM memory usage
            bw.write("\n************************** JVM memory usage **************************\n");
            Runtime rt = Runtime.getRuntime();
            bw.write("Max memory:    " + rt.maxMemory() + "\n"
                    + "Total memory: " + rt.totalMemory() + "\n"
                    + "Free memory:   " + rt.freeMemory());
            bw.newLine();

            // Thread CPU utilization
            bw.write("\n*********************** Thread CPU Utilization ***********************\n");
            List<ThreadInfo> threads = new ArrayList<ThreadInfo>();
            GenUtil.getAllThreadInfos(threads);
            if (threads.size() > 0) {
                Collections.sort(threads);
                for (int i = threads.size() - 1; i >= 0; i--) {
                    ThreadInfo t = threads.get(i);
                    // Skip thread if cpu time is
                    // inappropriate or unavailable.
                    if (t.getCpuTime() <= 0) continue;
                    bw.write(String.format("%-60s", t.getName()) + "" +
                             "\t\t\t\t" + t.getCpuTime()/1000 + "\n");
                }
            }

            //Thread stack traces
            bw.write("\n************************* thread stack trace *************************\n");
            bw.write(GenUtil.dumpAllThreads(true));
            bw.newLine();

            //Components
            bw.write("\n*********************** component manager info ***********************\n");
            bw.write(ComponentManager.info());
            bw.newLine();

            //DB connection info
            bw.write("\n************************* DB connection info *************************\n");
            bw.write("Active connections: " + ConnectionManager.getNumActive() + StringUtil.indentLines(ConnectionManager.printConnectionDetails()) + "\n" +
                     "Idle connections:   " + ConnectionManager.getNumIdle());
            bw.newLine();

            //Event Manager Status
            bw.write("\n************************* event manager info *************************\n");
            bw.write(((EventManagerService) ServiceConfig.findService("Event Manager Service")).getStatus());
            bw.newLine();

            //SNMP stats
            bw.write("\n***************************** SNMP stats *****************************\n");
            SnmpSession ss = SnmpSession.getInstance();
            bw.write(new StringBuilder().append(ss).append("\nSnmpTrapSession bound to ").append("\nsnmp trace ")
                    .append(SnmpSession.isTrace() ? "on" : "off").append("\ntrap trace ")
                    .append(SnmpTrapSession.isTrace() ? "on" : "off").toString());
            bw.newLine();
            bw.write(SnmpSession.getStatsInfo());

            bw.write(SnmpTrapSession.getStatsInfo());

            //client sessions
            bw.newLine();
            bw.write("\n*************************** client session ***************************\n");
            List s = FMSessionManager.getInstance().getSessions();
            bw.write("Active sessions: " + s.size());
            for (int i = 0; i < s.size(); ++i)
            {
                bw.write("\n" + StringUtil.indentLines(((SessionRif) s.get(i)).toString()));
            }
            bw.newLine();

            //SAN mgr
            bw.write("\n************************** SAN manager info **************************\n");
            SanManager sm = SanManager.getInstance();
            FabricPK[] fabricPKs = sm.getFabricPKs();
            for (FabricPK fpk : fabricPKs)
            {
                if (sm.isOpened(fpk))
                {
                    FabricImpl fabric = sm.findFabric(fpk);
                    if (fabric != null)
                    {
                        bw.write(fabric.dumpFabric(true));
                    }
                    else
                    {
                        bw.write("cannot find fabric " + fpk);
                    }
                }
                else
                {
                    bw.write("Fabric " + fpk._fid + ": " + fpk + ", unmanaged");
                }
                bw.newLine();
            }

            //LAN mgr
            LanImpl lan = DCManager.getInstance().getLan();
            if (lan != null)
            {
                bw.newLine();
                bw.write("\n************************** LAN manager info **************************\n");
                bw.write(lan.dump(true));
            }

            //VI mgr
            ViManager vm = ViManager.getInstance();
            VirtualCenterImpl[] vcs = vm.getVirtualCenterImpls();
            if (vcs != null && vcs.length > 0)
            {
                bw.newLine();
                bw.write("\n************************** VI manager info **************************\n");
                for (VirtualCenterImpl vc : vcs)
                {
                    bw.write(vc.dump(true));
                }

            }

            //SMIS mgr
            SMISManager smismgr = SMISManager.getInstance();
            StorageImpl[] strgs = smismgr.getStorageImpls();
            if (strgs != null && strgs.length > 0)
            {
                bw.newLine();
                bw.write("\n************************** Storage manager info **************************\n");
                for (StorageImpl strg : strgs)
                {
                    bw.write(strg.dump(true));
                }

            }

        }

        finally
        {
            try
            {
                if (bw != null)
                    bw.close();
            }
            catch (IOException ioe)
            {
            }
        }

        return dumpFile.getAbsolutePath();
    }

    /**
     * Produce verbose diagnostic information. Multiple calls to this method cause multiple files to be created.
     * 
     * @return Return the dump file path.
     * 
     */
    public static String saveSnapshot(FabricImpl fabImpl, String title) throws Exception
    {
        BufferedWriter bw = null;

        int fileIdx = 0;
        File dumpFile = null;

        try
        {
            String fmsFabDump = FMS_DUMP_FILE + "_fabric";
            while (true)
            {
                if (++fileIdx > DUMP_LIMIT)
                {
                    throw new RemoteException("dump file limit exceeded, please clean up old dump files.");
                }
                dumpFile = new File(fmsFabDump + "." + String.valueOf(fileIdx));
                if (!dumpFile.exists())
                {
                    break;
                }
            }

            bw = new BufferedWriter(new FileWriter(dumpFile));
            bw.write("Dump Time: " + new Date(System.currentTimeMillis()) + "\n");

            //SAN mgr
            bw.write("\n**************************" + title + "**************************\n");

            if (fabImpl != null)
            {
                bw.write(fabImpl.dumpFabric(true));

                bw.write(fabImpl.dumpHashes());
                bw.newLine();
            }

        }

        finally
        {
            try
            {
                if (bw != null)
                    bw.close();
            }
            catch (IOException ioe)
            {
            }
        }

        return dumpFile.getAbsolutePath();
    }

    /**
     * Produce verbose diagnostic information. Multiple calls to this method cause multiple files to be created.
     * 
     * @return Return the dump file path.
     * 
     */

    public static String saveSnapshot(LanImpl lanImpl, String title) throws Exception
    {
        BufferedWriter bw = null;

        int fileIdx = 0;
        File dumpFile = null;

        try
        {
            String fmsFabDump = FMS_DUMP_FILE + "_lan";
            while (true)
            {
                if (++fileIdx > DUMP_LIMIT)
                {
                    throw new RemoteException("dump file limit exceeded, please clean up old dump files.");
                }
                dumpFile = new File(fmsFabDump + "." + String.valueOf(fileIdx));
                if (!dumpFile.exists())
                {
                    break;
                }
            }

            bw = new BufferedWriter(new FileWriter(dumpFile));
            bw.write("Dump Time: " + new Date(System.currentTimeMillis()) + "\n");

            //LAN mgr
            bw.write("\n**************************" + title + "**************************\n");

            if (lanImpl != null)
            {
                bw.write(lanImpl.dump(true));

                bw.write(lanImpl.dumpHashes());
                bw.newLine();
            }

        }

        finally
        {
            try
            {
                if (bw != null)
                    bw.close();
            }
            catch (IOException ioe)
            {
            }
        }

        return dumpFile.getAbsolutePath();
    }

}
