/*
 * Turns a satellite Ethernet port index into an ifIndex. It builds the name "prefix +
 * satId/slot/port" from index[0] and index[1] and resolves it through the root.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class SatEthPort extends OregonEthPort {
	@Override
	public int[] getStatusIndex(int[] index) {
		int[] ifIndex = new int[1];
		IfIndexIf ifIndexIf = Discover.getRoot();
		// get slot number
		int slotNum = FRUConstants.getComponentOffset(index[0]) - 21;
		int satSwitchId = FRUConstants.getSatelliteSwitchId(index[0]);
		ifIndex[0] = ifIndexIf.nameToIfIndex(ifIndexIf
				.ifTypeToifName(31)
				+ satSwitchId + "/" + slotNum + "/" + index[1]);
		return ifIndex;
	}
}
