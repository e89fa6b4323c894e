/*
 * Keeps only the filters whose peer resolves to a fabric switch that reports isMDS() false, and
 * passes them to the inherited getTableVars overload with a false flag. No constructor is
 * declared, so the inherited no-argument one leaves _ifType at 0.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmFcInterface3rdPartyTableModel extends SmFcInterfaceTableModel {

	public Array getTableVars(SmFilter[] invoker) throws SnmpException {
		// Keep only the non-MDS (3rd party) switches
		ArrayList nonmdsList = new ArrayList();
		for (int i = 0; i < invoker.length; i++) {
			SnmpPeer peer = invoker[i].getSnmpPeer();
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer
					.getAddress());
			if (!sw.isMDS()) {
				nonmdsList.add(invoker[i]);
			}
		}

		// The input order is kept; if every switch reports isMDS(), an empty array is passed on.
		invoker = (SmFilter[]) nonmdsList.toArray(new SmFilter[nonmdsList
				.size()]);

		return super.getTableVars(invoker, false);

	}
}
