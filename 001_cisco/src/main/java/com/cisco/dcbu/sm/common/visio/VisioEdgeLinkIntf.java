package com.cisco.dcbu.sm.common.visio;

/**
 * VisioEdgeLinkIntf is an interface for interchangeable generic link
 * objects rendered on the canvas.
 */

public interface VisioEdgeLinkIntf extends VisioLinkIntf {
	
	/**
	 * Port name of the link; null if never set.
	 */
	public String getIfIndexName();
	public void setIfIndexName(String ifIndexName);
		
}
