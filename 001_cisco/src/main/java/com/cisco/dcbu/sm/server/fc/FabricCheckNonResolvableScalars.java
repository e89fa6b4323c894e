/*
 * Reports every scalar discrepancy as not resolvable by forcing the flag false before delegating.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

class FabricCheckNonResolvableScalars extends FabricCheckScalars {
	public final void addData(SnmpPeer peer, boolean resolvable, String type, String description, ResolveData data) {
		super.addData(peer,false,type, description, data);
	}
}
