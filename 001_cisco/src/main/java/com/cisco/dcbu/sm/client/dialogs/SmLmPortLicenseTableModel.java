/*
 * Restricts the table's working switches to those the client's fabric model reports as paradise
 * switches.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmLmPortLicenseTableModel extends SmTableModel {
	/**
	 * only handle paradise switches
	 */
	protected SnmpPeer[] getWrkingPeers(SnmpPeer[] peers) {
		SnmpPeer[] wrkPeers = super.getWrkingPeers(peers);
		ArrayList paradisePeers = new ArrayList();
		for (int i = 0; i < wrkPeers.length; i++) {
			Switch sw = ClientController.findFabricSwitchByIpAddress(wrkPeers[i]
					.getAddress());
			if (sw.isParadise()) {
				paradisePeers.add(wrkPeers[i]);
			}
		}
		// With no such switch the stored list becomes null while the caller still gets an empty
		// array.
		if (paradisePeers.size() == 0)
			_wrkingPeers = null;
		else
			_wrkingPeers = (SnmpPeer[]) paradisePeers
					.toArray(new SnmpPeer[paradisePeers.size()]);
		// Returns a new array, separate from the one stored in _wrkingPeers.
		return (SnmpPeer[]) paradisePeers
				.toArray(new SnmpPeer[paradisePeers.size()]);
	}
}
