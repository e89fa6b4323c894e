package com.cisco.dcbu.sm.common.visio;

/**
 * Base class for nodes of type host (i.e., hosts)
 */

public class VisioHostNode extends VisioDeviceNode {
	
	/**
	 * Return the icon file name of the Node object
	 */
	public String getIconName()
	{
		// Host default icon; subclasses such as the iSCSI host override it.
		return "16x16-end_station.gif";
	}

}
