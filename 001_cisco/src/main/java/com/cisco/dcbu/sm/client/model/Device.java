/*
 * Read-only view of a device's manageability, system information and address.
 */
package com.cisco.dcbu.sm.client.model;

public interface Device {
	
	public boolean isManageable();
	public String getSysLocation();
	public String getSysContact();
	public long getSysUpTime();
	public String getIpAddress();

}
