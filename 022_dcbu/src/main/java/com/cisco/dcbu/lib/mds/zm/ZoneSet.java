/*
 * Models one zone set (ordinary, or IVR when the VSAN id is -1) as a name, an index and a byte
 * bitmap with one bit per zone index, and turns that bitmap into SNMP var-binds. The bitmap is
 * split into up to four 256-byte segments, each holding 2048 zone bits, which map in order to the
 * zone-list column and the 4k, 6k and 8k bitmap columns of the ordinary or IVR column-name tables.
 * Discovery and creation are passed to a CommandHandler. isModifiedActive decides whether a zone
 * set differs from the active one, using the IVR checksum, the enforced-equals-local flag or the
 * last-change times, tried in that order.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

public class ZoneSet extends AbstractZone {

    public static final String[] ZONESET_NUMBER_VARS = {"zoneEnforcedZoneSetNumber",
                                                        "zoneSetNumber"};

    public static final String[] IVR_ZONESET_NUMBER_VARS = {"",
                                                            "civrZoneSetNumber"};

    /**
     * Column names by position: 0 is the name (see NAME), 1 the base zone list, 2 to 4 the
     * extended bitmap segments and 5 the last-change time; ZONELIST2K to ZONELIST8K are these same
     * positions 1 to 4.
     */
    public static final String[] ZONESET_VARS = {"zoneSetName",
                                                 "zoneSetZoneList",
                                                 "zoneSetZoneListBmap4k",
                                                 "zoneSetZoneListBmap6k",
                                                 "zoneSetZoneListBmap8k",
                                                 "zoneSetLastChange"};

    public static final String[] IVR_ZONESET_VARS = {"civrZoneSetName",
                                                     "civrZoneSetZoneList",
                                                     "civrZoneSetZoneExtList2kto4k",
                                                     "civrZoneSetZoneExtList4kto6k",
                                                     "civrZoneSetZoneExtList6kto8k",
                                                     "civrZoneSetLastChange",
                                                     "civrZoneSetChecksum"};

    public static final String[] ENF_ZONESET_VARS = {"zoneEnforcedZoneSetName",
                                                     "zoneEnforcedZoneSetZoneList",
                                                     "zoneSetEnforcedZoneListBmap4k",
                                                     "zoneSetEnforcedZoneListBmap6k",
						     "zoneSetEnforcedZoneListBmap8k",
                                                     "zoneEnforcedZoneSetActivateTime"};

    public static final String[] IVR_ENF_ZONESET_VARS = {"civrZoneEnforcedZoneSetName",
                                                         "civrZoneEnforcedZoneSetZoneList",
                                                         "civrZoneEnforcedZoneSetZoneExtList2kto4k",
						         "civrZoneEnforcedZoneSetZoneExtList4kto6k",
				                         "civrZoneEnforcedZoneSetZoneExtList6kto8k",
                                                         "civrZoneEnforcedZoneSetActvtTime",
                                                         "civrActiveZonesetChecksum"};

    public static final int ZONELIST2K = 1;
    public static final int ZONELIST4K = 2;
    public static final int ZONELIST6K = 3;
    public static final int ZONELIST8K = 4;

    public static final int ZONELISTOFFSET = 4;
    public static final int IVRZONELISTOFFSET = 4;
   
    /**
     * Resolved once when the class is first initialised; getRowStatusOid picks between this and
     * the IVR OID.
     */
    public static final int[] ZONESET_ROW_STATUS_OID = MibNode.get("zoneSetRowStatus").getOid();
    public static final int[] IVR_ZONESET_ROW_STATUS_OID = MibNode.get("civrZoneSetRowStatus").getOid();

    public static final int NAME = 0;

    /**
     * Zone membership bitmap tested with SnmpString.getBit; it may be null when no zones were
     * given.
     */
    private byte[] members; // bitmap of zones by index
    /**
     * Only read by isModifiedActive for IVR zone sets; setCheckSum stores a copy.
     */
    private byte[] checkSum; //checkSum of IVRzoneset.

    /**
     * When set, isModifiedActive uses this value instead of comparing last-change times.
     */
    private SnmpVar zoneDbEnforcedEqualsLocal;

    public ZoneSet(int vsan, int index, String name, byte[] members, long lastModTime)
    {
        this.zoneIndex = index;
        this.zoneLastModtime = lastModTime;
        this.zoneVsanId = vsan;
        this.zoneName = name;
        this.members = members;
        type = 4;
    }

    public byte[] getMembers()
    {
        return members;
    }

    public void setMembers(byte[] members)
    {
        this.members = members;
    }

    public String toString()
    {
        return zoneName;
    }

    public int[] getSnmpIndex()
    {
        return getSnmpIndex(zoneVsanId, zoneIndex);
    }

    /**
     * The VSAN is left out of the index for IVR zone sets: vsan 10, index 3 gives {10, 3}, while
     * vsan -1, index 3 gives {3}.
     */
    public static int[] getSnmpIndex(int vsan, int member)
    {
        return (vsan == -1) ? new int[] {member} : new int[] {vsan, member};
    }

    public boolean isZoneMember(Zone zone)
    {
        return SnmpString.getBit(testBit(members, zone.zoneIndex, false), zone.zoneIndex); // make sure bitmap is at least large enough
    }

    /**
     * A null activeZnstName gives false for an ordinary zone set, because equals(null) returns
     * false.
     */
    public boolean isActive(String activeZnstName)
    {
        if (zoneVsanId != -1)
            return zoneName.equals(activeZnstName);  // active zone set is identified by the zone set name
        else
            return false;   // IVR zone sets are never matched by name
    }

    /**
     * The checks run in a fixed order. No active set gives false, and an active set with no target
     * gives true. An IVR target with a checksum is compared by checksum bytes. A target carrying
     * the enforced-equals-local value returns its negation. Otherwise the target counts as
     * modified when the active set changed before it: active time 100 and target time 150 give
     * true.
     */
    public static boolean isModifiedActive(ZoneSet active, ZoneSet targetSet)
    {
        if (active == null)
        {
            return false;
        }
        else if ((active != null) &&
                 (targetSet == null))
        {
	    return true;
        }
        else if (targetSet.zoneVsanId == -1 && targetSet.checkSum != null)
        {
            return !(SnmpString.equals(active.checkSum, targetSet.checkSum));
        }
        else if (targetSet.zoneDbEnforcedEqualsLocal != null)
        {
            return !(targetSet.isZoneDbEnforcedEqualsLocal());
        }
        else
        {
	     return active.zoneLastModtime < targetSet.zoneLastModtime;
        }
    }

    public boolean isZoneDbEnforcedEqualsLocal()
    {
        try
        {
            // Only the integer 1 counts as equal; a value that is not an SnmpInt throws
            // ClassCastException, which the catch turns into false.
            return zoneDbEnforcedEqualsLocal == null ? false : ((SnmpInt) zoneDbEnforcedEqualsLocal).getValue() == 1;
        }
        catch (Exception ex)
        {
            return false; // value is not an integer
        }
    }


    public static ArrayList discover(CommandHandler handler, ArrayList vsanData) throws SnmpException
    {
	return handler.discoverZoneSets(false, vsanData);
    }

    /**
     * Same discovery as discover, but the handler is asked for the enforced (active) zone sets.
     */
    public static ArrayList discoverEnforced(CommandHandler handler, ArrayList vsanData) throws SnmpException
    {
	return handler.discoverZoneSets(true, vsanData);
    }

    /**
     * Works on a copy of the bitmap, so this object's members stay unchanged. The bits of every
     * zone in removeList are cleared and the result is split into 256-byte segments. Segment 0
     * always goes to the base zone-list column. Segments 1 to 3 go to the 4k, 6k and 8k columns
     * only when the switch supports more than 2K zones.
     */
    public void buildLinkRemovePDU(VarBindList vbLst, Array removeList, ZoneCapability mdsCapbility)
    {

        String[] vars = (zoneVsanId == -1) ? IVR_ZONESET_VARS : ZONESET_VARS;

        byte[] memClone = new byte[members.length];
        System.arraycopy(members, 0, memClone, 0, members.length);
        for (int i = 0; i < removeList.size(); i++)
        {
            AbstractZone member = (AbstractZone) removeList.elementAt(i);
            // Only zones are cleared from the bitmap; other AbstractZone entries in removeList are
            // skipped.
            if (member.isZone())
            {
                memClone = testBit(memClone, member.zoneIndex, false);
                SnmpString.clearBit(memClone, member.zoneIndex);
            }

        }

        byte[][] segregatedMem = getZonesetZoneMembersAsByteArray(memClone);
        vbLst.add(MibNode.get(vars[1]).getOid(), getSnmpIndex(), new SnmpString(segregatedMem[0]));
        // Segments beyond the member length keep the zero-length arrays they were created with, so
        // they are still sent as empty values. A 300-byte bitmap, for example, still sends the 6k
        // and 8k columns.
        if (mdsCapbility.areMoreThan2KZonesSupported())
        {
            for (int k = 1; k < segregatedMem.length; k++)
            {
                if (segregatedMem[k] != null)
                {
                    vbLst.add(MibNode.get(vars[k+1]).getOid(), getSnmpIndex(), new SnmpString(segregatedMem[k]));
                }
            }
        }
    }

    /**
     * Returns a new array, or an empty one when members is null or empty, so callers can change it
     * without touching this zone set.
     */
    public byte[] duplicateZonesArray()
    {
        String[] vars = (zoneVsanId == -1) ? IVR_ZONESET_VARS : ZONESET_VARS;
        byte[] memClone = new byte[0];
        if (members != null && members.length > 0)
        {
            memClone = new byte[members.length];
            System.arraycopy(members, 0, memClone, 0, members.length);
        }

        return memClone;
    }

    /**
     * Changes this object's own bitmap; the reassignment picks up whatever array testBit returns
     * before the bit is cleared.
     */
    public void removeLink(AbstractZone member)
    {
        members = testBit(members, member.zoneIndex, false);
        SnmpString.clearBit(members, member.zoneIndex);
    }

    /**
     * Sets one bit per zone index; a null or empty array of zones yields null rather than an empty
     * bitmap.
     */
    public static byte[] getZoneMembersAsByteArray(Zone[] members)
    {
        byte[] zoneMembers = null;
        if(members != null)
        {
            for(int i=0; i<members.length; i++)
            {
                zoneMembers = AbstractZone.testBit(zoneMembers, members[i].getZoneIndex(), false);
                SnmpString.setBit(zoneMembers, members[i].getZoneIndex());
            }
        }
        return zoneMembers;
    }

    /**
     * The members bitmap is filled in only after the handler has created the zone set, so a failed
     * creation throws before the local bitmap is built.
     */
    public static ZoneSet createNewZoneset(int vsanId, Zone[] zones, long lastmodTime, int snmpinstance, String zsName, CommandHandler cmdHandler) throws SnmpException
    {
        ZoneSet zset = new ZoneSet(vsanId, snmpinstance, zsName, null, lastmodTime);
        cmdHandler.createNewZoneset(zset, zones);
        zset.members = getZoneMembersAsByteArray(zones);
        return zset;
    }

    public void addMembers(CommandHandler cmdHandler, AbstractZone[] zones) throws SnmpException
    {
        cmdHandler.addMembers(this, zones);
    }

    public int[] getRowStatusOid(boolean isIVR)
    {
        return isIVR ? IVR_ZONESET_ROW_STATUS_OID : ZONESET_ROW_STATUS_OID;
    }

    /**
     * Returns the position in zones of the first zone whose bit is set, or -1. The scan stops with
     * -1 at the first zone whose index is past the bitmap, even if a later zone would match. For a
     * 2-byte (16-bit) bitmap, an IVR zone with index 16 already returns -1.
     */
    public int findMatchMember(Zone[] zones)
    {
        for (int j = 0; j < zones.length; j++)
        {
            if (members == null) return -1;
            if (zoneVsanId == -1)
            {
                //IVR zone set
                if (zones[j].getZoneIndex() + 1 > (members.length * 8))
                    return -1;
            }
            else
            {
                //zone set
                if (zones[j].getZoneIndex() > (members.length * 8))
                    return -1;
            }
            if (SnmpString.getBit(members, zones[j].getZoneIndex()))
            {
                return j;
            }
        }
        return -1;
    }

    public void setZoneDbEnforcedEqualsLocal(SnmpVar zoneDbEnforcedEqualsLocal)
    {
        this.zoneDbEnforcedEqualsLocal = zoneDbEnforcedEqualsLocal;
    }

    public static ArrayList discoverZonesetName(CommandHandler handler) throws SnmpException
    {
        return handler.discoverZonesetName(false);
    }

    /**
     * Return the zone set with the requested name
     *
     * @param cmdHandler
     * @param zoneSetName
     * @return the zone set with the requested name, or null if none matches
     */
    public static ZoneSet findZoneSet(CommandHandler cmdHandler, String zoneSetName)
            throws SnmpException
    {
        ArrayList zoneSets = discoverZonesetName(cmdHandler);
        for (int z = 0; z < zoneSets.size(); z++)
        {
            if (((ZoneSet)zoneSets.get(z)).getZoneName().equals(zoneSetName))
            {
                return (ZoneSet)zoneSets.get(z);
            }
        }
        return null;
    }

    public byte[] getCheckSum()
    {
        return checkSum;
    }

    /**
     * Stores a copy of the bytes, so later changes to the caller's array do not affect later
     * checksum comparisons.
     */
    public void setCheckSum(byte[] checkSum)
    {
        if (checkSum != null)
        {
            this.checkSum = new byte[checkSum.length];
            System.arraycopy(checkSum, 0, this.checkSum, 0, checkSum.length);
        }
        else
        {
            this.checkSum = null;
        }
    }
    
    public int[] getNameOID()
    {
        String[] vars = (zoneVsanId == -1) ? IVR_ZONESET_VARS : ZONESET_VARS;
        return MibNode.get(vars[NAME]).getOid();
    }
    
    /**
     * Inverse of getZonesetZoneMembersAsByteArray. Segment k is placed at offset k*256, with short
     * or null segments padded with zeros, and trailing zero bytes are trimmed from the end. For
     * segments of 10 and 256 bytes, the first 10 bytes are followed by 246 zeros, and the second
     * segment starts at offset 256.
     */
    public static byte[] getZonesetZoneMembers(byte[][] zonemembers)
    {
        if (zonemembers != null && zonemembers.length > 0)
        {
        	byte[] mem = new byte[zonemembers.length * 256];
        	for (int k = 0; k < zonemembers.length; k++)
        	{
        		byte[] addMem = zonemembers[k];
        		if (zonemembers[k] == null || zonemembers[k].length < 256)
        		{
        			addMem = new byte[256];
        			if (zonemembers[k] != null)
        			{
        		    	    System.arraycopy(zonemembers[k], 0, addMem, 0, zonemembers[k].length);
        			}
        		}

        		System.arraycopy(addMem, 0, mem, k * 256, addMem.length);
        	}
        	 mem = SnmpBitmap.trimTrailingZero(mem);
        	return mem;
        }

        return null;
    }
    
    /**
     * Always returns four entries. Bytes 0 to 255, 256 to 511 and 512 to 767 go to entries 0 to 2,
     * and entry 3 takes every byte from 768 on, even if that is more than 256. For a 600-byte
     * bitmap, entries 0 and 1 get 256 bytes each, entry 2 gets 88 and entry 3 stays empty;
     * trailing zeros are trimmed from each filled entry.
     */
    public static byte[][] getZonesetZoneMembersAsByteArray(byte[] zonemembers)
    {
        byte[][] mem = new byte[4][0];

        if(zonemembers != null && zonemembers.length > 0)
        {
            mem[0] = new byte[zonemembers.length > 256 ? 256 : zonemembers.length];
            System.arraycopy(zonemembers, 0,  mem[0], 0, mem[0].length);
            mem[0] = SnmpBitmap.trimTrailingZero(mem[0]);

            if (zonemembers.length > 256)
            {
                mem[1] = new byte[zonemembers.length > 512 ? 256 : zonemembers.length - 256];
                System.arraycopy(zonemembers, 256, mem[1], 0, mem[1].length);
                mem[1] = SnmpBitmap.trimTrailingZero(mem[1]);
            }

            if (zonemembers.length > 512)
            {
                mem[2] = new byte[zonemembers.length > 768 ? 256 : zonemembers.length - 512];
                System.arraycopy(zonemembers, 512, mem[2], 0, mem[2].length);
                mem[2] = SnmpBitmap.trimTrailingZero(mem[2]);
            }
            if ( zonemembers.length > 768)
            {

                mem[3] = new byte[zonemembers.length - 768];
                System.arraycopy(zonemembers, 768, mem[3], 0, mem[3].length);
                mem[3] = SnmpBitmap.trimTrailingZero(mem[3]);
            }

        }

        return mem;
    }
}
