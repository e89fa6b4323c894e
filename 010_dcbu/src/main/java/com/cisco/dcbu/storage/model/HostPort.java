/*
 * Models one host port, identified by a WWN and tied to the CIM object path it was found at. Host
 * keeps these in a map keyed by the same id string. When a port is seen again, Host calls update,
 * which marks it present without touching its path. State flags and the last-update time live in a
 * SMISBaseModelObject. Equality, hashing and ordering use only the WWN; null WWNs are equal to
 * each other and hash to 0.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Comparator;

import javax.cim.CIMObjectPath;

public class HostPort extends AbstractDBObjectImpl implements Comparator<Object>,
		Comparable<Object>, Serializable {

	static final long serialVersionUID = 1L;
	private SMISBaseModelObject _base = new SMISBaseModelObject();
	private CIMObjectPath _path;
	private String _wwn;

	public HostPort(){
	}
	/**
	 * Starts with the modified flag set.
	 */
	public HostPort(String wwn, CIMObjectPath path) {
		this();
		_wwn = wwn;
		_path = path;
		_base.setModified(true);
	}

	public CIMObjectPath get_path() {
		return _path;
	}

	/**
	 * Neither this setter nor the WWN setter marks the port modified.
	 */
	public void set_path(CIMObjectPath _path) {
		this._path = _path;
	}

	public String get_wwn() {
		return _wwn;
	}

	public void set_wwn(String _wwn) {
		this._wwn = _wwn;
	}
	public void update() {
		_base.setPresent(true);
	}

	public boolean isModified() {
		return _base.isModified();
	}

	public void clearModified() {
		_base.clear();
	}

	public boolean isPresent() {
		return _base.isPresent();
	}

	/**
	 * Writes the flag only when it differs from the current value.
	 */
	public void setPresent(boolean newVal) {
		if (_base.isPresent() != newVal) {
			_base.setPresent(newVal);
		}
	}

	public void setFlushed(boolean flushed) {
		_base.setFlushed(flushed);
	}
	public void setLastUpdateTime(long timerStart) {
		_base.setLastUpdateTime(timerStart);

	}
	public long getLastUpdateTime() {
		return _base.getLastUpdateTime();
	}


	@Override
	public PreparedStatement getUpdateSql(Connection conn) throws DBException,
			SQLException {
		return null;
	}

	@Override
	public String getDBTableName() {
		return "SMIS_HOST_PORT";
	}
	@Override
	public String toString() {
		return "HostPort [_pwwn=" + _wwn + "]";
	}
	@Override
	public boolean equals(Object other){
		if (!(other instanceof HostPort)) return false;
		HostPort oh = (HostPort)other;
		if (_wwn != null && _wwn.equals(oh._wwn)) return true;
		if (_wwn == null && oh._wwn == null) return true;
		return false;
	}
	/**
	 * Sorts ascending by WWN with a null WWN first: a null WWN against "A" returns -1, and "A"
	 * against null returns 1.
	 */
	@Override
	public int compareTo(Object other){
		if (!(other instanceof HostPort)) throw new ClassCastException();
		HostPort oh = (HostPort)other;
		if (_wwn != null) return oh._wwn == null ? 1 : _wwn.compareTo(oh._wwn);
		if (oh._wwn != null) return -1;
		return 0;
	}

	/**
	 * Compares the second port's WWN against the first, which sorts descending with null WWNs
	 * last, the reverse of compareTo.
	 */
	public int compare(Object h1, Object h2) {
		if (!(h1 instanceof HostPort)) throw new ClassCastException();
		if (!(h2 instanceof HostPort)) throw new ClassCastException();
		HostPort oh1 = (HostPort)h1;
		HostPort oh2 = (HostPort)h2;
		if (oh2._wwn != null) return oh1._wwn == null ? 1 : oh2._wwn.compareTo(oh1._wwn);
		if (oh1._wwn != null) return -1;
		return 0;
	}
	public int hashCode() {
		if (_wwn != null)
			return _wwn.hashCode();
		else
			return 0;
	}
}
