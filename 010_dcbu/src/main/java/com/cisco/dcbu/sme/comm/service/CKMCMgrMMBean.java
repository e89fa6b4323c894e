/*
 * Standard MBean interface, named by the Name plus MBean convention, through which JMX exposes
 * CKMCMgrM's lifecycle, listener state and per-cluster worker lookups.
 */
package com.cisco.dcbu.sme.comm.service;

public interface CKMCMgrMMBean {
	public void create() throws Exception ;
    public void start() throws Exception ;
    public void stop();
    public void destroy();
    public void startCKMCListenerService() throws Exception;
    public void stopCKMCListenerService();
    public boolean isNonSecureKMCRunning();
    public boolean isSecureKMCRunning();
	public CKMCWorker getCKMCWorker(String clusterName);
	public boolean isClusterConnected(String clusterName);
}
