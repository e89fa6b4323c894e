package com.cisco.dcbu.sm.server.discovery;

/**
 * Callback interface called with CDP info to create topology.
 */

public interface CdpHandler {
	
	/**
	 * Called for a discovered device
	 */
	public void      addEntry(CdpCacheEntry entry);

	/**
	 * Called to form an edge (link) from e1 to e2
	 */
	public void      addEdge(CdpCacheEntry e1, CdpCacheEntry e2);   
	
	/**
	 * No description is given for this method.
	 */
	public boolean isMultiSeed();
}
