/*
 * Host node subclass that reports FiconCUP.gif as its icon file name.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioFiconCUPNode extends VisioHostNode {
	
	public String getIconName()
	{
		return "FiconCUP.gif";
	}

}
