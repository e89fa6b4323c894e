package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * Used by the shortest path algorithm.
 */
public interface ShortestPathNodeIf {
	/**
	 * Key that matches link endpoints to nodes; it is stored in a HashMap.
	 */
	PKIf getPK();
}
