package com.cisco.dcbu.sm.common.visio;

/**
 * Node representing a fabric
 */

public class VisioFrabricNode extends VisioNode implements VisioFabricNodeIntf {
	
	/**
	 * Return the icon file name of the Node object
	 */
	public String getIconName()
	{
		// Fabrics are drawn with a cloud icon instead of the device default.
		return "cloud";
	}
	
}
