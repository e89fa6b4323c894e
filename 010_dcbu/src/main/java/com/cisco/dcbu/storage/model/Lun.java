/*
 * Models one storage LUN read from a CIM provider: its key, WWN, pool, capacity figures, status
 * codes, RAID and disk types, owners and the host mappings that expose it. Scalar state sits in
 * fields, while the modified, present and flushed flags live in a shared SMISBaseModelObject that
 * the setters and update() drive. Each setter writes and raises the modified flag only when the
 * new value differs, so a discovery pass can call update() with every value and afterwards learn
 * from isModified() whether anything changed. Identity, hashing and ordering all rest on the LunPK
 * key.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.sm.common.type.LunPK;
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

public class Lun extends AbstractDBObjectImpl implements Comparator<Object>,
        Comparable<Object>, Serializable {
    static final long serialVersionUID = 1L;

    /**
     * Holds the modified, present and flushed flags; every change-tracking method delegates here.
     */
    private SMISBaseModelObject _base;
    private LunPK _pKey;

    private String _wwn = "";
    private String _storagePoolName = "";

    private long _totalManagedSpace;
    private long _remainingManagedSpace;

    private long _consumedCapacity;

    /**
     * Raw CIM status codes, rendered as names by getStatusAsString().
     */
    private long[] _status;

    private String _raidType = "";
    /**
     * Kept as a list so set_diskType(String) can append one type at a time.
     */
    private ArrayList<String> _diskType;

    private String _currentOwner = "";
    private String _defaultOwner = "";

    /**
     * Not part of change tracking: set_objPath never raises the modified flag.
     */
    private CIMObjectPath _objPath = null; // CIM objectPath

    // ===========================================================
    // UML Navigation
    // ===========================================================
    private ConcurrentHashMap<String, ArrayList<HostLunMapping>> _hostLunMappingByHostWwm;

    public Lun() {
        _base = new SMISBaseModelObject();
    }

    public Lun(String _lunName, String _lunId, String _wwn,
            String _storagePoolName, long _totalManagedSpace,
            long _remainingManagedSpace, long _consumedCapacity, long[] _status,
            String _raidType, String[] _diskType, String _currentOwner,
            String _defaultOwner) {
        this();

        // The key is built from id and name; equals, hashCode and compareTo all use it.
        this._pKey = new LunPK(_lunId, _lunName);

        this._wwn = _wwn;
        this._storagePoolName = _storagePoolName;

        this._totalManagedSpace = _totalManagedSpace;
        this._remainingManagedSpace = _remainingManagedSpace;

        this._consumedCapacity = _consumedCapacity;

        this._status = _status;

        this._raidType = _raidType;
        // Copying into a new ArrayList keeps later appends from writing through to the caller's
        // array.
        if (_diskType != null)
            this._diskType = new ArrayList<String>(Arrays.asList(_diskType));
        else
            this._diskType = new ArrayList<String>();

        this._currentOwner = _currentOwner;
        this._defaultOwner = _defaultOwner;
        this._hostLunMappingByHostWwm = new ConcurrentHashMap<String, ArrayList<HostLunMapping>>();

        // A freshly built LUN counts as changed so it is picked up on the next save.
        _base.setModified(true);
    }

    public String dump(int level) {

        StringBuilder sb = new StringBuilder();
        // level indexes StorageImpl.LIL and must lie within that array; null strings print as
        // empty.
        sb.append("\n").append(StorageImpl.LIL[level]).append("Lun-Name=")
                .append(_pKey.get_lunName() == null ? "" : _pKey.get_lunName())
                .append(", LUN-Id=").append(_pKey.get_lunId() == null ? "" : _pKey.get_lunId())
                .append(", Strg-Pool-Name=").append(_storagePoolName == null ? "":_storagePoolName)
                .append(", UID=").append(_wwn == null ? "":_wwn)
                .append(", Disk-Type=").append(Arrays.toString(_diskType.toArray()))
                .append(", User-Capacity=").append(mapCapacity(_totalManagedSpace) == null ? "":mapCapacity(_totalManagedSpace))
                .append(", Avail-Capacity=").append(mapCapacity(_remainingManagedSpace) == null ? "":mapCapacity(_remainingManagedSpace))
                .append(", Comsumed-Capacity=").append(mapCapacity(_consumedCapacity) == null ? "":mapCapacity(_consumedCapacity))
                .append(", Status=").append(Arrays.toString(_status))
                .append(", Raid_type=").append(_raidType == null ? "":_raidType)
                .append(", Curr-owner=").append(_currentOwner == null ? "":_currentOwner)
                .append(", Default-owner=").append(_defaultOwner == null ? "":_defaultOwner).append("\n");

        // Host mappings are indented one level deeper than the LUN line.
        sb.append(this.dumpHostLunMap(level + 1));

        return sb.toString();
    }

    public String dumpHostLunMap(int level) {
        StringBuilder sb = new StringBuilder();
        // Reports the number of distinct host WWNs, not the total number of mappings.
        sb.append(StorageImpl.LIL[level]).append("Num of Host LUN Map: ")
                .append(_hostLunMappingByHostWwm.size());

        Collection<ArrayList<HostLunMapping>> mapList = _hostLunMappingByHostWwm
                .values();

        for (ArrayList<HostLunMapping> hostlunmaps : mapList) {
            for (HostLunMapping hostlunmap : hostlunmaps) {
                sb.append(hostlunmap.dump(level));
            }
        }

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
        // The flag is written only when it actually changes.
        if (_base.isPresent() != present) {
            _base.setPresent(present);
        }
    }

    public void setFlushed(boolean isFlushed) {
        _base.setFlushed(isFlushed);
    }

    /**
     * Runs every setter so only real differences raise the modified flag, then marks the LUN
     * present for this pass whether or not anything changed.
     */
    public void update(String _wwn, String _storagePoolName,
            long _totalManagedSpace, long _remainingManagedSpace,
            long _consumedCapacity, long[] _status, String _raidType,
            String[] _diskType, String _currentOwner, String _defaultOwner) {
        // Update the model
        set_wwn(_wwn);

        set_storagePoolName(_storagePoolName);

        set_totalManagedSpace(_totalManagedSpace);
        set_remainingManagedSpace(_remainingManagedSpace);

        set_consumedCapacity(_consumedCapacity);

        set_status(_status);

        set_raidType(_raidType);
        // A null disk-type array is ignored, so the previous list is kept.
        set_diskType(_diskType);

        set_currentOwner(_currentOwner);
        set_defaultOwner(_defaultOwner);

        this._base.setPresent(true);
    }

    public String get_wwn() {
        return _wwn;
    }

    public void set_wwn(String _wwn) {
        if (!SMISHelper.equals(this._wwn, _wwn)) {
            this._wwn = _wwn;
            _base.setModified(true);
        }
    }

    public String get_storagePoolName() {
        return _storagePoolName;
    }

    public void set_storagePoolName(String _storagePoolName) {
        if (!SMISHelper.equals(this._storagePoolName, _storagePoolName)) {
            this._storagePoolName = _storagePoolName;
            _base.setModified(true);
        }
    }

    public long get_consumedCapacity() {
        return _consumedCapacity;
    }

    public void set_consumedCapacity(long _consumedCapacity) {
        if (this._consumedCapacity != _consumedCapacity) {
            this._consumedCapacity = _consumedCapacity;
            _base.setModified(true);
        }
    }

    public String get_currentOwner() {
        return _currentOwner;
    }

    public void set_currentOwner(String _currentOwner) {
        if (!SMISHelper.equals(this._currentOwner, _currentOwner)) {
            this._currentOwner = _currentOwner;
            _base.setModified(true);
        }
    }

    public String get_defaultOwner() {
        return _defaultOwner;
    }

    public void set_defaultOwner(String _defaultOwner) {
        if (!SMISHelper.equals(this._defaultOwner, _defaultOwner)) {
            this._defaultOwner = _defaultOwner;
            _base.setModified(true);
        }
    }

    public long get_totalManagedSpace() {
        return _totalManagedSpace;
    }

    public void set_totalManagedSpace(long _totalManagedSpace) {
        if (this._totalManagedSpace != _totalManagedSpace) {
            this._totalManagedSpace = _totalManagedSpace;
            _base.setModified(true);
        }
    }

    public long get_remainingManagedSpace() {
        return _remainingManagedSpace;
    }

    public void set_remainingManagedSpace(long _remainingManagedSpace) {
        if (this._remainingManagedSpace != _remainingManagedSpace) {
            this._remainingManagedSpace = _remainingManagedSpace;
            _base.setModified(true);
        }
    }

    public long[] get_status() {
        return _status;
    }

    public void set_status(long[] _status) {
        // Arrays.equals compares element by element; the caller's array is stored by reference.
        if (!Arrays.equals(this._status, _status)) {
            this._status = _status;
            _base.setModified(true);
        }
    }

    /**
     * Joins the names of codes that MappingUtility maps to non-empty text with "/"; a code that
     * maps to an empty string is dropped along with its separator, so {a, b} where b maps to empty
     * yields just a's name.
     */
    public String getStatusAsString() {
        StringBuffer sb = new StringBuffer();
        boolean first = true;

        // construct the string from LUN status
        for (long status : _status) {
            String str = MappingUtility.getStatusMapping((int) status, true);
            if (str.length() != 0) {
                if (first) {
                    first = false;
                } else {
                    sb.append("/");
                }
                sb.append(str);
            }
        }
        return sb.toString();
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

    public String[] get_diskType() {
        // Returns a new array, so callers cannot alter the stored list.
        return _diskType.toArray(new String[0]);
    }

    public void set_diskType(String[] _diskType) {
        if (_diskType != null
                && !Arrays.equals(this._diskType.toArray(new String[0]),
                        _diskType)) {
            this._diskType = new ArrayList<String>(Arrays.asList(_diskType));
            _base.setModified(true);
        }
    }

    /**
     * Appends one disk type unless an entry matching it case-insensitively already exists; a
     * duplicate leaves both the list and the modified flag unchanged.
     */
    public void set_diskType(String _diskType) {
        // Check for existence of this disk-type.
        for (String dt : this._diskType) {
            if (dt.equalsIgnoreCase(_diskType))
                return;
        }
        this._diskType.add(_diskType);
        _base.setModified(true);
    }

    public String getDiskTypeAsString() {
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        if (_diskType != null) {
            for (String distType : _diskType) {
                if (first) {
                    first = false;
                } else {
                    sb.append(",");
                }
                sb.append(distType);
            }
        }
        return sb.toString();
    }

    public Collection<HostLunMapping> get_hostLunMaps() {
        // Flattens all per-host lists into a new list; its order follows the map's iteration and
        // is not defined.
        ArrayList<HostLunMapping> maps = new ArrayList<HostLunMapping>();
        for (ArrayList<HostLunMapping> hostmaps : _hostLunMappingByHostWwm
                .values()) {
            maps.addAll(hostmaps);
        }

        return maps;
    }

    public void add_hostLunMap(HostLunMapping _hostLunMap) {

        // Creates the host's list on first use and stores it in the map before adding.
        ArrayList<HostLunMapping> maps = get_hostLunMap(_hostLunMap.get_hostWwn());
        if (maps == null) {
            maps = new ArrayList<HostLunMapping>();
            _hostLunMappingByHostWwm.put(_hostLunMap.get_hostWwn(), maps);
        }
        // Membership is decided by HostLunMapping.equals, so a matching entry is refreshed in
        // place rather than duplicated.
        if (!maps.contains(_hostLunMap)) {
            maps.add(_hostLunMap);
            _base.setModified(true);
        } else {
        	/*
        	 * Lun host info already exists. so, we just need to update
        	 * the existing lun host map with the new host info.
        	 */
        	int index = maps.indexOf(_hostLunMap);
        	HostLunMapping oldHLM = maps.get(index);
        	// Only adapter name, access and privilege are copied onto the kept entry; this branch
        	// does not itself raise the LUN's modified flag.
        	oldHLM.update(_hostLunMap.get_adapterName(), _hostLunMap.get_lunAccess(), _hostLunMap.is_accessPrivGranted());
        }
    }

    public ArrayList<HostLunMapping> get_hostLunMap(String wwn) {
        return _hostLunMappingByHostWwm.get(wwn);
    }


    /**
     * Splits a long into 8 bytes, most significant first; for 0x0102, b[6] is 1, b[7] is 2 and the
     * rest are 0.
     */
    public static byte[] valueOf(long inm) {
        byte[] b = new byte[8];

        b[0] = (byte) ((inm >> 56) & 0xFF);
        b[1] = (byte) ((inm >> 48) & 0xFF);
        b[2] = (byte) ((inm >> 40) & 0xFF);
        b[3] = (byte) ((inm >> 32) & 0xFF);
        b[4] = (byte) ((inm >> 24) & 0xFF);
        b[5] = (byte) ((inm >> 16) & 0xFF);
        b[6] = (byte) ((inm >> 8) & 0xFF);
        b[7] = (byte) ((inm) & 0xFF);

        return b;
    }

    /**
     * Scales by 1024 and truncates at each step; for 5,000,000 bytes: 4882 KB is still at least
     * 1024, so it becomes 4 MB. 1023 gives "1023 B", and anything of 1024 GB or more stays in GB.
     */
    private String mapCapacity(long bytes) {

        // A negative size is treated as undefined.
        if (bytes < 0) {
            // Undefined
            return "N/A";
        }

        if (bytes < 0x400) {
            return bytes + " B";
        }

        long kbytes = bytes / 1024;

        if (kbytes < 0x400) {
            return kbytes + " KB";
        }

        long mbytes = kbytes / 1024;

        if (mbytes < 0x400) {
            return mbytes + " MB";
        }

        long gbytes = mbytes / 1024;

        return gbytes + " GB";
    }

    @Override
    public java.sql.PreparedStatement getUpdateSql(Connection con)
            throws DBException, SQLException {
        return null;
    }

    @Override
    public String getDBTableName() {
        // Name of the database table this object maps to.
        return "SMIS_STORAGE_LUN";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Lun)) {
            return false;
        }

        Lun p = (Lun) o;

        // Two LUNs are equal when their keys are equal or when both keys are null.
        if (_pKey != null && _pKey.equals(p._pKey)) {
            return true;
        }

        if (_pKey == null && p._pKey == null) {
            return true;
        }

        return false;
    }

    @Override
    public int compareTo(Object o) {
        if (!(o instanceof Lun)) {
            throw new ClassCastException();
        }

        Lun p = (Lun) o;

        if (_pKey != null) {
            // Ordering follows the key's natural order when this LUN has a key.
            return _pKey.compareTo(p._pKey);
        } else if (p._pKey != null) {
            return p._pKey.hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object first, Object second) {
        if (!(first instanceof Lun)) {
            throw new ClassCastException();
        }
        if (!(second instanceof Lun)) {
            throw new ClassCastException();
        }

        Lun firstLun = (Lun) first;
        Lun secondLun = (Lun) second;

        // Compares the second key to the first, so when keys are present this comparator sorts in
        // descending key order.
        if (secondLun._pKey != null) {
            return secondLun._pKey.compareTo(firstLun._pKey);
        } else if (firstLun._pKey != null) {
            return firstLun._pKey.hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: equal keys give equal hashes, and all keyless LUNs hash to 0.
        if (_pKey != null) {
            return _pKey.hashCode();
        } else {
            return 0;
        }
    }

    public LunPK get_pKey() {
        return _pKey;
    }

    public void set_pKey(LunPK _pKey) {
        // Replacing the key changes equality and hashing, so the LUN must not be inside a
        // hash-based collection when this runs.
        if (!SMISHelper.equals(this._pKey, _pKey)) {
            this._pKey = _pKey;
            _base.setModified(true);
        }
    }

    /**
     * @return the _objPath
     */
    public CIMObjectPath get_objPath() {
        return _objPath;
    }

    /**
     * @param _objPath
     *            the _objPath to set
     */
    public void set_objPath(CIMObjectPath _objPath) {
        this._objPath = _objPath;
    }

    @Override
    public String toString() {
        // Shows only the key, not the other attributes; dump() gives the full view.
        return "Lun [_pKey=" + _pKey + "]";
    }

}
