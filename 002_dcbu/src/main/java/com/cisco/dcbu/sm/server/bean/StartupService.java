/*
 * Starts and stops the server as an eagerly created singleton bean. On creation it records itself
 * as the shared instance, registers itself as an MBean, starts the component manager, marks this
 * server's address online in the cluster mapping, obtains the server monitor, and can launch a
 * local debug console. On destruction it removes the MBean first and then shuts the component
 * manager down. Other beans name this singleton in @DependsOn so they are created after it.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.snmp.proxy.SnmpProxyService;
import com.cisco.dcbu.sm.server.CliService;
import com.cisco.dcbu.sm.server.CliSession;
import com.cisco.dcbu.sm.server.ComponentManager;
import com.cisco.dcbu.sm.server.ServerMonitor;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * JBoss startup singleton of the server
 */

@SuppressWarnings("unused")
@Singleton(name="StartupServiceMBean")
@Startup
public class StartupService implements StartupServiceMBean{
    static Logger _Log = LogManager.getLogger("fms");
    /**
     * Set as the first step of start() to the instance the container created.
     */
    private static StartupService _TheServer;

    public static SnmpProxyService _Proxy;
    public static CliService _CliService;
    
    static String _ConfigFile;
    static String _MibFile;
    static boolean _Console;
    static boolean _NoClient;
    static boolean _NoPM = false;

    private MBeanServer platformMBeanServer;
    private ObjectName objectName = null;

    @Override
    @PostConstruct
    public void start() {
        _TheServer = this;

        // Registration comes first; a failure throws IllegalStateException out of start(), so the
        // component manager is never started.
        registerInJMX();

        try {
            ComponentManager.startup();
        } catch (Exception ex) {
            _Log.error("SAN server starting up failed", ex);
            // A failed component startup ends the whole JVM with exit status 1.
            System.exit(1);
        }

        // Failures in this block are only logged, so a cluster-status problem does not stop
        // startup.
        try{
            InetAddress ip = FMServerImpl.getInstance().getCurrentServerInetAddr();
            // status 0: server is online
            if (ClusterMapping.getInstance().getStatus(ip) != 0){ 
                // The write is skipped when the stored status is already 0, so restarting a server
                // that is already online changes nothing.
                ClusterMapping.getInstance().updateStatus(FMServerImpl.getInstance().getCurrentServerInetAddr(), 0);
            }
            // The returned monitor is not kept.
            ServerMonitor.getInstance();
        } catch (Exception e){
            _Log.error("SAN server monitoring status change failed", e);
        }
        
        // now init the local console
        try {
            // Boolean.getBoolean reads the system property useConsole, so the console starts only
            // when the JVM runs with -DuseConsole=true.
            if (Boolean.getBoolean("useConsole")) {
                CliSession cli = CliSession.createLocal();
                // The console runs on its own minimum-priority thread, so start() does not run the
                // console itself.
                Thread t = new Thread(cli, "local console");
                t.setPriority(Thread.MIN_PRIORITY);
                t.start();
                System.out.println("Debug console initialized");
            }
        } catch (Exception ex) {
            _Log.warn("initializing debug console failed: " + ex.getMessage());
        }
    }

    @Override
    @PreDestroy
    public void stop() {
	// This call is outside the try, so an unregistration failure throws IllegalStateException and
	// the shutdown below does not run.
	unregisterFromJMX();
        try {
            ComponentManager.shutdown("jboss shutting down");
        } catch (Exception ex) {
            _Log.error("SAN server shutting down failed", ex);
        }
    }


    @Override
    public String toString() {
	// Reports the component manager's state, not this bean's.
	return ComponentManager.info();
    }

    public void registerInJMX() {
        try {
            _Log.warn("********* Registering dcm:service=FabricManager");
            // Registering a second MBean under this fixed name fails, and that failure is rethrown
            // as IllegalStateException.
            objectName = new ObjectName("dcm:service=FabricManager");
            platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
            platformMBeanServer.registerMBean(this, objectName);
        } catch (Exception e) {
            throw new IllegalStateException("Problem during registration of Monitoring into JMX:" + e);
        }
    }

    public void unregisterFromJMX() {
        try {
            platformMBeanServer.unregisterMBean(this.objectName);
        } catch (Exception e) {
            throw new IllegalStateException("Problem during unregistration of Monitoring into JMX:"+ e);
        }
    }
}
