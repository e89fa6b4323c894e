/*
 * Command handler that builds SmZoneMember objects tied to a client Vsan. A null Vsan maps to id
 * -1, both in the parent handler and in each member built.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmMdsCommandHandler extends MdsCommandHandler
{
    private Vsan _vsan;

    protected SmMdsCommandHandler(ZoneCapability zCap, Vsan vsan, VersionPeer swV, StatusIf statusIf)
    {
        super(zCap, vsan!=null?(int)vsan.getId():-1,  statusIf, swV);
        _vsan = vsan;
    }


   public ZoneMember constructZoneMember(int vsanId, int index, int type, int parentId, int format, byte[] id, byte[] lunId, int ivrFaIndex, int ivrVsanIndex)
    {
        return constructZoneMember(vsanId, index, type, parentId, format, id, lunId, ivrFaIndex, ivrVsanIndex, -1);
    }

    /**
     * The vsanId argument is not used; the id comes from the Vsan held by this handler, and the
     * shorter overload passes devType -1.
     */
    public ZoneMember constructZoneMember(int vsanId, int index, int type, int parentId, int format, byte[] id, byte[] lunId, int ivrFaIndex, int ivrVsanIndex, int devType)
    {
        return new SmZoneMember(_vsan, _vsan==null? -1 : (int)_vsan.getId(), index, type, parentId, format, id, lunId, ivrFaIndex, ivrVsanIndex, devType);
    }
}
