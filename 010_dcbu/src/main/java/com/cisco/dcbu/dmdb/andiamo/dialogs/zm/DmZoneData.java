/*
 * ZoneData variant for this wizard. It builds each new zone member as an IfIndexZoneMember,
 * returns a zone's members sorted, and creates a command handler only for peers whose isMds() is
 * true.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneData;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.snmp.SnmpException;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("unchecked")
public class DmZoneData extends ZoneData
{
	protected ZoneMember createNewZoneMember(int vsanId, int nextIndex,
			int parentType, int parentIndex, int format, byte[] id,
			byte[] lunId, int faId, int ivrVsanId)
	{
		return new IfIndexZoneMember (vsanId, nextIndex,
				parentType, parentIndex, format, id, lunId, faId, ivrVsanId);
	}

	
	/*
	 *  (non-Javadoc)
	 * @see com.cisco.dcbu.lib.mds.zm.ZoneData#getAsZoneMembers(com.cisco.dcbu.lib.mds.zm.Zone)
	 */
	
	public ArrayList getAsZoneMembers(Zone az) {
		ArrayList memberShip = super.getAsZoneMembers(az);
		
		//Sort Zone members
		if(memberShip!=null && memberShip.size()>0){
			// Sorts the superclass list in place by the members' natural ordering; a null or empty
			// list is returned unchanged.
			Collections.sort(memberShip);
		}
		return memberShip;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.cisco.dcbu.lib.mds.zm.ZoneData#creteCommandHandler(com.cisco.dcbu.lib.mds.zm.StatusIf)
	 */
	protected void creteCommandHandler(StatusIf statusIf) throws SnmpException {
		if(verPeer.isMds()){
			cmdHandler = new DmMdsCommandHandler(capability, vsanId, verPeer, statusIf);
		} else {
			// For any other peer no handler is set, and the caller receives this SnmpException.
			throw new SnmpException("No Command Handler available.");
		}
	}
}
