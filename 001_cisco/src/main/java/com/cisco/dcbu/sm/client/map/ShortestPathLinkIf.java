package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * Used by shortest path algorithm.
 */
public interface ShortestPathLinkIf {
	/**
	 * Divided by 1,000,000,000 to derive the path weight; zero gets weight 100.
	 */
	long   getSpeed();     
	PKIf   getPK();   
	/**
	 * Must equal the PK of a node passed in, since links are matched to nodes by PK.
	 */
	PKIf   getSwitch1PK(); 
	PKIf   getSwitch2PK(); 
}
