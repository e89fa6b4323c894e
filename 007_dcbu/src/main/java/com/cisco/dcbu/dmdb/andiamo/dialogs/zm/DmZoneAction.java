/*
 * Zone action for the quick config wizard, together with static SNMP helpers that read port data
 * from the switch. Each static helper builds one VarBindList, issues a single get or getBulk, and
 * keys the results by the ifIndex taken from each response OID. The instance methods work on
 * _zoneData, which createZoneData makes a DmZoneData, so member lists come back sorted and new
 * members are IfIndexZoneMember objects.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.AbstractZone;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;
import java.util.HashMap;

public class DmZoneAction extends ZoneAction
{
    public static final int PORT_ADMIN_STATE_UP = 1;
    public static final int PORT_ADMIN_STATE_DOWN = 2;
    public static final int PORT_MODE_ISL = 12;
    /**
     * Offsets inside the four-value group that discoverSwitchPortInfo requests for each port; the
     * VSAN offset plus one gives the port mode.
     */
    static final int PORT_MAP_ALIAS_INDEX = 0;
    static final int PORT_MAP_ADMIN_INDEX = 1;
    // vsanIfVsan and fcIfOperMode
    static final int PORT_MAP_VSAN_MODE_INDEX = 2;
    /**
     * Resolved once when the class loads, so the MIB node must be registered by then.
     */
    static final int[] SWITCH_WWN_OID = MibNode.get("cffFcFeElementName").getOid();

     public DmZoneAction (StatusIf dialog, ArrayList ivrSwLst)
     {
         super(dialog, ivrSwLst);
     }// end of constructor DmZoneAction(StatusIf,ArrayList)

     static byte[] getSwitchWwn (SnmpPeer peer) throws SnmpException
     {
         VarBindList vbl = new VarBindList();
         // Instance 0 requests the scalar value.
         vbl.add(SWITCH_WWN_OID, 0);
         return SnmpFetch.get(peer, vbl).getVariables().byteValue(0);
     }

     static HashMap discoverSwitchPortInfo (ArrayList swPorts, VersionPeer swVesionrPeer) throws SnmpException
     {
         HashMap portData = new HashMap();
         VarBindList vbl = new VarBindList();

         // Four varbinds per port, always in the order alias, admin status, VSAN, oper mode; the
         // reading loop depends on this order.
         for (int i =0; i<swPorts.size(); i++)
         {
             int swIfIndex = ((Integer)swPorts.get(i)).intValue();
             vbl.add(MibNode.get("ifAlias").getOid(), swIfIndex);
             vbl.add(MibNode.get("ifAdminStatus").getOid(), swIfIndex);
             vbl.add(MibNode.get("vsanIfVsan").getOid(), swIfIndex);
             vbl.add(MibNode.get("fcIfOperMode").getOid(), swIfIndex);
         }

         VarBindList resp = SnmpFetch.get(swVesionrPeer.getSwitchPeer(), vbl).getVariables();

         // Steps four at a time: for two ports, k is 0 and then 4. Each group becomes {alias,
         // admin up, {vsan, mode}}, keyed by the ifIndex at the end of the alias OID.
         for (int k = 0; k<resp.size(); k+=4)
         {
             int[] oid = resp.getVb(k).getOid().getValue();
             Integer ifIndexInt = new Integer(oid[oid.length-1]);
             // The Boolean is true only when the admin status equals PORT_ADMIN_STATE_UP.
             portData.put(ifIndexInt, new Object[] {resp.stringValue(k),
                                                          Boolean.valueOf(resp.intValue(k+PORT_MAP_ADMIN_INDEX)==PORT_ADMIN_STATE_UP),
                              new int[] {resp.intValue(k + PORT_MAP_VSAN_MODE_INDEX),
                                             resp.intValue(k + PORT_MAP_VSAN_MODE_INDEX + 1)} });//{vsan, portmode}
         }

         return portData;
     }// end of discoverSwitchPortInfo method

    static HashMap discoverFlogiInformation (VersionPeer swVesionrPeer)  throws SnmpException
    {
       HashMap portData = new HashMap();
       VarBindList vbl = new VarBindList();
       // The column OID has no instance, so getBulk walks the rows of that column.
       vbl.add(MibNode.get("fcIfNxPortName").getOid());

       VarBindList resp = SnmpFetch.getBulk(swVesionrPeer.getSwitchPeer(), vbl).getVariables();

       for (int k = 0; k<resp.size(); k++)
       {
           int[] oid = resp.getVb(k).getOid().getValue();
           // The ifIndex is third from the end of each row OID; if two rows share it, the later
           // row replaces the earlier one.
           Integer ifIndexInt = new Integer(oid[oid.length-3]);
           portData.put(ifIndexInt, new Object[] {resp.byteValue(k)});
       }

       return portData;
    }// end of discoverFlogiInformation method


    static ArrayList discoverLicensedSwitchPorts (ArrayList swPorts, VersionPeer swVesionrPeer) throws SnmpException
    {
        ArrayList portData = new ArrayList();
        VarBindList vbl = new VarBindList();

        for (int i =0; i<swPorts.size(); i++)
        {
            int swIfIndex = ((Integer)swPorts.get(i)).intValue();
            // The instance is the ifIndex followed by 1, which is why the reading loop takes the
            // ifIndex from second to last.
            vbl.add(MibNode.get("clmPortLicensingOper").getOid(), new int[]{swIfIndex,1});
        }

        VarBindList resp = SnmpFetch.get(swVesionrPeer.getSwitchPeer(), vbl).getVariables();

        for (int k = 0; k<resp.size(); k++)
        {
            int[] oid = resp.getVb(k).getOid().getValue();
            Integer ifIndexInt = new Integer(oid[oid.length-2]);
            // Only ports whose value is 2 are returned, in response order.
            if (resp.intValue(k)==2)
                portData.add(ifIndexInt);
        }

        return portData;
    }// end of discoverLicensedSwitchPorts method

    ArrayList updateZoneData (ZoneSet zs)
    {
        ArrayList znData = new ArrayList();
        // With a zone set, only its member zones are used; with null, every zone is used.
        ArrayList zonMems = zs!=null? _zoneData.getZoneSetMembers(zs) : _zoneData.getZones();

        if (zonMems!=null)
        {
            for (int i = 0; i<zonMems.size(); i++)
            {
                Zone zn = (Zone)zonMems.get(i);
                // Each entry pairs a zone with its member list, which DmZoneData returns sorted.
                Object[] znDetailed = new Object[] {zn, _zoneData.getAsZoneMembers(zn)};
                znData.add(znDetailed);
            }
        }
        return znData;
    }// end of updateZoneData method

    protected void createZoneData ()
    {
        _zoneData = new DmZoneData();
    }// end of createZoneData method

    public int getNextZoneSetId ()
    {
        return _zoneData.getNextZoneSetId();
    }

    public int getNextZoneMemberId (int parentType, int parentIndex, int usedIndices)
    {
         return _zoneData.getNextZoneMemberId(parentType, parentIndex, usedIndices);
    }


    /**
     * Finds the next free zone index, skipping the given number of
     * already reserved indices.
     *
     * @param usedIndices  the number of indices that has been used.
     */
    protected int getNextAbstractZoneId (int usedIndices)
    {
        // Gaps are found between consecutive entries in list order, so the result is a free index
        // only when zones are listed by ascending index.
        ArrayList coll = _zoneData.getZones();
        int nextId = 0;

        for (int i =0; i<coll.size(); i++)
        {
             int newIndex = ((AbstractZone)coll.get(i)).getZoneIndex();
             // Example: with indices 1, 2, 5 and usedIndices 0, the gap from 2 to 5 returns 3.
             // With usedIndices 1, that gap of 3 exceeds 2, so 4 is returned.
             if ((newIndex - nextId)>1 + usedIndices)
                return nextId + 1 + usedIndices;
             else
                nextId = newIndex;
        }

        // If no gap is large enough, or there are no zones, the result is one past the last index
        // plus the reserved count; an empty list gives 1 + usedIndices.
        return nextId+1+usedIndices;
    }// end of getNextAbstractZoneId

    boolean containsIfZoneMember (Zone zn, byte[] id, int format)
    {
        // Only members that belong to this zone are checked.
        ArrayList zMems = ZoneData.getZoneMembersOnly(zn, _zoneData.getZoneMembers());

        for (int k = 0; k<zMems.size(); k++)
        {
            ZoneMember mem = (ZoneMember)zMems.get(k);
            // skip members of other formats
            if (mem.getMemFormat()!=format)
               continue;

            // Ids are compared by byte content, not by reference.
            if ( SnmpString.equals(mem.getMemId(), id))
                return true;
        }

        return false;
    }

}// end of DmZoneAction class
