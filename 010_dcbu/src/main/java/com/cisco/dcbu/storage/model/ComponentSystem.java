/*
 * Models a named component system that holds a map of Disk objects keyed by each disk's NameKey,
 * and tracks change and presence through a SMISBaseModelObject. Construction with a name, a real
 * key change and adding a disk not already held set the modified flag, while update and setPresent
 * go through the presence flag. Equality, hashing and both orderings rest on the key alone, and
 * dump walks the disk map to print a nested text view.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.discovery.StorageImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

import javax.cim.CIMObjectPath;

public class ComponentSystem extends AbstractDBObjectImpl implements Comparator<Object>, Comparable<Object>,
		Serializable {

	static final long serialVersionUID = 1L;
	private SMISBaseModelObject _base;
	private NameKey _pKey;
	private CIMObjectPath _objPath = null;

	private ConcurrentHashMap<NameKey, Disk> _diskByPK = new ConcurrentHashMap<NameKey, Disk>();

	/**
	 * Needs a non-null key; level and level + 1 must both be valid indexes into StorageImpl.LIL,
	 * since the disk list is printed one level deeper.
	 */
	public String dump(final int level) {
		StringBuilder sb = new StringBuilder();
		sb.append(StorageImpl.LIL[level]).append("Comp-Name=").append((_pKey._name == null) ? "" : _pKey._name)
				.append("\n").append(dumpDisk(level + 1));
		return sb.toString();
	}

	public String dumpDisk(final int level) {
		StringBuilder sb = new StringBuilder();
		sb.append(StorageImpl.LIL[level]).append("Num of Disks: ").append(_diskByPK.size());
		for (Disk disk : _diskByPK.values()) {
			sb.append(disk.dump(level));
		}
		return sb.toString();
	}

	public ComponentSystem() {
		_base = new SMISBaseModelObject();
	}

	public ComponentSystem(final String _storageName) {
		this();
		_pKey = new NameKey(_storageName);
		_base.setModified(true);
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

	public void setPresent(boolean present) {
		if (_base.isPresent() != present) {
			_base.setPresent(present);
		}
	}

	public void setFlushed(boolean isFlushed) {
		_base.setFlushed(isFlushed);
	}

	public Collection<Disk> get_disks() {
		return _diskByPK.values();
	}

	/**
	 * contains on a ConcurrentHashMap tests values, not keys, using Disk.equals, which compares
	 * keys; a disk equal to one already held changes nothing, otherwise it is stored under its key
	 * and the system is marked modified. A disk with a null key makes put throw
	 * NullPointerException.
	 */
	public void add_disk(Disk _disk) {
		if (!_diskByPK.contains(_disk)) {
			_base.setModified(true);
			_diskByPK.put(_disk.get_pKey(), _disk);
		}
	}

	public Disk get_disk(final String diskName) {
		return _diskByPK.get(new NameKey(diskName));
	}

	@Override
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		return null;
	}

	@Override
	public String getDBTableName() {
		return null;
	}

	public NameKey get_pKey() {
		return _pKey;
	}

	/**
	 * Null-safe change test: null to null or an equal key is a no-op. Since equals and hashCode
	 * use this key, changing it while the system sits in a hash-based collection leaves it filed
	 * under the old hash.
	 */
	public void set_pKey(NameKey _pKey) {
		if (this._pKey == null ? _pKey != null : !this._pKey.equals(_pKey)) {
			this._pKey = _pKey;
			_base.setModified(true);
		}
	}

	public CIMObjectPath get_objPath() {
		return _objPath;
	}

	public void set_objPath(CIMObjectPath _objPath) {
		this._objPath = _objPath;
	}

	/**
	 * Equal when the keys are equal or both are null; hashCode matches by returning 0 for a null
	 * key.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ComponentSystem))
			return false;
		ComponentSystem other = (ComponentSystem) o;
		if ((_pKey != null) && _pKey.equals(other._pKey))
			return true;
		if ((_pKey == null) && (other._pKey == null))
			return true;
		return false;
	}

	@Override
	public int compareTo(Object o) {
		if (!(o instanceof ComponentSystem)) {
			throw new ClassCastException();
		}

		ComponentSystem other = (ComponentSystem) o;
		if (_pKey != null) {
			return _pKey.compareTo(other._pKey);
		}
		if (other._pKey != null) {
			return other._pKey.hashCode();
		}
		return 0;
	}

	/**
	 * Compares the second key against the first, so this comparator gives descending key order,
	 * the reverse of compareTo.
	 */
	@Override
	public int compare(Object first, Object second) {
		if (!(first instanceof ComponentSystem)) {
			throw new ClassCastException();
		}
		if (!(second instanceof ComponentSystem)) {
			throw new ClassCastException();
		}

		ComponentSystem firstSystem = (ComponentSystem) first;
		ComponentSystem secondSystem = (ComponentSystem) second;
		if (secondSystem._pKey != null) {
			return secondSystem._pKey.compareTo(firstSystem._pKey);
		}
		if (firstSystem._pKey != null) {
			return firstSystem._pKey.hashCode();
		}
		return 0;
	}

	@Override
	public int hashCode() {
		if (_pKey != null)
			return _pKey.hashCode();
		return 0;
	}
}
