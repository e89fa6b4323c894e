/*
 * Zone data that creates IfIndexZoneMember members and returns zone member lists sorted. It only
 * provides a command handler for MDS peers.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.snmp.SnmpException;

import java.util.ArrayList;
import java.util.Collections;

public class DmZoneData extends ZoneData
{
    protected ZoneMember createNewZoneMember (int vsanId,
        int nextIndex,
        int parentType,
        int parentIndex,
        int format,
        byte[] id,
        byte[] lunId,
        int faId,
        int ivrVsanId)
    {
        return new IfIndexZoneMember(
            vsanId, nextIndex, parentType, parentIndex, format, id, lunId, faId, ivrVsanId);
    }// end of createNewZoneMember method

    public ArrayList getAsZoneMembers (Zone az)
    {
        ArrayList memberShip = super.getAsZoneMembers(az);

        // Null and empty lists are returned unsorted; the same list object is sorted in place and
        // returned.
        if (memberShip!=null && memberShip.size()>0)
            Collections.sort(memberShip);

        return memberShip;
    }// end of getAsZoneMembers method

     protected void creteCommandHandler (StatusIf statusIf) throws SnmpException
    {
        // Any peer that is not MDS gets no handler, and creation fails with an SnmpException
        // instead.
        if (verPeer.isMds())
            cmdHandler = new DmMdsCommandHandler(capability, vsanId, verPeer,  statusIf);
        else
            throw new SnmpException("No Command Handler available.");
    }// end of creteCommandHandler method

}// end of DmZoneData class
