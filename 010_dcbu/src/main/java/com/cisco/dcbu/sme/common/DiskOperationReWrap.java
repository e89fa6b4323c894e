package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * Rewrap option of a disk: the GUID of the key that the disk is to be wrapped with.
 */
public class DiskOperationReWrap extends DiskOperation implements Serializable
{

	private static final long serialVersionUID = 1L;
	private String guid;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
