/*
 * Compares NTP peer tables, pairing rows by the peer address in their first column and building
 * row text and mismatch messages from that address. Discrepancies go through the non-resolvable
 * table base, so only extra rows can be resolvable.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.util.Array;

class FabricCheckNtp extends FabricCheckNonResolvableTable {
	
	MibNode _ntpPeerNode;
	
	FabricCheckNtp() {
		_ntpPeerNode = MibNode.get("cntpPeersPeerAddress");
	}
	
	/**
	 * Returns the position in target of the row with the same peer address, or -1 when the source
	 * row's first column is not cntpPeersPeerAddress or no target row matches.
	 */
	protected int findRow(SnmpRow sRow, Array target) {
		if (MibNode.lookupOid(sRow._vars[0].getOid().getValue()) == _ntpPeerNode) {
			SnmpIpAddress sAddress = (SnmpIpAddress)sRow._vars[0].getVar();

			for(int i = 0; i < target.size(); i++) {
				SnmpRow tRow = (SnmpRow)target.elementAt(i);
				if ((MibNode.lookupOid(tRow._vars[0].getOid().getValue()) == _ntpPeerNode) && 
                        sAddress.compareTo(tRow._vars[0].getVar()) == 0) return i;
			}
		} 
		return -1; 
	}

	void appendSnmpRow(StringBuffer buffer, SnmpRow sRow) {
		buffer.append(sRow._vars[0].getVar());
	}

	String buildMismatchmessage(SnmpRow row, int index) {
		return "Mismatch " + row._vars[0].getVar().toString() + " " + getVarName(row._vars[index], _enums[index]);
	}
}
