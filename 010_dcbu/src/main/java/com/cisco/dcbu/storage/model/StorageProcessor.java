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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

import javax.cim.CIMObjectPath;

/**
 * @description Storage Processor object
 */
public class StorageProcessor extends AbstractDBObjectImpl implements Comparator<Object>,
		Comparable<Object>, Serializable {

	static final long		serialVersionUID	= 1L;

	/**
	 * Holds the modified, present and flushed flags. Every setter below marks it modified only
	 * when the new value differs, so writing the same values again leaves the flag as it was.
	 */
	private SMISBaseModelObject _base;

	// The name of the storage processor
	private NameKey			 _pKey;

	// the adapter number of the storage processor
	private long			 _adapterNumber;

	// number of ports on the storage processor
	private long			 _numPorts;

	// memory size of the storage processor
	private long			 _memsize;

	// serial number of the storage processor
	private String			 _serialNumber		= "";

	// the slot number of the storage processor
	private long			 _slotNumber;

	// read cache on the storage processor
	private long			 _readCache;

	// write cache on the storage processor
	private long			 _writeCache;

	// array of status of the storage processor
	private long[]			 _status;

	// ip address of the storage processor
	private String			 _ipaddress			= "";

	// indicates if the storage processor is a front end adapter
	private boolean		  _frontEndAdapter	= false;

	// indicates if the storage processor is a back end adapter
	private boolean		  _backendEndAdapter   = false;

	// indicates if the storage processor is a srdf adapter
	private boolean		  _srdfAdapter		 = false;

	// indicates the object path of the storage processor
	private CIMObjectPath	_objPath			 = null;

	// The collection of storage ports on this storage processor
	private ConcurrentHashMap<NameKey, StoragePort> _PortByPK;

	/**
	 * Leaves _pKey null, so equals, hashCode and compareTo all allow a null key.
	 */
	public StorageProcessor() {
		_base = new SMISBaseModelObject();
		_PortByPK = new ConcurrentHashMap<NameKey, StoragePort>();
	}

	/**
	 * _adapterName becomes the key used by equals, hashCode and the ordering methods.
	 */
	public StorageProcessor(String _adapterName, long _adapterNumber, long _numPorts,
			long _memSize, String _serialNumber, long _slotNumber, long _readCache,
			long _writeCache, long[] _status, String _ipAddress, String[] _roles) {
		this();
		this._pKey = new NameKey(_adapterName);
		this._adapterNumber = _adapterNumber;
		this._numPorts = _numPorts;
		this._memsize = _memSize;
		this._serialNumber = _serialNumber;
		this._slotNumber = _slotNumber;
		this._readCache = _readCache;
		this._writeCache = _writeCache;
		this._status = _status;
		this._ipaddress = _ipAddress;
		// Roles match ignoring case, and unknown strings are skipped. A null array leaves all
		// three role flags false. A repeated role just sets its flag again.
		if (_roles != null) {
			for (String r : _roles) {
				if (r.equalsIgnoreCase("FRONT END"))
					_frontEndAdapter = true;
				else if (r.equalsIgnoreCase("BACK END"))
					_backendEndAdapter = true;
				else if (r.equalsIgnoreCase("SRDF"))
					_srdfAdapter = true;
			}
		}
		// A newly built processor always starts modified, even when every value passed in is a
		// default.
		_base.setModified(true);
	}

	/**
	 * Gets the content information about the storage processor.
	 * 
	 * @param detail
	 * 		detailed or content information
	 * @param level
	 * 		where to start
	 * 
	 * @return
	 * 		the information about the storage processor
	 */
	public String dump(boolean detail, int level) {
		StringBuilder sb = new StringBuilder();
		// level indexes StorageImpl.LIL, so it must be a valid index, and dumpStoragePort uses
		// level + 1. _pKey must be non-null here. Type shows "Front End" whenever that flag is
		// set, and "SRDF" whenever neither front end nor back end is set, including when no role
		// is set.
		sb.append(StorageImpl.LIL[level]).append("Adapter-Name=")
				.append(_pKey._name == null ? "" : _pKey._name).append(", Number=")
				.append(_adapterNumber).append(", Slot=").append(_slotNumber)
				.append(", Serial-Number=")
				.append(_serialNumber == null ? "" : _serialNumber)
				.append(", NumOfPorts=").append(_numPorts).append(", Mem-Size=")
				.append(_memsize).append(", Read-Cache=").append(_readCache)
				.append(", Write-Cache=").append(_writeCache).append(", IP-Addr=")
				.append(_ipaddress == null ? "" : _ipaddress).append(", Status=")
				.append(Arrays.toString(_status)).append(", Type=")
				.append(_frontEndAdapter ? "Front End"
						: _backendEndAdapter ? "Back End" : "SRDF").append('\n')
				.append(dumpStoragePort(level + 1));
		return sb.toString();
	}

	/**
	 * Gets the content information about the storage port of the storage processor.
	 *
	 * @param level
	 * 		where to start
	 *
	 * @return
	 * 		the information about the storage port of the storage processor
	 */
	public String dumpStoragePort(int level) {
		StringBuilder sb = new StringBuilder();
		sb.append(StorageImpl.LIL[level]).append("Num of Storage Ports: ")
				.append(_PortByPK.size());
		for (StoragePort sp : _PortByPK.values()) {
			sp.dump(level);
		}
		return sb.toString();
	}

	/**
	 * Gets the update status of the storage processor
	 * 
	 * @return
	 * 		true indicates the storage processor has been updated, otherwise false
	 */
	public boolean isModified() {
		return _base.isModified();
	}

	/**
	 * Sets the update status of the storage processor
	 */
	public void clearModified() {
		_base.clear();
	}

	/**
	 * Gets the present status of the storage processor
	 * 
	 * @return
	 * 		true if the storage processor is present, otherwise false
	 */
	public boolean isPresent() {
		return _base.isPresent();
	}

	/**
	 * Sets the present status of the storage processor
	 * 
	 * @param present
	 * 		the present status of the storage processor
	 */
	public void setPresent(boolean present) {
		// Calls through only on a real change of state.
		if (_base.isPresent() != present) {
			_base.setPresent(present);
		}
	}

	/**
	 * Set the flush status of the storage processor
	 * @param isFlushed
	 * 		the flushed status of the storage processor
	 */
	public void setFlushed(boolean isFlushed) {
		_base.setFlushed(isFlushed);
	}

	/**
	 * Update to this storage processor
	 * 
	 * @param adapterNumber
	 * 		the adapter number of the storage processor
	 * @param numPorts
	 * 		the number of ports of the storage processor
	 * @param memSize
	 * 		the memory size of the storage processor
	 * @param serialNumber
	 * 		the serial number of the storage processor
	 * @param slotNumber
	 * 		the slot number of the storage processor
	 * @param readCache
	 * 		the read cache of the storage processor
	 * @param writeCache
	 * 		the write cache of the storage processor
	 * @param status
	 * 		the status of the storage processor
	 * @param ipaddress
	 * 		the ip address of the storage processor
	 * @param roles
	 * 		the role type of the storage processor
	 */
	public void update(long adapterNumber, long numPorts, long memSize, String serialNumber, long slotNumber, 
			long readCache, long writeCache, long[] status, String ipaddress, String[] roles) {

		// The setters run one by one, so the modified flag turns on if any single value differs
		// and stays as it was if none do.
		this.set_adapterNumber(adapterNumber);
		this.set_numPorts(numPorts);
		this.set_memsize(memSize);
		this.set_serialNumber(serialNumber);
		this.set_slotNumber(slotNumber);
		this.set_readCache(readCache);
		this.set_writeCache(writeCache);
		this.set_status(status);
		this.set_ipaddress(ipaddress);
		// Roles are rebuilt from scratch. A role missing from the new array clears its flag, and a
		// null array clears all three.
		boolean fe = false, be = false, srdf = false;
		if (roles != null) {
			for (String r : roles) {
				if (r.equalsIgnoreCase("FRONT END"))
					fe = true;
				else if (r.equalsIgnoreCase("BACK END"))
					be = true;
				else if (r.equalsIgnoreCase("SRDF"))
					srdf = true;
			}
		}
		this.set_frontEndAdapter(fe);
		this.set_backendEndAdapter(be);
		this.set_srdfAdapter(srdf);
		// Marks the processor present on every update, whether or not anything changed.
		_base.setPresent(true);
	}

	/**
	 * Gets the adapter number of the storage processor
	 * 
	 * @return
	 * 		the adapter number of the storage processor
	 */
	public long get_adapterNumber() {
		return _adapterNumber;
	}

	/**
	 * Sets the adapter number of the storage processor
	 * 
	 * @param _adapterNumber
	 * 		the adapter number of the storage processor
	 */
	public void set_adapterNumber(long _adapterNumber) {
		if (this._adapterNumber != _adapterNumber) {
			_base.setModified(true);
			this._adapterNumber = _adapterNumber;
		}
	}

	/**
	 * Gets the number of port in this storage processor
	 * 
	 * @return
	 * 		the number of port in this storage processor
	 */
	public long get_numPorts() {
		return _numPorts;
	}

	/**
	 * Sets the number of port in this storage processor
	 * 
	 * @param _numPorts
	 * 		number of port in this storage processor
	 */
	public void set_numPorts(long _numPorts) {
		if (this._numPorts != _numPorts) {
			_base.setModified(true);
			this._numPorts = _numPorts;
		}
	}

	/**
	 * Gets the memory size of this storage processor
	 * 
	 * @return
	 * 		the memory size of this storage processor
	 */
	public long get_memsize() {
		return _memsize;
	}

	/**
	 * Sets the memory size of this storage processor
	 * 
	 * @param _memsize
	 * 		the memory size of this storage processor
	 */
	public void set_memsize(long _memsize) {
		if (this._memsize != _memsize) {
			_base.setModified(true);
			this._memsize = _memsize;
		}
	}

	/**
	 * Gets the serial number of this storage processor
	 * 
	 * @return
	 * 		the serial number of this storage processor
	 */
	public String get_serialNumber() {
		return _serialNumber;
	}

	/**
	 * Sets the serial number of this storage processor
	 * 
	 * @param _serialNumber
	 * 		the serial number of this storage processor
	 */
	public void set_serialNumber(String _serialNumber) {
		if (!SMISHelper.equals(_serialNumber, this._serialNumber)) {
			_base.setModified(true);
			this._serialNumber = _serialNumber;
		}
	}

	/**
	 * Gets the slot number of this storage processor
	 * 
	 * @return
	 * 		the slot number of this storage processor
	 */
	public long get_slotNumber() {
		return _slotNumber;
	}

	/**
	 * Sets the slot number of this storage processor
	 * 
	 * @param _slotNumber
	 * 		the slot number of this storage processor
	 */
	public void set_slotNumber(long _slotNumber) {
		if (this._slotNumber != _slotNumber) {
			_base.setModified(true);
			this._slotNumber = _slotNumber;
		}
	}

	/**
	 * Gets the read cache of this storage processor
	 * 
	 * @return
	 * 		the read cache of this storage processor
	 */
	public long get_readCache() {
		return _readCache;
	}

	/**
	 * Sets the read cache of this storage processor
	 * 
	 * @param _readCache
	 * 		the read cache of this storage processor
	 */
	public void set_readCache(long _readCache) {
		if (this._readCache != _readCache) {
			_base.setModified(true);
			this._readCache = _readCache;
		}
	}

	/**
	 * Gets the write cache of this storage processor
	 * 
	 * @return
	 * 		the write cache of this storage processor
	 */
	public long get_writeCache() {
		return _writeCache;
	}

	/**
	 * Sets the write cache of this storage processor
	 * 
	 * @param _writeCache
	 * 		the write cache of this storage processor
	 */
	public void set_writeCache(long _writeCache) {
		if (this._writeCache != _writeCache) {
			_base.setModified(true);
			this._writeCache = _writeCache;
		}
	}

	/**
	 * Gets the status of this storage processor
	 * 
	 * @return
	 * 		the status of this storage processor
	 */
	public long[] get_status() {
		return _status;
	}

	/**
	 * Sets the status of this storage processor
	 * 
	 * @param _status
	 * 		the status of this storage processor
	 */
	public void set_status(long[] _status) {
		// Arrays.equals compares contents, and two nulls count as equal. The caller's array is
		// kept by reference, so later changes to it alter this object without setting the modified
		// flag.
		if (!Arrays.equals(_status, this._status)) {
			_base.setModified(true);
			this._status = _status;
		}
	}

	/**
	 * Gets the status of this storage processor 
	 * 
	 * @return
	 * 		the status of this storage processor
	 */
	public String getStatusAsString() {
		StringBuffer sb = new StringBuffer();
		boolean bFirst = true;
		// _status must be non-null here. Each value is cast to int before mapping.
		for (long b : _status) {
			String stringStatusVal = MappingUtility.getStatusMapping((int)b, false);
			// Empty mappings are dropped without adding a separator. For example, mappings "OK",
			// "" and "Degraded" give "OK/Degraded".
			if (stringStatusVal.length() != 0) {
				if (bFirst) {
					bFirst = false;
				} else {
					sb.append("/");
				}
				sb.append(stringStatusVal);
			}
		}
		return sb.toString();
	}

	@Override
	public PreparedStatement getUpdateSql(Connection conn) throws DBException,
			SQLException {
		return null;
	}

	@Override
	public String getDBTableName() {
		return null;
	}

	/**
	 * Gets the name of this storage processor
	 * 
	 * @return
	 * 		the object of the storage processor
	 */
	public NameKey get_pKey() {
		return _pKey;
	}

	/**
	 * Sets the name of this storage processor
	 * 
	 * @param _pKey
	 * 		the name of this storage processor
	 */
	public void set_pKey(NameKey _pKey) {
		if (!SMISHelper.equals(_pKey, this._pKey)) {
			_base.setModified(true);
			this._pKey = _pKey;
		}
	}

	/**
	 * Gets the ip address of this storage processor
	 * 
	 * @return
	 * 		the ip address of this storage processor
	 */
	public String get_ipaddress() {
		return _ipaddress;
	}

	/**
	 * Sets the ip address of this storage processor
	 * 
	 * @param _ipaddress
	 * 		the ip address of this storage processor
	 */
	public void set_ipaddress(String _ipaddress) {
		if (!SMISHelper.equals(_ipaddress, this._ipaddress)) {
			_base.setModified(true);
			this._ipaddress = _ipaddress;
		}
	}

	/**
	 * Gets the collection of storage ports of this storage processor
	 * 
	 * @return
	 * 		the list of storage ports of this storage processor
	 */
	public Collection<StoragePort> get_ports() {
		// Returns a live view of the map's values, so later adds show up in it. Iterating it while
		// ports are added does not throw ConcurrentModificationException.
		return _PortByPK.values();
	}

	/**
	 * Add the specific port to this storage processor
	 * 
	 * @param port
	 * 		the specific port to be added
	 */
	public void add_port(StoragePort port) {
		// ConcurrentHashMap.contains tests values, not keys, so this asks whether an equal port is
		// already stored. If no equal port is stored, put replaces any port under the same key.
		// Only this branch sets the modified flag.
		if (!_PortByPK.contains(port)) {
			_base.setModified(true);
			_PortByPK.put(port.get_pKey(), port);
		} else {
			// Refreshes the stored port in place, matched by its key name.
			StoragePort sp = get_port(port.get_pKey()._name);
			if (sp != null)
				sp.update(port);
		}
	}

	/**
	 * Get the port with the specific pk
	 * 
	 * @param pk
	 * 		the pk of the specific port
	 * 
	 * @return
	 * 		the port with the specific pk 
	 */
	public StoragePort get_port(String pk) {
		// Lookup succeeds only if a NameKey built from this name equals the stored key.
		return _PortByPK.get(new NameKey(pk));
	}

	/**
	 * Check if this storage processor is a front end adapter
	 * 
	 * @return
	 * 		true if this storage processor is a front end adapter, otherwise false
	 */
	public boolean is_frontEndAdapter() {
		return _frontEndAdapter;
	}

	/**
	 * Set if this storage processor is a front end adapter
	 * 
	 * @param _frontEndAdapter
	 * 		true if this storage processor is a front end adapter, otherwise false
	 */
	public void set_frontEndAdapter(boolean _frontEndAdapter) {
		if (this._frontEndAdapter != _frontEndAdapter) {
			_base.setModified(true);
			this._frontEndAdapter = _frontEndAdapter;
		}
	}

	/**
	 * Check if this storage processor is a back end adapter
	 * 
	 * @return
	 * 		true if this storage processor is a back end adapter, otherwise false
	 */
	public boolean is_backendEndAdapter() {
		return _backendEndAdapter;
	}

	/**
	 * Set if this storage processor is a back end adapter
	 * 
	 * @param _backendEndAdapter
	 * 		true if this storage processor is a back end adapter, otherwise false
	 */
	public void set_backendEndAdapter(boolean _backendEndAdapter) {
		if (this._backendEndAdapter != _backendEndAdapter) {
			_base.setModified(true);
			this._backendEndAdapter = _backendEndAdapter;
		}
	}

	/**
	 * Check if this storage processor is a srdf adapter
	 * 
	 * @return
	 * 		true if this storage processor is a srdf adapter, otherwise false
	 */
	public boolean is_srdfAdapter() {
		return _srdfAdapter;
	}

	/**
	 * Set if this storage processor is a srdf adapter
	 * 
	 * @param _srdfAdapter
	 * 		true if this storage processor is a srdf adapter, otherwise false
	 */
	public void set_srdfAdapter(boolean _srdfAdapter) {
		if (this._srdfAdapter != _srdfAdapter) {
			_base.setModified(true);
			this._srdfAdapter = _srdfAdapter;
		}
	}

	/**
	 * Gets the roles of this storage processor
	 * 
	 * @return
	 * 		the role type of this storage processor
	 */
	public String[] get_roles() {
		// Roles come out in the fixed order front end, back end, SRDF, using the same strings the
		// constructor and update accept, so the result can be passed back unchanged. With no role
		// set the array is empty.
		ArrayList<String> roles = new ArrayList<String>();
		if (_frontEndAdapter)
			roles.add("FRONT END");
		if (_backendEndAdapter)
			roles.add("BACK END");
		if (_srdfAdapter)
			roles.add("SRDF");
		return roles.toArray(new String[0]);
	}

	/**
	 * Gets the object path of this storage processor
	 * 
	 * @return
	 * 		the object path of this storage processor
	 */
	public CIMObjectPath get_objPath() {
		return _objPath;
	}

	/**
	 * Sets specific cim object path to this storage processor
	 * 
	 * @param _objPath
	 * 		the specific cim object path to be sets to this storage processor
	 */
	public void set_objPath(CIMObjectPath _objPath) {
		// Unlike the other setters, this does not touch the modified flag.
		this._objPath = _objPath;
	}

	@Override
	public boolean equals(Object o) {
		// Identity is the key alone. Two processors with null keys are equal, and hashCode returns
		// 0 for both.
		if (!(o instanceof StorageProcessor))
			return false;
		StorageProcessor p = (StorageProcessor) o;
		if (_pKey != null && _pKey.equals(p._pKey))
			return true;

		else if (_pKey == null && p._pKey == null)
			return true;
		else
			return false;
	}

	@Override
	public int compareTo(Object o) {
		// A non-processor argument throws ClassCastException instead of returning a value.
		if (!(o instanceof StorageProcessor))
			throw new ClassCastException();
		StorageProcessor p = (StorageProcessor) o;
		if (_pKey != null)
			return (_pKey.compareTo(p._pKey));
		else if (p._pKey != null)
			return p._pKey.hashCode();
		else
			return 0;
	}

	@Override
	public int compare(Object o1, Object o2) {
		if (!(o1 instanceof StorageProcessor))
			throw new ClassCastException();
		if (!(o2 instanceof StorageProcessor))
			throw new ClassCastException();
		StorageProcessor c1 = (StorageProcessor) o1;
		StorageProcessor c2 = (StorageProcessor) o2;
		// Compares c2 against c1, which is the reverse of compareTo, so sorting with this
		// comparator puts keys in descending order.
		if (c2._pKey != null)
			return (c2._pKey.compareTo(c1._pKey));
		else if (c1._pKey != null)
			return c1._pKey.hashCode();
		else
			return 0;

	}

	@Override
	public int hashCode() {
		// Uses only the key, matching equals.
		if (_pKey != null)
			return _pKey.hashCode();
		else
			return 0;
	}
	
	@Override
	public String toString() {
		return "StorageProcessor [_pKey=" + _pKey + "]";
	}
}
