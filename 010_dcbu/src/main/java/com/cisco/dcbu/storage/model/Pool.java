/*
 * Holds one storage pool's capacity figures, status codes, RAID type and disk types in memory,
 * keyed by a NameKey, and uses its own SMISBaseModelObject to record whether values changed and
 * whether the pool was seen. The full constructor and each set_ method other than set_objPath
 * raise the modified flag. Each setter raises it only when the new value differs from the stored
 * one, so an update carrying identical values raises nothing through the setters. update also
 * marks the pool present, while setPresent on its own leaves the modified flag alone. Equality,
 * hashing and both orderings look only at the name key.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.cim.CIMObjectPath;

/**
 * Serves both as its own Comparable, ordering ascending by key, and as a Comparator whose compare
 * orders by key in reverse.
 */
public class Pool
                extends AbstractDBObjectImpl
                implements Comparator<Object>, Comparable<Object>, Serializable {
    static final long serialVersionUID = 1;

    /**
     * Holds the modified, present and flushed flags for this pool; it is created in the no-arg
     * constructor, which the full constructor chains to.
     */
    private SMISBaseModelObject _base;

    private NameKey _pKey;
    private long    _rawCapacity;
    private long    _totalManagedSpace;
    private long    _remainingManagedSpace;
    private long    _remainingRawCapacity;
    private long    _subscribedCapacity;
    private int     _percentSubscribed;
    /**
     * Status codes that getStatusAsString turns into text; set_status compares them by content,
     * not by reference.
     */
    private long[]  _status;
    private String  _raidType         = "";
    /**
     * Mutable list so add_diskType can grow it; get_diskType hands out an array copy instead of
     * this list.
     */
    private ArrayList<String> _diskType;
    /**
     * Outside change tracking: set_objPath writes it without raising the modified flag.
     */
    private CIMObjectPath _objPath          = null;

    /**
     * Leaves the key, status array and disk-type list null, and dump, getStatusAsString and the
     * disk-type methods read those fields directly, so they expect them set first, for example by
     * the full constructor.
     */
    public Pool() {
        _base = new SMISBaseModelObject();
    }

    public Pool(String poolName, long rawCapacity,
                long totalManagedSpace, long remainingManagedSpace,
                long remainingRawCapacity,
                long subscribedCapacity, int percentSubscribed, long[] status,
                String raidType, String[] diskType) {
        // Chaining to this() creates _base before any field is assigned, and the setModified call
        // at the end marks a freshly built pool as changed.
        this();
        this._pKey = new NameKey(poolName);
        this._rawCapacity = rawCapacity;
        this._totalManagedSpace = totalManagedSpace;
        this._remainingManagedSpace = remainingManagedSpace;
        this._remainingRawCapacity = remainingRawCapacity;
        this._subscribedCapacity = subscribedCapacity;
        this._percentSubscribed = percentSubscribed;
        this._status = status;
        this._raidType = raidType;
        // Wrapping in a new ArrayList gives a growable list, which add_diskType needs because
        // Arrays.asList alone is fixed-size; a null array becomes an empty list.
        if (diskType != null) {
            this._diskType = new ArrayList<String>(Arrays.asList(diskType));
        } else {
            this._diskType = new ArrayList<String>();
        }
        this._base.setModified(true);
    }

    /**
     * Builds a one-line description prefixed by StorageImpl.LIL[level], so level must be a valid
     * index into that array; a null name or RAID type prints as empty.
     */
    public String dump(int level) {
        StringBuilder sb = new StringBuilder();
        sb.append(StorageImpl.LIL[level]).append("Pool/Aggrr-Name=").append((_pKey._name==null)?("") : _pKey._name).append(", Raw-Capacity=").append(_rawCapacity).append(", User-Capacity=").append(_totalManagedSpace).append(", Free-Capacity=").append(
                _remainingManagedSpace).append(", Free-Raw_Capacity=").append(_remainingRawCapacity).append(", Sub-Capacity=").append(_subscribedCapacity).append(", Percent-Sub=").append(_percentSubscribed).append(", Raid-Type=").append(
                     (_raidType==null)?(""):(_raidType)).append(", Disk-Type=").append(Arrays.toString(_diskType.toArray())).append(", Status=").append(Arrays.toString(_status));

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

    /**
     * Changes only the present flag; unlike the setters, it does not raise the modified flag.
     */
    public void setPresent(boolean val) {
        if (_base.isPresent() != val) {
            _base.setPresent(val);
        }
    }

    public void setFlushed(boolean val) {
        _base.setFlushed(val);
    }

    /**
     * Applies a fresh set of discovered values through the individual setters, so the flag rises
     * only for values that differ, then marks the pool present; the name key and object path stay
     * as they were.
     */
    public void update(long rawCapacity,
                       long totalManagedSpace, long remainingManagedSpace,
                       long remainingRawCapacity,
                       long subscribedCapacity, int percentSubscribed,
                       long[] status, String raidType, String[] diskType) {
        set_rawCapacity(rawCapacity);
        set_totalManagedSpace(totalManagedSpace);
        set_remainingManagedSpace(remainingManagedSpace);
        set_remainingRawCapacity(remainingRawCapacity);
        set_subscribedCapacity(subscribedCapacity);
        set_percentSubscribed(percentSubscribed);
        set_status(status);
        set_raidType(raidType);
        set_diskType(diskType);
        this._base.setPresent(true);
    }

    public long get_remainingRawCapacity() {
        return _remainingRawCapacity;
    }

    /**
     * Each scalar setter follows this pattern: store and mark modified only on a real change, so
     * setting 500 over a stored 500 leaves the flag as it was.
     */
    public void set_remainingRawCapacity(long _remainingRawCapacity) {
        if (this._remainingRawCapacity != _remainingRawCapacity) {
            this._remainingRawCapacity = _remainingRawCapacity;
            this._base.setModified(true);
        }
    }

    public long get_rawCapacity() {
        return _rawCapacity;
    }

    public void set_rawCapacity(long _rawCapacity) {
        if (this._rawCapacity != _rawCapacity) {
            this._rawCapacity = _rawCapacity;
            this._base.setModified(true);
        }
    }

    public long get_totalManagedSpace() {
        return _totalManagedSpace;
    }

    public void set_totalManagedSpace(long _totalManagedSpace) {
        if (this._totalManagedSpace != _totalManagedSpace) {
            this._totalManagedSpace = _totalManagedSpace;
            this._base.setModified(true);
        }
    }

    public long get_remainingManagedSpace() {
        return _remainingManagedSpace;
    }

    public void set_remainingManagedSpace(long _remainingManagedSpace) {
        if (this._remainingManagedSpace != _remainingManagedSpace) {
            this._remainingManagedSpace = _remainingManagedSpace;
            this._base.setModified(true);
        }
    }

    public long get_subscribedCapacity() {
        return _subscribedCapacity;
    }

    public void set_subscribedCapacity(long _subscribedCapacity) {
        if (this._subscribedCapacity != _subscribedCapacity) {
            this._subscribedCapacity = _subscribedCapacity;
            this._base.setModified(true);
        }
    }

    public int get_percentSubscribed() {
        return _percentSubscribed;
    }

    public void set_percentSubscribed(int _percentSubscribed) {
        if (this._percentSubscribed != _percentSubscribed) {
            this._percentSubscribed = _percentSubscribed;
            this._base.setModified(true);
        }
    }

    public long[] get_status() {
        return _status;
    }

    /**
     * Arrays.equals compares contents, so a new array holding the same codes in the same order, or
     * null over null, is not a change; the caller's array itself is stored, not a copy.
     */
    public void set_status(long[] _status) {
        if (!Arrays.equals(this._status, _status)) {
            this._status = _status;
            this._base.setModified(true);
        }
    }

    /**
     * Maps each code through MappingUtility.getStatusMapping, drops codes whose text is empty and
     * joins the rest with commas and no spaces; for example, mappings "A", "" and "B" give "A,B".
     */
    public String getStatusAsString() {
        StringBuffer sb = new StringBuffer();
        boolean firstEntry = true;
        for (long s : _status) {
            // The cast to int keeps only the low 32 bits of each code.
            String str = MappingUtility.getStatusMapping( (int)s, false);
            if (str.length() != 0) {
                if (firstEntry) {
                    firstEntry = false;
                } else {
                    sb.append(",");
                }
                sb.append(str);
            }
        }
        return sb.toString();
    }


    /**
     * Returns a new array, so changes to it never reach the pool.
     */
    public String[] get_diskType() {
        return _diskType.toArray(new String[0]);
    }

    /**
     * A null argument is ignored and keeps the current list. The comparison is order- and
     * case-sensitive, so ["SAS","SSD"] over ["SSD","SAS"] counts as a change.
     */
    public void set_diskType(String[] _diskType) {
        if (_diskType != null) {
            if (!Arrays.equals(this._diskType.toArray(new String[0]), _diskType)) {
                this._diskType = new ArrayList<String>(Arrays.asList(_diskType));
                this._base.setModified(true);
            }
        }
    }
    /**
     * Appends one type unless an entry already matches ignoring case; adding "ssd" to ["SSD"]
     * returns early and leaves the flag as it was.
     */
    public void add_diskType(String _diskType) {
        for (String dt : this._diskType) {
            if (dt.equalsIgnoreCase(_diskType)) {
                return;
            }
        }
        this._diskType.add(_diskType);
        this._base.setModified(true);
    }

    /**
     * Joins disk types with commas and no spaces, so ["SAS","SSD"] gives "SAS,SSD" and an empty
     * list gives an empty string.
     */
    public String getDiskTypeAsString() {
        StringBuffer sb = new StringBuffer();
        boolean firstEntry = true;
        for (String s : _diskType) {
            if (firstEntry) {
                firstEntry = false;
            } else {
                sb.append(",");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public String get_raidType() {
        return _raidType;
    }

    public void set_raidType(String _raidType) {
        if (!SMISHelper.equals(this._raidType, _raidType)) {
            this._raidType = _raidType;
            this._base.setModified(true);
        }
    }

    /**
     * Encodes a long as 8 bytes, most significant first; 258 (0x0102) gives [0,0,0,0,0,0,1,2], and
     * negative values keep their two's-complement bytes.
     */
    static public byte[] valueOf(long val) {

        byte[] result = new byte[8];
        result[0] = (byte)(val >> 56 & 0xFF);
        result[1] = (byte)(val >> 48 & 0xFF);
        result[2] = (byte)(val >> 40 & 0xFF);
        result[3] = (byte)(val >> 32 & 0xFF);
        result[4] = (byte)(val >> 24 & 0xFF);
        result[5] = (byte)(val >> 16 & 0xFF);
        result[6] = (byte)(val >> 8 & 0xFF);
        result[7] = (byte)(val & 0xFF);
        return result;
    }

    @Override
    public PreparedStatement getUpdateSql(Connection c) throws DBException, SQLException {
        return null;
    }

    @Override
    public String getDBTableName() {
        return null;
    }

    /**
     * Pools are equal when both keys are null or when this key equals the other per
     * NameKey.equals; capacities, status and types play no part.
     */
    @Override
    public boolean equals(Object otherObj) {
        if (!(otherObj instanceof Pool)) {
            return false;
        }
        Pool other = (Pool)otherObj;
        if ((this._pKey != null) && (this._pKey.equals(other._pKey))) {
            return true;
        } else if ((this._pKey == null) && (other._pKey == null)) {
            return true;
        }
        return false;
    }

    // implements interface Comparable
    public int compareTo(Object otherObj) {
        // Arguments that are not Pools throw ClassCastException. Two null keys compare as 0; a
        // null own key against a set key returns that key's hash code.
        if (!(otherObj instanceof Pool)) {
            throw new ClassCastException();
        }
        Pool other = (Pool)otherObj;
        if (this._pKey != null) {
            return this._pKey.compareTo(other._pKey);
        } else if (other._pKey != null) {
            return other._pKey.hashCode();
        } else {
            return 0;
        }
    }
    // implements interface Comparator
    public int compare(Object obj1, Object obj2) {
        if (!(obj1 instanceof Pool)) {
            throw new ClassCastException();
        }
        if (!(obj2 instanceof Pool)) {
            throw new ClassCastException();
        }
        Pool nf1 = (Pool)obj1;
        Pool nf2 = (Pool)obj2;
        // nf2's key is compared against nf1's, the reverse of compareTo, so sorting with this
        // comparator puts keys in descending order.
        if (nf2._pKey != null) {
            return nf2._pKey.compareTo(nf1._pKey);
        } else if (nf1._pKey != null) {
            return nf1._pKey.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * Agrees with equals: equal keys give equal hashes, and every pool with a null key hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        if (this._pKey != null) {
            return this._pKey.hashCode();
        } else {
            return 0;
        }
    }


    public NameKey get_pKey() {
        return this._pKey;
    }

    /**
     * The key drives equals, hashCode and ordering, so re-keying a pool while it sits in a hash or
     * sorted collection leaves it misplaced there.
     */
    public void set_pKey(NameKey _pKey) {
        if (!SMISHelper.equals(this._pKey, _pKey)) {
            this._pKey = _pKey;
            this._base.setModified(true);
        }
    }

    public CIMObjectPath get_objPath() {
        return _objPath;
    }

    public void set_objPath(CIMObjectPath _objPath) {
        this._objPath = _objPath;
    }

    @Override
    public String toString() {
        return "Pool [_pKey=" + _pKey + "]";
    }

}
