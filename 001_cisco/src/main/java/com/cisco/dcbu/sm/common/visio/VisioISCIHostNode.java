package com.cisco.dcbu.sm.common.visio;

/**
 * Host node for iSCSI hosts
 */

public class VisioISCIHostNode extends VisioHostNode {
	
	/**
	 * Return the icon file name of the Node object
	 */
	public String getIconName()
	{
		// iSCSI variant of the host icon file name.
		return "16x16-end_station-iscsi.gif";
	}

	
}
