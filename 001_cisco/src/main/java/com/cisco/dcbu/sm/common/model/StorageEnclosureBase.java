/*
 * Model of a storage enclosure, holding its own id, its storage system's id, a name, an IP and a
 * creation time. The setters for the id, system id and name call setModified(true) only when the
 * value actually changes. getPK returns a NameKey built once in the three-argument constructor.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

public class StorageEnclosureBase extends BaseModelObject {
	
	protected long _enclosureId = 0;
	protected long _storageSystemId = 0;
	protected String _name;
	protected String _ip;
	protected NameKey _pk;
	protected Timestamp _createdTime;
	
	/**
	 * Leaves _pk null, so getPK returns null for objects built this way.
	 */
	public StorageEnclosureBase() {
	
	}
	
	public StorageEnclosureBase(long encId, long ssId, String name) {
		_enclosureId = encId;
		_storageSystemId = ssId;
		_name = name;
		// The key is built from the constructor's name only, and setName does not rebuild it.
		_pk = new NameKey(name);
	}
	
	public long getEnclosureId() {
		return _enclosureId;
	}
	
	public void setEnclosureId(long enclosureId) {
		if(_enclosureId != enclosureId) {
			setModified(true);
			_enclosureId = enclosureId;
		}
	}
		
	public long getStorageSystemId() {
		return _storageSystemId;
	}
	
	public void setStorageSystemId(long storageSystemId) {
		if(_storageSystemId != storageSystemId) {
			setModified(true);
			_storageSystemId = storageSystemId;
		}
	}
	
	public String getName() {
		return _name;
	}
	
	public void setName(String name) {
		// While _name is null, any call marks the object modified, even one passing null.
		if(_name == null || !_name.equals(name)) {
			setModified(true);
			_name = name;
		}
	}
	
	public final String getIp() {
		return _ip;
	}

	/**
	 * Unlike the id and name setters, this one and setCreatedTime do not mark the object modified.
	 */
	public final void setIp(String _ip) {
		this._ip = _ip;
	}

	public Timestamp getCreatedTime() {
		return _createdTime;
	}

	public void setCreatedTime(Timestamp createdTime) {
		_createdTime = createdTime;
	}

	@Override
	public PKIf getPK() {
		return _pk;
	}
}
