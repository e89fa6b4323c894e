/*
 * Feature-control table model that accepts a node only when the fabric switch found at its address
 * reports true from isN5K.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmFeatureControlFCoETableModel extends SmFeatureControlTableModel {

	private static final long serialVersionUID = -4888460997616913214L;
	
	/* constructor for top level feature control
	 */
	public SmFeatureControlFCoETableModel (int[][] ownerIndices) {
		super (ownerIndices);
	}
	
	// overrides parent class 
	protected boolean isModelTypeSupported(SnmpPeer node){
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
		// The peer is matched to its fabric switch by IP address, and that switch's isN5K check is
		// the only test.
		return sw.isN5K();
	}
}
