/*
 * Switch node subclass that reports dc3.gif as its icon file name.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioEthSwitchNode extends VisioSwitchNode {
	
	public String getIconName() {
		return "dc3.gif";
	}


}
