/*
 * Plain holder linking a VSAN name to a host and its HBA name.
 */
package com.cisco.dcbu.sme.common;

public class VsanHostInfo {

	private String vsanName;
	private String hostName;
	private String hostHBAName;
	
	public String getHostHBAName() {
		return hostHBAName;
	}
	public void setHostHBAName(String hostHBAName) {
		this.hostHBAName = hostHBAName;
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getVsanName() {
		return vsanName;
	}
	public void setVsanName(String vsanName) {
		this.vsanName = vsanName;
	}

}
