/*
 * Switch node whose diagram icon is n5k.gif instead of switch.gif.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioN5KSwitchNode extends VisioSwitchNode {
	public VisioN5KSwitchNode() {
	}

	@Override
	public String getIconName() {
		return "n5k.gif";
	}
}
