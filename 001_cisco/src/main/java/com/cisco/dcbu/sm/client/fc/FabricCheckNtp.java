/*
 * Compares NTP peer tables, matching rows by peer address and reporting every difference as
 * non-resolvable.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.util.Array;

class FabricCheckNtp extends FabricCheckNonResolvableTable {
	MibNode _ntpPeerNode = MibNode.get("cntpPeersPeerAddress");

	/**
	 * A row matches only if its first column is cntpPeersPeerAddress and the addresses compare
	 * equal. It returns that target index, or -1.
	 */
	protected int findRow(SnmpRow sRow, Array target) {
		if(MibNode.lookupOid(sRow._vars[0].getOid().getValue()) == _ntpPeerNode) {
			SnmpIpAddress sAddress = (SnmpIpAddress)sRow._vars[0].getVar();
			for(int i = 0;i < target.size();i++) {
				SnmpRow tRow = (SnmpRow)target.elementAt(i);
				if(MibNode.lookupOid(tRow._vars[0].getOid().getValue()) == _ntpPeerNode &&
						sAddress.compareTo(tRow._vars[0].getVar()) == 0) {
					return i;
				}
			}
		}
		return -1;
	}

	void appendSnmpRow(StringBuffer buffer, SnmpRow sRow) {
		// A row is shown by its peer address alone.
		buffer.append(sRow._vars[0].getVar());
	}

	String buildMismatchmessage(SnmpRow row, int index) {
		// The message names the row's address and then the differing column's value, rendered with
		// that column's enums.
		return "Mismatch " + row._vars[0].getVar().toString() + " " +
				getVarName(row._vars[index], _enums[index]);
	}
}
