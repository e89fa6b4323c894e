/*
 * Reports table findings as non-resolvable, except for extra rows when row add/remove data is
 * present.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

class FabricCheckNonResolvableTable extends FabricCheckTable {

	public final void addData(SnmpPeer peer, boolean resolvable,
			String type, String description, ResolveData data) {
		//resolve only if addition
		if (null != _rowAddRm && description.indexOf("Extra") != -1) {
			super.addData(peer, true, type, description, data);
		} else {
			super.addData(peer, false, type, description, data);
		}
	}
}
