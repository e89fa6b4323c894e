/*
 * Holds one disk's inventory data (type, capacities, state, RAID type, status codes, vendor and
 * firmware details, speeds, and the pools and LUNs it belongs to), keyed by a NameKey built from
 * the disk name. Each setter compares the new value with the stored one and marks the shared
 * SMISBaseModelObject modified only on a real change, so update can replay a full refresh and
 * leave the flag as it was when nothing differs, then mark the disk present. Equality, hashing and
 * ordering use only the key, and dump and getStatusAsString render the fields as text.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.model.AbstractDBObjectImpl;
import com.cisco.dcbu.storage.db.SMISBaseModelObject;
import com.cisco.dcbu.storage.db.SMISHelper;
import com.cisco.dcbu.storage.discovery.MappingUtility;
import com.cisco.dcbu.storage.discovery.StorageImpl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;

import javax.cim.CIMObjectPath;

public class Disk extends AbstractDBObjectImpl implements Comparator<Object>, Comparable<Object>, Serializable {

	static final long serialVersionUID = 1L;
	private SMISBaseModelObject _base;
	private NameKey _pKey;

	private String _driveType = "";
	private long _rawCapacity;
	private long _userCapacity;
	private long _userSectors;
	private int _state;
	private String _raidType = "";
	/**
	 * Raw status codes; getStatusAsString loops over this array, so it must be non-null before
	 * that is called.
	 */
	private long[] _status;

	private DiskLun[] _luns;
	private DiskPool[] _pools;

	private String _manufacturer = "";
	private String _model = "";
	private String _serialNumber = "";
	private String _partNumber = "";
	private String _firmwareRev = "";
	private long _currSpeed;
	private long _maxSpeed;
	private CIMObjectPath _objPath = null;

	/**
	 * Leaves the key null, and dump dereferences the key and ComponentSystem's map rejects a null
	 * key, so set_pKey must be called before either is used.
	 */
	public Disk() {
		_base = new SMISBaseModelObject();
	}

	/**
	 * Assigns fields directly rather than through the setters, keeps the arrays by reference, and
	 * marks the new disk modified.
	 */
	public Disk(final String _diskName, final String _drivetype, final long _rawcapacity, final long _usercapacity,
			final long _userSectors, final int _state, final String _raidType, final DiskPool[] _pools,
			final long[] _status, final DiskLun[] _luns, final String _manufacturer, final String _model,
			final String _serialNumber, final String _partNumber, final String _firmwareRev, final long _currSpeed,
			final long _maxSpeed) {
		this();
		_pKey = new NameKey(_diskName);
		this._driveType = _drivetype;
		this._rawCapacity = _rawcapacity;
		this._userCapacity = _usercapacity;
		this._userSectors = _userSectors;
		this._state = _state;
		this._raidType = _raidType;
		this._pools = _pools;
		this._status = _status;
		this._luns = _luns;
		this._manufacturer = _manufacturer;
		this._model = _model;
		this._serialNumber = _serialNumber;
		this._partNumber = _partNumber;
		this._firmwareRev = _firmwareRev;
		this._currSpeed = _currSpeed;
		this._maxSpeed = _maxSpeed;
		_base.setModified(true);
	}

	/**
	 * Each text field falls back to an empty string when null, and Arrays.toString renders status
	 * codes 2 and 5 as [2, 5], or as null when unset. The key must be non-null, and level must
	 * index StorageImpl.LIL.
	 */
	public String dump(final int level) {
		StringBuilder sb = new StringBuilder();
		sb.append(StorageImpl.LIL[level]).append("Disk-Name=").append((_pKey._name == null) ? "" : _pKey._name)
				.append(", Drive-Type=").append((_driveType == null) ? "" : _driveType).append(", Raw-Capacity=")
				.append(_rawCapacity).append(", User-Capacity=").append(_userCapacity).append(", User-Sectors=")
				.append(_userSectors).append(", Manufacturer=").append((_manufacturer == null) ? "" : _manufacturer)
				.append(", Model=").append((_model == null) ? "" : _model).append(", Serial-Number=")
				.append((_serialNumber == null) ? "" : _serialNumber).append(", Part-Number=")
				.append((_partNumber == null) ? "" : _partNumber).append(", State=").append(_state)
				.append(", Storage-Pools=").append((_pools == null) ? "" : _pools).append(", Raid-Type=")
				.append((_raidType == null) ? "" : _raidType).append(", Luns=").append((_luns == null) ? "" : _luns)
				.append(", Firmware-Rev=").append((_firmwareRev == null) ? "" : _firmwareRev).append(", Status=")
				.append(Arrays.toString(_status)).append(", Max-Speed=").append(_maxSpeed).append(", Curr-Speed=")
				.append(_currSpeed);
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

	/**
	 * Every field goes through its setter, so the modified flag is raised only by fields whose
	 * value really differs, and pools never raise it. The disk is then marked present regardless,
	 * so a refresh with identical data still records that the disk was seen.
	 */
	public void update(final String drivetype, final long rawcapacity, final long usercapacity, final long userSectors,
			final int state, final String raidType, final DiskPool[] pools, final long[] status, final DiskLun[] _luns,
			final String manufacturer, final String model, final String serialNumber, final String partNumber,
			final String firmwareRev, final long currSpeed, final long maxSpeed) {
		set_driveType(drivetype);
		set_rawCapacity(rawcapacity);
		set_userCapacity(usercapacity);
		set_userSectors(userSectors);
		set_state(state);
		set_raidType(raidType);
		set_status(status);
		set_manufacturer(manufacturer);
		set_model(model);
		set_serialNumber(serialNumber);
		set_partNumber(partNumber);
		set_firmwareRev(firmwareRev);
		set_currSpeed(currSpeed);
		set_maxSpeed(maxSpeed);
		set_pools(pools);
		set_luns(_luns);

		_base.setPresent(true);
	}

	public String get_driveType() {
		return _driveType;
	}

	/**
	 * SMISHelper.equals decides whether the value changed; the same pattern guards every String
	 * field below, while the numeric fields use a plain != test.
	 */
	public void set_driveType(String _driveType) {
		if (!SMISHelper.equals(this._driveType, _driveType)) {
			this._driveType = _driveType;
			_base.setModified(true);
		}
	}

	public long get_rawCapacity() {
		return _rawCapacity;
	}

	public void set_rawCapacity(long _rawCapacity) {
		if (this._rawCapacity != _rawCapacity) {
			this._rawCapacity = _rawCapacity;
			_base.setModified(true);
		}
	}

	public long get_userCapacity() {
		return _userCapacity;
	}

	public void set_userCapacity(long _userCapacity) {
		if (this._userCapacity != _userCapacity) {
			this._userCapacity = _userCapacity;
			_base.setModified(true);
		}
	}

	public long get_userSectors() {
		return _userSectors;
	}

	public void set_userSectors(long _userSectors) {
		if (this._userSectors != _userSectors) {
			this._userSectors = _userSectors;
			_base.setModified(true);
		}
	}

	public int get_state() {
		return _state;
	}

	public void set_state(int _state) {
		if (this._state != _state) {
			this._state = _state;
			_base.setModified(true);
		}
	}

	public String get_raidType() {
		return _raidType;
	}

	public void set_raidType(String _raidType) {
		if (!SMISHelper.equals(this._raidType, _raidType)) {
			this._raidType = _raidType;
			_base.setModified(true);
		}
	}

	public DiskPool[] get_pools() {
		return _pools;
	}

	public void set_pools(DiskPool[] _pools) {
		// does not mark the disk as modified
		this._pools = _pools;
	}

	public DiskLun[] get_luns() {
		return _luns;
	}

	/**
	 * Arrays.equals treats two null arrays as equal and otherwise compares length and each element
	 * with equals, so a new array with the same elements is not a change; the array is kept by
	 * reference.
	 */
	public void set_luns(DiskLun[] _luns) {
		if (!Arrays.equals(_luns, this._luns)) {
			this._luns = _luns;
			_base.setModified(true);
		}
	}

	public String get_manufacturer() {
		return _manufacturer;
	}

	public void set_manufacturer(String _manufacturer) {
		if (!SMISHelper.equals(this._manufacturer, _manufacturer)) {
			this._manufacturer = _manufacturer;
			_base.setModified(true);
		}
	}

	public String get_model() {
		return _model;
	}

	public void set_model(String _model) {
		if (!SMISHelper.equals(this._model, _model)) {
			this._model = _model;
			_base.setModified(true);
		}
	}

	public String get_serialNumber() {
		return _serialNumber;
	}

	public void set_serialNumber(String _serialNumber) {
		if (!SMISHelper.equals(this._serialNumber, _serialNumber)) {
			this._serialNumber = _serialNumber;
			_base.setModified(true);
		}
	}

	public String get_partNumber() {
		return _partNumber;
	}

	public void set_partNumber(String _partNumber) {
		if (!SMISHelper.equals(this._partNumber, _partNumber)) {
			this._partNumber = _partNumber;
			_base.setModified(true);
		}
	}

	public String get_firmwareRev() {
		return _firmwareRev;
	}

	public void set_firmwareRev(String _firmwareRev) {
		if (!SMISHelper.equals(this._firmwareRev, _firmwareRev)) {
			this._firmwareRev = _firmwareRev;
			_base.setModified(true);
		}
	}

	public long get_currSpeed() {
		return _currSpeed;
	}

	public void set_currSpeed(long _currSpeed) {
		if (this._currSpeed != _currSpeed) {
			this._currSpeed = _currSpeed;
			_base.setModified(true);
		}
	}

	public long get_maxSpeed() {
		return _maxSpeed;
	}

	public void set_maxSpeed(long _maxSpeed) {
		if (this._maxSpeed != _maxSpeed) {
			this._maxSpeed = _maxSpeed;
			_base.setModified(true);
		}
	}

	public long[] get_status() {
		return _status;
	}

	/**
	 * Compares contents, so replacing [2] with a new [2] is no change, while [2] to [2, 5] marks
	 * the disk modified.
	 */
	public void set_status(long[] _status) {
		if (!Arrays.equals(_status, this._status)) {
			this._status = _status;
			_base.setModified(true);
		}
	}

	/**
	 * Joins the text for each status code with a slash and skips codes whose mapping is empty, so
	 * codes mapping to A, an empty string and B give A/B. Each long is narrowed to int before
	 * lookup, and an empty array yields an empty string.
	 */
	public String getStatusAsString() {
		StringBuffer sb = new StringBuffer();
		String mapping;
		boolean first = true;
		for (long status : _status) {
			mapping = MappingUtility.getStatusMapping((int) status, false);
			if (0 != mapping.length()) {
				if (first)
					first = false;
				else
					sb.append("/");
				sb.append(mapping);
			}
		}
		return sb.toString();
	}

	/**
	 * Splits the value into eight bytes, most significant first: each shift moves one byte into
	 * the low eight bits and the mask keeps only those. For example 258 (0x0102) gives
	 * 0,0,0,0,0,0,1,2, and -1 gives eight bytes of 0xff.
	 */
	public static byte[] valueOf(long value) {
		byte[] bytes = new byte[8];
		bytes[0] = (byte) (value >> 56 & 0xff);
		bytes[1] = (byte) (value >> 48 & 0xff);
		bytes[2] = (byte) (value >> 40 & 0xff);
		bytes[3] = (byte) (value >> 32 & 0xff);
		bytes[4] = (byte) (value >> 24 & 0xff);
		bytes[5] = (byte) (value >> 16 & 0xff);
		bytes[6] = (byte) (value >> 8 & 0xff);
		bytes[7] = (byte) (value & 0xff);
		return bytes;
	}

	public NameKey get_pKey() {
		return _pKey;
	}

	/**
	 * Changing the key also changes equals and hashCode, so a disk must be rekeyed before it goes
	 * into ComponentSystem's map, which files it under the key it had when added.
	 */
	public void set_pKey(NameKey _pKey) {
		if (!SMISHelper.equals(this._pKey, _pKey)) {
			this._pKey = _pKey;
			_base.setModified(true);
		}
	}

	@Override
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException {
		return null;
	}

	@Override
	public String getDBTableName() {
		return null;
	}

	/**
	 * Equal keys or two null keys make two disks equal; no other field counts, so two disks with
	 * the same name but different capacities are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Disk))
			return false;
		Disk other = (Disk) o;
		if ((_pKey != null) && _pKey.equals(other._pKey))
			return true;
		if ((_pKey == null) && (other._pKey == null))
			return true;
		return false;
	}

	@Override
	public int compareTo(Object o) {
		if (!(o instanceof Disk)) {
			throw new ClassCastException();
		}

		Disk other = (Disk) o;
		if (_pKey != null) {
			return _pKey.compareTo(other._pKey);
		}
		if (other._pKey != null) {
			return other._pKey.hashCode();
		}
		return 0;
	}

	/**
	 * Compares the second key against the first, giving descending key order, the reverse of
	 * compareTo.
	 */
	@Override
	public int compare(Object first, Object second) {
		if (!(first instanceof Disk)) {
			throw new ClassCastException();
		}
		if (!(second instanceof Disk)) {
			throw new ClassCastException();
		}

		Disk firstDisk = (Disk) first;
		Disk secondDisk = (Disk) second;
		if (secondDisk._pKey != null) {
			return secondDisk._pKey.compareTo(firstDisk._pKey);
		}
		if (firstDisk._pKey != null) {
			return firstDisk._pKey.hashCode();
		}
		return 0;
	}

	@Override
	public int hashCode() {
		if (_pKey != null)
			return _pKey.hashCode();
		return 0;
	}

	public CIMObjectPath get_objPath() {
		return _objPath;
	}

	public void set_objPath(CIMObjectPath _objPath) {
		this._objPath = _objPath;
	}

	/**
	 * Shows only the key; dump gives the full field list.
	 */
	@Override
	public String toString() {
		return "Disk [_pKey=" + _pKey + "]";
	}

}
