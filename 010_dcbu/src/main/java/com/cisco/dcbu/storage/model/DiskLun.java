/*
 * Represents a LUN that a disk maps to, identified by a LunPK made of a LUN id and a name, with
 * change and presence flags kept in a SMISBaseModelObject. The two-argument constructor and a real
 * key change mark it modified, while update only marks it present, and getDBTableName names
 * SMIS_STORAGE_LUN as its table.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.LunPK;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.db.SMISHelper;
import com.cisco.dcbu.storage.discovery.StorageImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Comparator;

public class DiskLun extends AbstractDBObjectImpl implements Comparator<Object>, Comparable<Object>, Serializable {

	static final long serialVersionUID = 1L;
	/**
	 * Created with the field, so both constructors have a base object before any flag is touched.
	 */
	private SMISBaseModelObject _base = new SMISBaseModelObject();
	private LunPK _pKey;

	public DiskLun() {
	}

	public DiskLun(final String _lunId, final String _lunName) {
		this();
		_pKey = new LunPK(_lunId, _lunName);
		_base.setModified(true);
	}

	/**
	 * Starts with a newline so each LUN lands on its own line when several dumps are joined;
	 * requires a non-null key.
	 */
	public String dump(final int level) {
		StringBuilder sb = new StringBuilder();
		sb.append('\n').append(StorageImpl.LIL[level]).append("Lun-Name=")
				.append(_pKey.get_lunName() == null ? "" : _pKey.get_lunName()).append(", LUN-Id=")
				.append(_pKey.get_lunId() == null ? "" : _pKey.get_lunId());
		return sb.toString();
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
		_base.setPresent(true);
	}

	@Override
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		return null;
	}

	@Override
	public String getDBTableName() {
		return "SMIS_STORAGE_LUN";
	}

	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public int compare(Object first, Object second) {
		return 0;
	}

	public LunPK get_pKey() {
		return _pKey;
	}

	/**
	 * Marks the LUN modified only when SMISHelper.equals reports a different key.
	 */
	public void set_pKey(LunPK _pKey) {
		if (!SMISHelper.equals(this._pKey, _pKey)) {
			this._pKey = _pKey;
			_base.setModified(true);
		}
	}

}
