package com.cisco.dcbu.sm.common.topology.layout;

import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * Node contract interface for the Shortest path node
 */
public interface ShortestPathNodeIf {
	
	/**
	 * Gets the pk of the node
	 * @return
	 */
	public PKIf getPK();

}
