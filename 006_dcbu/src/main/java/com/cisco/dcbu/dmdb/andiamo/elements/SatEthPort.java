/*
 * Converts a host port's index pair into one ifIndex by building an interface name from the
 * satellite switch id, slot and port, then resolving that name through the discovery root.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * Module host ports.
 *
 */

public class SatEthPort extends EthernetPort {

	@Override
	public int[] getStatusIndex(int index[]) {
		int[] ifIndex = new int[1];

   		IfIndexIf root = Discover.getRoot();
   		// A component offset of 22 gives slot 1.
   		int slotNum = FRUConstants.getComponentOffset(index[0]) - 21;
		int satSwitchId = FRUConstants.getSatelliteSwitchId(index[0]);
		ifIndex[0] = root.nameToIfIndex(root.ifTypeToifName(31) + satSwitchId + "/" + slotNum + "/" + index[1]);

		return ifIndex;
	}
}
