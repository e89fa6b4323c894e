package com.cisco.dcbu.sm.common.type;

/**
 * VdcPK that represents a unique key for Virtual Device
 * Context.
 *
 */
public class VdcPK implements PKIf, Comparable {
    static final long serialVersionUID = 1;

    /** Use the MAC address of the Virtual Device Context as primary key */
    final public MacAddress _macAddr;

    /** The numeric id of the VDC within the physical switch */
    final public int _id;

    /** Chassis key that the VDC is associated with */
    public SerialNumKey _chassisKey;

    /** name of the vdc.  this is not final nor part of the PK 
     *  it is an attribute that can change
     */
    private String _name = null;

    /**
     * VdcPK constructor
     *
     * @param chassisKey key of the physical chassis the VDC is associated with
     * @param macAddr MAC address of the VDC
     * @param id numeric id of the VDC within the chassis
     */
    public VdcPK(SerialNumKey chassisKey, MacAddress macAddr, int id)
    {
        // Only the chassis key and MAC are checked; any int id is accepted.
        if (chassisKey == null || macAddr == null)
            throw new IllegalArgumentException("Invalid Arguments:" + chassisKey + ", "+macAddr);

        _chassisKey = chassisKey;
        _macAddr = macAddr;
        _id = id;
    }

    /** See base class: {@link Object#equals} */
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (o == null || !(o instanceof VdcPK))
            return false;
        VdcPK that = (VdcPK)o;
        // Identity is id plus MAC only. The chassis key and name are left out, so changing either
        // does not change equals or hashCode.
        return this._id == that._id &&
                this._macAddr.equals(that._macAddr);
    }

    /** See base class: {@link Object#hashCode} */
    @Override
    public int hashCode()
    {
        return _macAddr.hashCode() ^ _id;
    }

    /** See base class: {@link PKIf#compare} */
    @Override
    public int compare(Object o1, Object o2) 
    {
        if (o1 == o2)
            return 0;
        // A null key sorts before any non-null key.
        if (o1 == null)
            return -1;
        if (o2 == null)
            return 1;
        VdcPK key1 = (VdcPK)o1;
        VdcPK key2 = (VdcPK)o2;
        int c;
        // Keys are ordered by VDC id first. The MAC breaks ties only between keys with the same
        // id.
        if ((c = key1._id - key2._id) == 0)
        {
            c = key1._macAddr.compare(key1._macAddr, key2._macAddr);
        }
        return c;
    }
 
    /** See base class: {@link Comparable#compareTo} */
    @Override
    public int compareTo(Object o)
    {
        return compare(this, o);
    }

    /** See base class: {@link Object#toString} */
    @Override
    public String toString()
    {
        // Only the MAC is printed. Use getFullString to see the chassis and id.
        return _macAddr.toString();
    }

    /** Get the string representation of this VDC */
    public String getFullString()
    {
        // For id 2 this ends in "-VDC2)".
        return toString() + "(" + _chassisKey + "-VDC" + _id + ")";
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getName()
    {
        // With no name set, the name comes from the id, e.g. "VDC3" for id 3. setName(null) brings
        // this default back.
        if (_name==null)
            return ("VDC" + _id);
        return _name;
    }
}
