/*
 * Table model for license usage that replaces the raw application name in each loaded row with a
 * form produced for the row's switch.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmLicenseMgrUsageTableModel extends SmTableModel {

    final static int APP_NAME_COL = 0;

    public synchronized Object[] 
	addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
	Object[] row = super.addElement(vbl, node, index);

	SnmpPeer peer = (SnmpPeer)row[APP_NAME_COL];
	ClientController srvInst = ClientController.getInstance();
	//look up the switch for this peer
	Switch sw = srvInst.findFabricSwitchByIpAddress(peer.getAddress());
	SnmpVar appNameV = vbl.get(APP_NAME_COL).getVar();

	// Index 0 of the row holds the peer, while the name cell sits after the model offset; sw is
	// null when no fabric switch has the peer's address.
	row[APP_NAME_COL+_offset] = 
	    MibVariableFormat.clmLicensedAppName(appNameV, sw);
	return row;
    }
}
