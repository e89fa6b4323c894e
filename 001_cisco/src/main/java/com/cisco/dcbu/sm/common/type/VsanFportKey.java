package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.jnm.Wwn;

import java.util.Arrays;
import java.util.Comparator;

/** Key associating a physical FC port with its VSAN and WWN.
 *
 */
public final class VsanFportKey implements PKIf, Comparator, Comparable {

    static final long serialVersionUID = 1;

    /** The VSAN PK that this FC Port is in */
    public VsanPK _vsanPK;

    /** The PK of the FC port, which is switch + ifIndex */
    public SwitchIntKey _fPortPK;

    /** The Types of FC4 on this FC Port in this VSAN */
    public int[] _fc4Type;

    /** WWN of interface connected to this FC port */
    public Wwn _fwwn;

    /** Marks this key as changed */
    private boolean _changed = false;

    /**
     * Constructor for VsanFportKey
     *
     * @param vsanPK VSAN primary key
     * @param fPortPK fport associated with VSAN
     * @param fc4Type fc4 types
     * @param fwwn WWN
     */
    public VsanFportKey(VsanPK vsanPK, SwitchIntKey fPortPK, int[] fc4Type, Wwn fwwn) {
        _vsanPK = vsanPK;
        _fPortPK = fPortPK;
        _fc4Type = fc4Type;
        _fwwn = fwwn;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || !(o instanceof VsanFportKey))
            return false;
        VsanFportKey key = (VsanFportKey)o;
        // Same port in the same VSAN means equal, whatever the WWN or FC4 types.
        return _fPortPK.equals(key._fPortPK) && _vsanPK.equals(key._vsanPK);
    }

    @Override
    public int hashCode() {
        return _vsanPK.hashCode() ^ _fPortPK.hashCode();
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        VsanFportKey key1 = (VsanFportKey)o1;
        VsanFportKey key2 = (VsanFportKey)o2;
        int c;
        // Keys are ordered by VSAN, then by the port key's own compare.
        if ((c = key1._vsanPK.compareTo(key2._vsanPK)) == 0)
            return key1._fPortPK.compare(key1._fPortPK, key2._fPortPK);
        return c;
    }

    public int getIfIndex() {
        return _fPortPK._index;
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    @Override
    public String toString() {
        // No separator is added between the VSAN id and the port key's text.
        return "VSAN " + _vsanPK._id + _fPortPK.toString(); 
    }

    public static boolean equals(VsanFportKey[] keys1, VsanFportKey[] keys2) {
        if (keys1 == keys2)
            return true;
        if (keys1 == null || keys2 == null ||
            keys1.length != keys2.length)
            return false;
        if (keys1.length == 1)
            return keys1[0].equals(keys2[0]);
        // Sorts the callers' arrays in place, like VsanFcIdKey.equals. Null elements make the sort
        // throw.
        Arrays.sort(keys1);
        Arrays.sort(keys2);
        return Arrays.equals(keys1, keys2);
    }

    public void setFPortPK(SwitchIntKey fportPK) {
        // This changes hashCode. A key stored in a hash set or map must be removed before calling
        // this and added back after.
        _fPortPK = fportPK;
    }

    public SwitchIntKey getFPortPK() {
        return _fPortPK;
    }

    public void setVsanPK(VsanPK vsanPK) {
        // This changes hashCode and ordering, so re-insert the key into any hashed or sorted
        // collection holding it.
        _vsanPK = vsanPK;
    }

    public VsanPK getVsanPK() {
        return _vsanPK;
    }

    public void setChanged(boolean changed) {
        _changed = changed;
    }

    public boolean getChanged() {
        return _changed;
    }

    public void setFc4Type(int[] fc4Type) {
        _fc4Type = fc4Type;
    }

    public int[] getFc4Type() {
        // Returns the stored array itself, so changes to it show through this key.
        return _fc4Type;
    }
}
