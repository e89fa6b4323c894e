package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

/**
 * Every finding added through this class is reported as non-resolvable, whatever flag the caller
 * passes.
 */
class FabricCheckNonResolvableScalars extends FabricCheckScalars {
	public final void addData(SnmpPeer peer, boolean resolvable, 
		String type, String description, ResolveData data) {
		super.addData(peer, false, type, description, data);
	}
}
