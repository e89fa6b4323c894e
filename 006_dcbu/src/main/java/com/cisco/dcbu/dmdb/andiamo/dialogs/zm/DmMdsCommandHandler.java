/*
 * A command handler that builds its zone members as IfIndexZoneMember objects so they carry an
 * interface index. The constructor passes status before host, which is the order the superclass
 * takes.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.MdsCommandHandler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneCapability;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;

public class DmMdsCommandHandler extends MdsCommandHandler {

	public DmMdsCommandHandler(ZoneCapability capability, int vsanId,
			VersionPeer host, StatusIf status) {
		super(capability, vsanId, status, host);
	}

	/**
	 * Uses the handler's own _vsanId rather than the vsanId argument, and does not pass devType
	 * on.
	 */
	public ZoneMember constructZoneMember(int vsanId, int index, int type,
			int parentId, int format, byte[] id, byte[] lunId, int ivrFaIndex,
			int ivrVsanIndex, int devType) {
		return new IfIndexZoneMember(_vsanId, index, type, parentId, format, id, lunId,
				ivrFaIndex, ivrVsanIndex);
	}
}
