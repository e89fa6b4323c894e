/*
 * Base model for SMI-S objects that adds a last-update time and a status description to
 * BaseModelObject and reports no primary key of its own.
 */
package com.cisco.dcbu.storage.db;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.PKIf;

public class SMISBaseModelObject extends BaseModelObject {

	private static final long serialVersionUID = 1L;
	protected long _lastUpdateTime = 0;
	protected String _statusDescription = "";

	public SMISBaseModelObject() {

	}

	@Override
	public PKIf getPK() {		
		return null;
	}
	
	public void setLastUpdateTime(long time){
		_lastUpdateTime = time;
	}

	public long getLastUpdateTime(){
		return _lastUpdateTime;
	}
	
	public void setStatusDescription(String description){
		_statusDescription = description;
	}
	public String getStatusDescription(){
		return _statusDescription;
	}

	@Override
	public void clear() {
		// Resets only the modified and flushed flags; last-update time and status description keep
		// their values.
		_isModified = false;
		_isFlushed = false;

	}
}
