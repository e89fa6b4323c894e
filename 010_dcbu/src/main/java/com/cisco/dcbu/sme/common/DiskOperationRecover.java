/*
 * Recover operation options: a recovery option that defaults to Clear, a sync flag that starts as
 * false and a GUID that starts as an empty string.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskOperationRecover  extends DiskOperation implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private DiskRecoverOptionEnum option = DiskRecoverOptionEnum.Clear;
	private boolean isDkrSync = false;
	private String GUID  = "";
	
	
	public DiskRecoverOptionEnum getOption() {
		return option;
	}

	public void setOption(DiskRecoverOptionEnum option) {
		this.option = option;
	}
	

	public boolean isDkrSync() {
		return isDkrSync;
	}

	public void setDkrSync(boolean isDkrSync) {
		this.isDkrSync = isDkrSync;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String gUID) {
		GUID = gUID;
	}
}
