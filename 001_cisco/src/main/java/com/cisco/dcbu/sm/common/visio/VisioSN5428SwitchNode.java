/*
 * Switch node whose diagram icon is 5428.gif instead of switch.gif.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioSN5428SwitchNode extends VisioSwitchNode 
{
	public VisioSN5428SwitchNode() {
	}

	@Override
	public String getIconName() {
		return "5428.gif";
	}
}
