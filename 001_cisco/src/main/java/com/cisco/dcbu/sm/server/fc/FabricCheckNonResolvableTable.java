package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

/**
 * Table discrepancy check whose discrepancies are reported as not resolvable,
 * except extra rows when rows may be added or removed.
 */
class FabricCheckNonResolvableTable extends FabricCheckTable {
	public final void addData(SnmpPeer peer, boolean resolvable, String type, String description, ResolveData data) {
		// A discrepancy is resolvable only when rows may be added or removed and its description
		// contains "Extra", matched case-sensitively.
		if (null != _rowAddRm && description.indexOf("Extra") != -1) 
			super.addData(peer,true,type, description, data);
		else 
			super.addData(peer,false,type, description, data);
	}
}
