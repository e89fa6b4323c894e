/*
 * MDS command handler whose constructZoneMember builds IfIndexZoneMember objects, the same member
 * type that DmZoneData creates.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;

public class DmMdsCommandHandler extends MdsCommandHandler
{

    public DmMdsCommandHandler (ZoneCapability cap, int vsan, VersionPeer sw, StatusIf statusIf)
    {
        // The base constructor takes the status sink before the peer, the reverse of this
        // constructor's parameter order.
        super(cap, vsan, statusIf, sw);
    }// end of constructor

    protected ZoneMember constructZoneMember (int vsanId,
        int index,
        int type,
        int parentId,
        int format,
        byte[] id,
        byte[] lunId,
        int ivrFaIndex,
        int ivrVsanIndex)
    {
        return new IfIndexZoneMember(
            _vsanId, index, type, parentId, format, id, lunId, ivrFaIndex, ivrVsanIndex);
    }

}// end of DmMdsCommandHandler class
