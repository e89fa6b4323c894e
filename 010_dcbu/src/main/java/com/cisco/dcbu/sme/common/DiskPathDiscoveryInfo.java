/*
 * Bundles the result of discovering one disk path: an OperationStatus, the DiskPathInfo and an
 * ITInfo, each held as set with no checks. It is serializable like the other types in this
 * package, so a result can be passed whole between layers.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskPathDiscoveryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private OperationStatus status;
	private DiskPathInfo path;
	private ITInfo itinfo;
	
	public OperationStatus getStatus() {
		return status;
	}
	public void setStatus(OperationStatus status) {
		this.status = status;
	}
	public DiskPathInfo getPath() {
		return path;
	}
	public void setPath(DiskPathInfo path) {
		this.path = path;
	}
	public ITInfo getItinfo() {
		return itinfo;
	}
	public void setItinfo(ITInfo itinfo) {
		this.itinfo = itinfo;
	}
}
