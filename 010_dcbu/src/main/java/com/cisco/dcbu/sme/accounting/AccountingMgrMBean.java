/*
 * Lifecycle operations that AccountingMgr implements and exposes over JMX.
 */
package com.cisco.dcbu.sme.accounting;

public interface AccountingMgrMBean {
	// MBean State transition etc.
	public void create() throws Exception;
	public void start() throws Exception;
	public void stop();
	public void destroy();	
}
