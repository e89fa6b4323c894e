/*
 * Wraps a single key, which ShortestPathAlgorithm uses to match links to this node.
 */
package com.cisco.dcbu.sm.common.topology.layout;

import com.cisco.dcbu.sm.common.type.PKIf;

public class ShortestPathNode implements ShortestPathNodeIf {

	protected PKIf pk = null;
	
	public ShortestPathNode(PKIf pk) {
		this.pk = pk;
	}
	
	@Override
	public PKIf getPK() {
		return pk;
	}
	
}
