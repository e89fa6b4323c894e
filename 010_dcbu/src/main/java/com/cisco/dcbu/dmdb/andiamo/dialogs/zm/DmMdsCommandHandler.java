package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;

/**
 * Custom command handler for andiamo which requires IfIndex of HBA ports .
 */
public class DmMdsCommandHandler extends MdsCommandHandler
{

	/**
	 * @param cap
	 * @param vsan
	 * @param sw
	 * @param statusIf
	 */
	public DmMdsCommandHandler(ZoneCapability cap, int vsan, VersionPeer sw,
			StatusIf statusIf)
	{
		// The superclass takes statusIf before the peer, which is the reverse of this
		// constructor's order.
		super(cap, vsan, statusIf, sw);
	
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.lib.mds.zm.MdsCommandHandler#constructZoneMember(int,
	 * int, int, int, int, byte[], byte[], int, int, int)
	 */
	public ZoneMember constructZoneMember(int vsanId, int index, int type,
			int parentId, int format, byte[] id, byte[] lunId, int ivrFaIndex,
			int ivrVsanIndex, int devType)
	{
		// Builds an IfIndexZoneMember. devType is not passed on.
		return new IfIndexZoneMember(_vsanId, index, type, parentId, format, id,
				lunId, ivrFaIndex, ivrVsanIndex);
	}

}
