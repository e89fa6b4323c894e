package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Common base for zones, aliases, members and zonesets; the type field tells them apart. Ordering
 * and equality both go through toString, but compare ignores case and equals does not. So two
 * objects can compare as 0 and still be unequal.
 */
public abstract class AbstractZone implements Comparator, Comparable {

    public static final int ZONE = 1;
    public static final int ALIAS = 2;
    public static final int ZONE_MEMBER = 3;
    public static final int ZONESET = 4;
    private static final int MAX_MEMBER_LENGTH = 256;

    protected int type;
    protected int zoneIndex;
    protected String zoneName;
    protected long zoneLastModtime;
    /**
     * -1 marks an IVR object, see isIvr.
     */
    protected int zoneVsanId = -1;

    protected AbstractZone() {
    }

    /**
     * Return true if object is a zone
     *
     * @return true if object is zone
     */
    public boolean isZone() {
        return type == ZONE;
    }

    /**
     * Return true if object is an alias
     *
     * @return boolean true if object is alias
     */
    public boolean isAlias() {
        return type == ALIAS;
    }

    /**
     * Return true if object is a zone member
     *
     * @return boolean true if object is zone member
     */
    public boolean isZoneMember() {
        return type == ZONE_MEMBER;
    }

    /**
     * Return true if object is a zone set
     *
     * @return boolean true if object is zoneset
     */
    public boolean isZoneset() {
        return type == ZONESET;
    }

    public int getZoneIndex() {
        return zoneIndex;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String name) {
        zoneName = name;
        return;
    }

    public int getZoneVsanId() {
        return zoneVsanId;
    }

    public String getZoneLastModtime() {
        return SnmpTimeticks.formatTimeAsDate(zoneLastModtime);
    }

    public long getLastModifiedAsLong() {
        return zoneLastModtime;
    }

    public void setZoneLastModtime(long modTime) {
        zoneLastModtime = modTime;
        return;
    }

    /**
     * Add members to this object. To be overridden by subclasses
     */
    public void addMembers(
        com.cisco.dcbu.lib.mds.zm.CommandHandler handler,
        AbstractZone[] az)
        throws SnmpException {
        return;
    }

    /**
     * Build link remove pdu
     *
     * @param pdu - Cmd pdu
     * @param memberlist - array of ZoneMembers to be removed
     */
    public void buildLinkRemovePDU(
        VarBindList pdu,
        Array memberlist,
        ZoneCapability cap) {
        return;
    }

    /**
     * Remove any reference to another zone. To be overridden by subclasses
     *
     * @param z a reference to another zone
     */
    public void removeLink(AbstractZone z) {
        return;
    }

    public int[] getSnmpIndex() {
        return null;
    }

    /**
     * Add the varbind of the time of the last change of this object. To be overridden by
     * subclasses; the base adds none.
     *
     * @param tmstmpVBL list to add the varbind to
     */
    public void buildTimeStampVarBind(VarBindList tmstmpVBL) {
        return;
    }

    public abstract int[] getRowStatusOid(boolean hack);

    /**
     * Return the OID for the name of this object. To be overriden by subclasses
     *
     * @return the OID referencing the name column of this entry.
     */
    public int[] getNameOID() {
        return null;
    }

    /**
     * Compare two abstract zone object
     *
     * @param obj1 - Object to be compared
     * @param obj2 - Object to be compared
     *
     * @return int negative if obj1 < obj2, 0 if equal, positive if obj1 > obj2
     */

    public int compare(Object obj1, Object obj2) {
        // Identical references return 0 at once. Otherwise both arguments must be AbstractZone, or
        // the cast throws ClassCastException.
        if (obj1 == obj2) {
            return 0;
        }

        AbstractZone az1 = (AbstractZone) obj1;
        AbstractZone az2 = (AbstractZone) obj2;

        // The comparison ignores case, so "ZoneA" and "zonea" compare as 0.
        return az1.toString().compareToIgnoreCase(
            az2.toString()
            );
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // Any object with identical toString text counts as equal, whatever its class.
        if (this.toString().equals(obj.toString())) {
            return true;
        }

        return false;
    }

    public int compareTo(Object aza) {
        return compare(this, aza);
    }

    /**
     * The handler builds the copy, so the concrete class returned depends on the CommandHandler
     * subclass.
     */
    public AbstractZone clone(
        CommandHandler handler,
        int vsanId,
        String cloneName,
        long timeStamp)
        throws SnmpException {
        return handler.clone(this, vsanId, cloneName, timeStamp);
    }

    /**
     * Check to see if this is an IVR object (vsan id -1).
     *
     * @return true if IVR
     */
    public boolean isIvr() {
        // True only while zoneVsanId keeps its -1 default.
        return zoneVsanId == -1;
    }

    /**
     * Delete Zonemember or Alias
     *
     * @param memberArray - parent objects
     * @param az - Array containing back reference
     */
    public static void delete(CommandHandler handler, AbstractZone[] memberArray, AbstractZone[] az)
    throws SnmpException {
        handler.delete(memberArray, az);
    }

    /**
     * testBit
     *
     * @param b byte array holding the bits, may be null
     * @param position bit position to check for
     * @param doAdjust true if position is zero based
     *
     * @return byte[] the array, grown if the position didn't fit
     */
    public static byte[] testBit(byte[] b, int position, boolean doAdjust) {
        // This only makes sure the array is large enough; no bit is read or set. With doAdjust the
        // position is shifted by one, so position 9 becomes bit 10.
        int bitToTest = doAdjust ? position + 1 : position;
        // A null array starts at 2 bytes.
        if (b == null) {
            b = new byte[2];
        }

        // The last byte is kept spare: growth starts once bitToTest exceeds the bits in all but
        // the last byte. With 2 bytes that means past bit 8.
        if (bitToTest > (b.length - 1) * Byte.SIZE) {
            // extn of bytes needs to be done
            int sz = (bitToTest / Byte.SIZE) + ((bitToTest % Byte.SIZE) > 0 ? 1 : 0);
            // One spare byte is added unless that would pass MAX_MEMBER_LENGTH, e.g. sz 3 gives 4
            // but sz 256 stays 256. The old bytes are copied to the front.
            byte[] nb = new byte[sz + 1 > MAX_MEMBER_LENGTH ? sz : sz + 1];
            System.arraycopy(b, 0, nb, 0, b.length);
            b = nb;
        }
        return b;
    }

    /**
     * modifyAbstractZoneName
     * 
     *  @param input ArrayList
     */
    public static void modifyAbstractZoneName(
        CommandHandler handler,
        ArrayList input,
        long sysUpTime)
    throws SnmpException {
		handler.modifyAbstractZoneName(input, sysUpTime);
    }
}
