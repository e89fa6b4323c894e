/*
 * Represents a storage pool that a disk belongs to, identified by name alone, with a slot for a
 * database id and change and presence flags kept in a SMISBaseModelObject. The named constructor
 * marks it modified, later name or id changes do not, and update only sets presence.
 * getDBTableName names SMIS_DISK_POOL_MAP as its table.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.discovery.StorageImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Comparator;

public class DiskPool extends AbstractDBObjectImpl implements Comparator<Object>, Comparable<Object>, Serializable {

	static final long serialVersionUID = 1L;
	private SMISBaseModelObject _base = new SMISBaseModelObject();
	private String _poolName;
	/**
	 * Stays 0 until setPoolDbId is called; nothing else in the class assigns it.
	 */
	private long poolDbId;

	public DiskPool() {
	}

	public DiskPool(final String _poolName) {
		this();
		this._poolName = _poolName;
		_base.setModified(true);
	}

	/**
	 * A null name prints as empty, and the leading newline puts each pool on its own line.
	 */
	public String dump(final int level) {
		StringBuilder sb = new StringBuilder();
		sb.append('\n').append(StorageImpl.LIL[level]).append("Pool-Name=").append((_poolName == null) ? "" : _poolName);
		return sb.toString();
	}

	public String get_poolName() {
		return _poolName;
	}

	/**
	 * Unlike the named constructor, this neither checks for a change nor marks the pool modified.
	 */
	public void set_poolName(String _poolName) {
		this._poolName = _poolName;
	}

	public long getPoolDbId() {
		return poolDbId;
	}

	public void setPoolDbId(long poolDbId) {
		this.poolDbId = poolDbId;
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

	public void setPresent(boolean present) {
		if (_base.isPresent() != present) {
			_base.setPresent(present);
		}
	}

	public void setFlushed(boolean isFlushed) {
		_base.setFlushed(isFlushed);
	}

	public void update() {
		// only update present
		_base.setPresent(true);
	}

	@Override
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		return null;
	}

	@Override
	public String getDBTableName() {
		return "SMIS_DISK_POOL_MAP";
	}

	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public int compare(Object first, Object second) {
		return 0;
	}

}
