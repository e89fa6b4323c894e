package com.cisco.dcbu.sm.common.visio;

/**
 * VisioDeviceNodeIntf is an interface for interchangeable device NodeIntf objects.
 */

public interface VisioDeviceNodeIntf extends VisioNodeIntf {
	
	/**
	 * Name of the icon used when drawing this node.
	 */
	public String getIconName();	
}
