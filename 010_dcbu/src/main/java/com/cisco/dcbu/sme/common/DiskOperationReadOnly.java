/*
 * Read-only operation options: a single GUID that starts as an empty string rather than null.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskOperationReadOnly extends DiskOperation implements Serializable
{

	private static final long serialVersionUID = 1L;

	private  String GUID  = "";

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}
}
