package com.cisco.dcbu.sm.common.visio;

/**
 * Base class for general devices
 */

public class VisioDeviceNode extends VisioNode implements VisioDeviceNodeIntf {
	
	/**
	 * Return the icon file name of the Node object
	 */
	public String getIconName()
	{
		// Default icon name for devices; subclasses return their own file names.
		return "switch";
	}

	
}
