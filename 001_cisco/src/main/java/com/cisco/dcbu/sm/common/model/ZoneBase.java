package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.Array;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The base class of a zone.
 *
 * A `zone' consists of one or more members. Each zone has an index and
 * may be marked "read-only", in which case it cannot be modified.
 *
 */
 public class ZoneBase implements Comparator, Comparable, Serializable {

    static final long serialVersionUID = 0x1;
    // Zone QoS priority definition,
    // Zone Qos priority: Low - 2, Medium - 3, High - 4
    public static final int QOS_PRIORITY_NONE    = 1;
    public static final int QOS_PRIORITY_LOW     = 2;     
    public static final int QOS_PRIORITY_MEDIUM  = 3; 
    public static final int QOS_PRIORITY_HIGH    = 4;

    /** Index of a zone. */
    protected int _index;

    /** Name of a zone. */
    protected String _name;

    /** Whether a zone could be modified or not. */
    protected boolean _readOnly;

    /** QoS supported. */
    protected boolean _qos;

    /**
     * Holds one of the QOS_PRIORITY_ values. Note that "none" is 1, not 0.
     */
    protected int _qosPriority;

    /** The zone supports broadcast. */
    protected boolean _broadcast;

    /** The zone supports smart zoning. */
    protected boolean _smartzone;

    /** Region to which the zone belong. -1 if ther zone do not belong to a region. */
    protected int _cfsRegion;

    /** Members of the zone. */
    protected Array _members = new Array();

    /**
     * Creates an instance of <code>ZoneBase</code> class.
     *
     * @param smtzone whether the zone supports smart zoning
     */
    public ZoneBase(int id, String name, boolean readOnly, boolean qos, int qosPriority, boolean broadcast, boolean smtzone) {
        _index       = id;
        _name        = name;
        _readOnly    = readOnly;
        _qos         = qos;
        _qosPriority = qosPriority;
        _broadcast   = broadcast;
        _smartzone   = smtzone;
        // -1 means the zone belongs to no region.
        _cfsRegion   = -1;
    }

    /**
     * Creates an instance without smart zoning.
     */
    public ZoneBase(int id, String name, boolean readOnly, boolean qos, int qosPriority, boolean broadcast) {
        this( id, name, readOnly, qos, qosPriority, broadcast, false);
    }

    /**
     * Creates an instance with cfsRegion
     */
    public ZoneBase(int id, String name, boolean readOnly, boolean qos, int qosPriority, boolean broadcast, boolean smtzone, int cfsRegion) {
        _index       = id;
        _name        = name;
        _readOnly    = readOnly;
        _qos         = qos;
        _qosPriority = qosPriority;
        _broadcast   = broadcast;
        _smartzone   = smtzone;
        _cfsRegion   = cfsRegion;
    }

    /**
     * Creates an instance with region and without smart zoning.
     */
    public ZoneBase(int id, String name, boolean readOnly, boolean qos, int qosPriority, boolean broadcast, int cfsRegion) {
        this(id, name, readOnly, qos, qosPriority, broadcast, false, cfsRegion);
    }

    /**
     * Creates an instance without QoS, broadcast, smart zoning and region.
     */
    public ZoneBase(int id, String name, boolean readOnly) {
        this( id, name, readOnly, false, QOS_PRIORITY_NONE, false);
    }

    /**
     * Creates an instance with region and without QoS, broadcast and smart zoning.
     */
    public ZoneBase(int id, String name, boolean readOnly, int cfsRegion) {
        this(id, name, readOnly, false, QOS_PRIORITY_NONE, false, false, cfsRegion);
    }

  /**
   * Creates an instance with region and without smart zoning; QoS is enabled for any priority other than none.
   */
  public ZoneBase(int id, String name, boolean readOnly, int qosPriority, boolean broadcast, int cfsRegion) {
    // QoS is on for any priority except QOS_PRIORITY_NONE. For example, priority 3 gives qos true,
    // and priority 1 gives qos false.
    this(id, name, readOnly, qosPriority != QOS_PRIORITY_NONE, qosPriority, broadcast, false, cfsRegion);
  }

    // Accessors.
    //
    public int getIndex() {
        return _index;
    }

    public String getName() {
        return _name;
    }

    public boolean isReadOnly() {
        return _readOnly;
    }

    public boolean isQosSupported() {
        return _qos;
    }

    public int getQosPriority() {
        return _qosPriority;
    }

    public int getCfsRegion() {
        return _cfsRegion;
    }

    public boolean isBrodcastSupported() {
        return _broadcast;
    }

    public boolean isSmartZoningSupported() {
        return _smartzone;
    }

    public Array getMembers() {
        return _members;
    }

    /**
     * Adds a member to the zone.
     *
     * @param newMember the newly added member
     */
    public void addMember(ZoneMemberBase newMember) {
        // Members are re-sorted after every add. This keeps the element order independent of
        // insertion order, which equals() depends on when it compares the member arrays.
        _members.addElement(newMember);
        _members.sort();
    }

    /**
     * Adds a aarray of members to the zone.
     *
     * @param zMembers the array of newly added members
     */
    public void addMembers(Array<ZoneMemberBase> zMembers) {
        if(zMembers != null) {
            for( int i =0; i<zMembers.size(); i++) {
                addMember(zMembers.elementAt(i));
            }
        }
    }

    /**
     * Creates a zone member and add to this zone.
     *
     * @param idtype  the identifier type
     * @param id      the identifier of a zone member
     * @param lunId   the ID of a lun
     *
     * @return The newly added zone member or <code>null</code> if the lun was added to an existing member.
     */
    public ZoneMemberBase addMember(int idtype, byte[] id, byte[] lunId) {
        // A LUN is merged into an existing member with the same type and id only if that member
        // already has LUNs. In that case no member is created and null is returned. A member
        // without LUNs is never merged, so a new member is created instead.
        ZoneMemberBase zm;
        if (lunId != null && lunId.length > 0) {
            long lunNumber = ZoneMemberBase.convertLunToLong(lunId);

            for (int i=0; i<_members.size(); i++) {
                ZoneMemberBase ezm = (ZoneMemberBase) _members.elementAt(i);
                if ((ezm._type == idtype) && Arrays.equals(ezm._id, id)) {
                    if (ezm._numLunIds > 0) {
                        ezm.addLun(lunNumber);
                        return null;
                    }
                }
            }
            zm = new ZoneMemberBase(this, idtype, id, lunNumber, _cfsRegion);
        } else {
            zm = new ZoneMemberBase(this, idtype, id, _cfsRegion);
        }
        addMember(zm);

        return zm;
    }

    public void addMember(int idtype, byte[] id, short vid) {
        ZoneMemberBase zm = new ZoneMemberBase(this, idtype, id, vid);
        addMember(zm);
    }

    /**
     * The IVR vsan and afid are set only on a newly created member. When the LUN is merged into an
     * existing member, they are not applied.
     */
    public void addMember(int idtype, byte[] id, byte[] lunId, short vid, int afid) {
        ZoneMemberBase zm = addMember(idtype, id, lunId);
        if (zm != null) {
            zm.setIvrVsan(vid);
            zm.setAfid(afid);
        }
    }

    /** Returns the switch wwn part (last 8 bytes) of a 12-byte interface id, or null otherwise. */
    public byte[] getIfFormatSwitchWwn(byte[] id) {
        byte[] swWwn = null;
        if (id.length == 12) {
            swWwn = new byte[id.length-4];
            System.arraycopy(id, 4, swWwn, 0, swWwn.length);
        }
        return swWwn;
    }

    @Override
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }

        if ((x == null) || !(x instanceof ZoneBase)) {
          return false;
        }

        ZoneBase zb = (ZoneBase)x;
        // The read-only flag and the CFS region are not part of equality.
        return (zb._index == _index &&
                zb._name.equals(_name) && 
                zb._members.size() == _members.size() &&
                zb._qos == _qos &&
                zb._qosPriority == _qosPriority &&
                zb._broadcast == _broadcast &&
                zb._smartzone == _smartzone &&
  	        Arrays.equals(zb._members._elementData, _members._elementData));        
    }

    @Override
    public int hashCode() {
        int h = _index;
        h = 31 * h + (_name == null ? 0 : _name.hashCode());
        h = 31 * h + _qosPriority;
        return h;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }

        ZoneBase v1 = (ZoneBase)o1;
        ZoneBase v2 = (ZoneBase)o2;
        // Zones are ordered by name ignoring case, so "Zone" and "zone" compare as 0 even when
        // equals() is false.
        return v1._name.compareToIgnoreCase(v2._name);
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Finds the zone with the specified index.
     * The 'zones' array must be sorted by index.
     *
     * @param zones zone array
     * @param zoneIndex index
     */
    public static ZoneBase findParent(ZoneBase[] zones, int zoneIndex) {
        // This is a binary search with an exclusive upper bound. For example, with indices
        // {2,5,9}, searching for 6 narrows to lo=2 and hi=2 and returns null. Computing mid as
        // (hi-lo)/2+lo keeps lo+hi from overflowing.
        if (zones == null || zones.length == 0) {
            return null;
        }
        int hi = zones.length;
        int mid;
        int lo = 0;

        while (hi > lo) {
            mid = (hi - lo)/2 + lo;
            if (zones[mid]._index == zoneIndex) {
                return zones[mid];
            } else if (zones[mid]._index > zoneIndex) {
                hi = mid;
            } else {
                lo = mid+1;
            }
        }
        return null;
    }
}
