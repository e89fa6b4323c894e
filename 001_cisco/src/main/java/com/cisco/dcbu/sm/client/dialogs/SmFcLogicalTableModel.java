package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/*
 *      Table model for displaying the Cisco logical FC interface data
 */
public class SmFcLogicalTableModel extends SmFcInterfaceTableModel {

	public SmFcLogicalTableModel() {
		super(2);
	}

	// skip type 4 interfaces whose last column holds ifType 117
	protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind firstVb,
			int[] index, VarBindList vbl, int reqId) {

		int ifIndex = index[0];

		if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.PCHANNEL_TYPE) {
			// The ifType comes from the last varbind of the row, so that column must stay last.
			int ifType = vbl.intValue(vbl.size() - 1);
			if (ifType == 117) {
				return true;
			}

		}

		return super.isSkip(peer, req, firstVb, index, vbl, reqId);
	}
}
