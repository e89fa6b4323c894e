package com.cisco.dcbu.sm.common.topology.layout;

import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * Link contract interface for the shortest path link
 */
public interface ShortestPathLinkIf {
	
	/**
	 * Gets the speed of the link
	 * @return
	 */
	public long getSpeed();
	
	/**
	 * Gets the pk of the link
	 * @return
	 */
	public PKIf getPK();
	
	/**
	 * Gets the pk of the switch1
	 * @return
	 */
	public PKIf getSwitch1PK();

	/**
	 * Gets the pk of the switch2
	 * @return
	 */
	public PKIf getSwitch2PK();
	
}
