/*
 * Holds one zone member's data together with its zone, VSAN, fabric, IVR and switch details,
 * mostly as public fields with a few accessors. Many fields start at -1 or an empty string to mark
 * a value that has not been set. Two members are treated as equal when their zone VSAN index,
 * fabric name, member name and zone DB id all match.
 */
package com.cisco.dcbu.sm.server.web.wrapper;

public class ZoneMemberDbWrapper    {
    public static  final int NOT_IN_FABRIC_STATE = 1;
    public static final int NOT_IN_VSAN_STATE = 1;
    
    public long zoneDbId;
    public String zoneName;
    /**
     * A -1 or empty-string default, here and in the fields below, means the value has not been
     * filled in, so a lookup using it should check for that first.
     */
    public int zoneVsanIndex=-1;
    public String zoneVsanName="";
    // fcdomainVSANDbIndex
    public long epVsanDbIndex=-1;
    // fcdomainVSANIndex (from SWITCH MIB)
    public int epVsanIndex=-1;
    public String epVsanName="";
    
    public String  fabricName;
    public byte[]  zonememId;
    public byte[]  zonememWWN;
    public int     zoneMemType;
    public boolean zoneMemIsHost;
    public boolean zoneMemIsStorage;
    public String  zoneMemName;
    public String  zoneMemSwInterface = "";
    public String  zoneMemEncName;
    public boolean zoneMemIsIVR;
    public long      zoneMemIvrVsanIndex = -1;    
    public long      zoneMemIvrVsanDbId=-1;
    public String ivrVsanName = "";
    public long ivrRegionId = -1;
    public String memberState = "";
    public short  slot = -1;
    public long    switchDbId = -1;
    public boolean isNpy = false;
    
    public short getSlot() {
        return slot;
    }
    public void setSlot(short slot) {
        this.slot = slot;
    }
    public long getSwitchDbId() {
        return switchDbId;
    }
    public void setSwitchDbId(long switchDbId) {
        this.switchDbId = switchDbId;
    }
    public boolean isNpy() {
        return isNpy;
    }
    public void setNpy(boolean isNpy) {
        this.isNpy = isNpy;
    }

    /*
     * If the zone member is IVR zone member then it has to have a valid parent zone member DB ID.
     * It will have pointers to the true endport in fcendportdbtable.
     */
    public long zoneMemParentDBID=-1;
 
    
    public String getmemberState() {
        return memberState;
    }
    /**
     * Tells us if this is a host type zone member.
     */
    public boolean isHost() {
        return zoneMemIsHost;
    }
    
    
    /**
     * The argument is cast without a type check, so a non-wrapper object throws
     * ClassCastException. A null fabricName or zoneMemName on the argument throws
     * NullPointerException.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null)
            return false;

        //same address
        if (this == obj) {
            return true;
        }

        final ZoneMemberDbWrapper z = (ZoneMemberDbWrapper) obj;
        return  (z.zoneVsanIndex == zoneVsanIndex) &&
                (z.fabricName.equals(fabricName)) &&
                (z.zoneMemName.equals(zoneMemName)) &&
                (z.zoneDbId == zoneDbId);
    }

    /**
     * Compares the same four fields as equals, with the same cast and the same null behaviour.
     */
    public boolean equalsIncZone(Object obj) {
        if (obj == null)
            return false;

        //same address
        if (this == obj) {
            return true;
        }

        ZoneMemberDbWrapper z = (ZoneMemberDbWrapper) obj;
        return  (z.zoneVsanIndex == zoneVsanIndex) &&
                (z.fabricName.equals(fabricName)) &&
                (z.zoneMemName.equals(zoneMemName)) &&
                (z.zoneDbId == zoneDbId);
    }
    
    
    
    public boolean isZoneMemIsStorage() {
        return zoneMemIsStorage;
    }
    public void setZoneMemIsStorage(final boolean zoneMemIsStorage) {
        this.zoneMemIsStorage = zoneMemIsStorage;
    }
    public byte[] getZonememWWN() {
        // A null WWN comes back as a new empty array, so callers can read its length without
        // checking for null. A set array is returned as is, not copied.
        return zonememWWN == null ? new byte[0] : zonememWWN;
    }
    public void setZonememWWN(byte[] zonememWWN) {
        this.zonememWWN = zonememWWN;
    }
}
