/*
 * Runs as a singleton started with the application, bringing the server up and tearing it down. On
 * start it registers itself as an MBean, starts the component manager and marks this server's
 * cluster entry. It then starts the server monitor, the CLI service and, if requested, a local
 * console thread. On destruction it unregisters and shuts the components down. A component-manager
 * startup failure exits the JVM, while failures in the later steps are only logged.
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

@Singleton
@Startup
public class StartupService implements StartupServiceMBean {
	static Logger _Log = LogManager.getLogger("fms");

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

	@PostConstruct
	public void start() {
		_TheServer = this;

		// Registration comes first, and its IllegalStateException propagates out of start, so none
		// of the later steps run.
		registerInJMX();

		try {
			ComponentManager.startup();
		} catch (Exception ex) {
			_Log.error("SAN server starting up failed", ex);
			// Ends the whole JVM, not just this deployment, when startup fails.
			System.exit(1);
		}

		// mark dead status to active
		try {
			InetAddress ip = FMServerImpl.getInstance().getCurrentServerInetAddr();
			// Writes status 0 only when the stored status differs from it; the address is fetched
			// again for the update.
			if (ClusterMapping.getInstance().getStatus(ip) != 0) {
				ClusterMapping.getInstance().updateStatus(FMServerImpl.getInstance().getCurrentServerInetAddr(), 0);
			}
			// initialize server monitor	
			ServerMonitor.getInstance();
		} catch (Exception e1) {
			_Log.error("SAN server monitoring status change failed", e1);
		}

		try {
			// The remote console (ConsoleHook, TechSupport) on the debug.server port.
			_CliService = new CliService();
			_CliService.init(null);
			_CliService.start();
		} catch (Exception e) {
			_Log.warn("starting the CLI service failed: " + e.getMessage());
		}

		try {
			// Boolean.getBoolean is true only when the useConsole system property equals "true",
			// ignoring case.
			if (Boolean.getBoolean("useConsole")) {
				CliSession cli = CliSession.createLocal();
				Thread t = new Thread(cli, "local console");
				t.setPriority(Thread.MIN_PRIORITY);
				t.start();
				System.out.println("Debug console initialized");
			}
		} catch (Exception e) {
			_Log.warn("initializing debug console failed: " + e.getMessage());
		}
	}

	@PreDestroy
	public void stop() {
		// If unregistration throws, the IllegalStateException leaves stop before
		// ComponentManager.shutdown runs.
		unregisterFromJMX();
		try {
			ComponentManager.shutdown("jboss shutting down");
		} catch (Exception ex) {
			_Log.error("SAN server shutting down failed", ex);
		}
	}

	public String toString() {
		return ComponentManager.info();
	}

	public void registerInJMX() {
		try {
			_Log.warn("********* Registering dcm:service=FabricManager");
			// stop later unregisters under this same name. If an MBean is already registered under
			// it, registerMBean throws, and that becomes an IllegalStateException.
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
			throw new IllegalStateException("Problem during unregistration of Monitoring into JMX:" + e);
		}
	}

}
