/*
 * MDS command handler whose zone members are created as IfIndexZoneMember objects. The constructor
 * passes the status interface ahead of the switch peer, which is the order the parent constructor
 * takes them in.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;

public class DmMdsCommandHandler extends MdsCommandHandler {

    public DmMdsCommandHandler(ZoneCapability cap, int vsan, VersionPeer sw, StatusIf statusIf) {
        super(cap, vsan, statusIf, sw);
    }

    public ZoneMember constructZoneMember(int vsanId, int index, int type, int parentId, int format, byte[] id,
            byte[] lunId, int ivrFaIndex, int ivrVsanIndex) {
        return new IfIndexZoneMember(_vsanId, index, type, parentId, format, id, lunId, ivrFaIndex, ivrVsanIndex);
    }
}
