package com.cisco.dcbu.sm.common.visio;

/**
 * VisioEdgeLink is the base class for a generic link object rendered on the canvas.
 */

public class VisioEdgeLink extends VisioLink implements VisioEdgeLinkIntf {
	
	/**
	 * Port name; null until setIfIndexName is called.
	 */
	String ifIndexName = null;

	public VisioEdgeLink() {
	}
	
	/**
	 * Return the ifIndex name(port name) of the link object
	 */
	public String getIfIndexName()
	{
		return ifIndexName;
	}
	
	/**
	 * Set the ifIndex name(port name) of the link object
	 */
	public void setIfIndexName(String ifIndexName)
	{
		this.ifIndexName = ifIndexName;
	}
	
	/**
	 * Return a description of this link
	 */ 
	public String toString() {
		// The prefix tells edge links apart from other link types in log output.
		return "VisioEdgeLink " + super.toString();
	}		
	
}
