/*
 * Startup singleton that registers itself in the platform MBean server as dcm:service=LogMgr when
 * created and unregisters when destroyed, so JMX clients can change a log4j logger's level at
 * runtime.
 */
package com.cisco.dcbu.sm.server.bean;

import java.lang.management.ManagementFactory;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

@Singleton
@Startup
public class MXLog4jMgr implements ILog4jMXBean {
	
	private MBeanServer platformMBeanServer;
	private ObjectName objectName = null;

	public MXLog4jMgr(){
	}

	@Override
	@PostConstruct
	public void start() {
		registerInJMX();
	}

	@Override
	@PreDestroy
	public void stop() {
		unregisterFromJMX();
	}

	public void registerInJMX() {
		try {
			objectName = new ObjectName("dcm:service=LogMgr");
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

	@Override
	public void setLoggerLevel(String logger, String loggerString) {
		// Level.toLevel is case-insensitive and yields DEBUG for an unknown or null name, so
		// setLoggerLevel("IOA", "warn") sets WARN while a typo sets DEBUG.
		Level newLevel = Level.toLevel(loggerString);
		// Creates the named logger if it does not exist yet.
		Logger _Logger = Logger.getLogger(logger);
		_Logger.setLevel(newLevel);
	}

}
