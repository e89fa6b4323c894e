/*
 * Runs as an eagerly started singleton EJB, created after the QuartzService it depends on, that
 * exposes key-manager listener control over JMX. create registers this bean with the platform
 * MBean server under dcm:service=CKMCManager, builds a CKMCReceiver and starts its listener.
 * destroy reverses this by stopping the listener, unregistering and dropping the receiver. Every
 * status and lookup method delegates to the receiver, and the start and stop paths also record a
 * status string through the injected CKMCMgr bean.
 */
package com.cisco.dcbu.sme.comm.service;

import com.cisco.dcbu.sme.ckmc.ejb.api.CKMCMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationConfigMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.SyncDBMgrCKMC;

import java.io.Serializable;
import java.lang.management.ManagementFactory;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.DependsOn;
import javax.ejb.EJB;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Logger;

@DependsOn("user:service=QuartzService,name=QuartzService")
@Singleton
@Startup

public class CKMCMgrM implements Serializable, CKMCMgrMMBean {
	
	private MBeanServer platformMBeanServer;
	private ObjectName objectName = null;
	private CKMCMgr ckmcBean;
	private SyncDBMgrCKMC syncDBckmcBean;
	private ReplicationConfigMgr replicationBean;
	
	@EJB
	public void setCkmcBean(CKMCMgr ckmcBean) {
		this.ckmcBean = ckmcBean;
	}
	
	@EJB
	public void setSyncDBckmcBean(SyncDBMgrCKMC syncDBckmcBean) {
		this.syncDBckmcBean = syncDBckmcBean;
	}
	
	@EJB
	public void setReplicationBean(ReplicationConfigMgr replicationBean) {
		this.replicationBean = replicationBean;
	}
	
	
	static Logger _Logger = Logger.getLogger("KMC");
	private CKMCReceiver _ckmcReceiver;

	@Override
	@PostConstruct
	public void create() throws Exception {		
		// The receiver must exist before start runs, since startCKMCListenerService calls into it;
		// its constructor may also perform the database sync.
		registerInJMX();
		_ckmcReceiver = new CKMCReceiver();
		start();
	}

	@Override
	public void start() throws Exception {	
		startCKMCListenerService();
	}

	@Override
	public void stop() {
	    stopCKMCListenerService();
	}

	@Override
	@PreDestroy
	public void destroy() {
		// stop relies on _ckmcReceiver, so the receiver is cleared only after the listeners are
		// stopped and the MBean is unregistered.
		stop();
		unregisterFromJMX();
		_ckmcReceiver = null;
	}
	
	@Override
	public void startCKMCListenerService() throws Exception {
		// The status is written before the listener starts, so it reads "starting" even if no
		// listener comes up.
		ckmcBean.updateKMCStatus("CKMC starting.");
		_ckmcReceiver.startService();
	}

	@Override
	public void stopCKMCListenerService() {
		_ckmcReceiver.stopService();
		ckmcBean.updateKMCStatus("CKMC stopped.");
	}
	
	@Override
	public boolean isNonSecureKMCRunning() {
		return _ckmcReceiver.isNonSecureKMCRunning();
	}
	
	@Override
	public boolean isSecureKMCRunning() {
		return _ckmcReceiver.isSecureKMCRunning();
	}
	
	@Override
	public CKMCWorker getCKMCWorker(String clusterName) {
		return _ckmcReceiver.getMainWorker(clusterName);
	}
	
	@Override
	public boolean isClusterConnected(String clusterName) {
		return _ckmcReceiver.hasWorker(clusterName);
	}
	
	public void registerInJMX() {
        try {        	
        	_Logger.warn("********* Registering dcm:service=CKMCManager");				
			objectName = new ObjectName("dcm:service=CKMCManager");
			platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
			platformMBeanServer.registerMBean(this, objectName);		
		} catch (Exception e) {
			// Any registration failure, such as the name already being registered, aborts create
			// with an IllegalStateException.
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
