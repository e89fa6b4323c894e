/*
 * Switch node whose diagram icon is dc3.gif instead of switch.gif.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioN7KSwitchNode extends VisioSwitchNode {
	public VisioN7KSwitchNode() {
	}

	@Override
	public String getIconName() {
		return "dc3.gif";
	}
}
