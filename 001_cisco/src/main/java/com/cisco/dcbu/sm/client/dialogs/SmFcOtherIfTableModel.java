/*
 * FC interface model that drops SME-type rows and limits editing of two columns, whose numbers are
 * relative to _offset.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmFcOtherIfTableModel extends SmFcInterfaceTableModel {

	final static int RXDATAFIELDSIZE_MIB = 4;
	final static int AUTO_MODE_COL = 1;

	public SmFcOtherIfTableModel(int ifType) {
		super(ifType);
	}

	// skip interfaces of ifIndex type 18
	protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb,
			int[] index, VarBindList vbl, int reqId) {
		// Replaces the inherited skip rule entirely, so no other rows are dropped.
		return IfIndexUtil.getType(index[0]) == IfIndexUtil.SME_TYPE;
	}

	// RXDATAFIELDSIZE only editable for MDS
	public boolean isCellActive(int row, int col) {

		// The ifIndex is the first element of the OID held in column 1.
		int ifIndex = ((SnmpOID) getValueAt(row, 1)).getValue()[0];
		if (col == RXDATAFIELDSIZE_MIB + _offset) {
			SnmpPeer peer = (SnmpPeer) getValueAt(row, 0);
			ClientController.getInstance();
			Switch sw = ClientController.findFabricSwitchByIpAddress(peer
					.getAddress());
			// Besides the MDS rule, iSCSI rows stay read-only.
			if (!sw.isMDS())
				return false;
			else return IfIndexUtil.getType(ifIndex) != IfIndexUtil.ISCSI_TYPE;

		} else if (col == AUTO_MODE_COL + _offset) {
			ClientController.getInstance();
				Switch sw = ClientController
						.findFabricSwitchByIpAddress(getRowPeer(row)
								.getAddress());
				// Auto mode is editable only for non-port-channel rows on switches at version
				// "2.0(0)" or later; all other columns use the base rule.
				return IfIndexUtil.getType(ifIndex) != IfIndexUtil.PCHANNEL_TYPE
						&& sw.isVersionGreaterThanEqual("2.0(0)");
		}
		return super.isCellActive(row, col);
	}

}
