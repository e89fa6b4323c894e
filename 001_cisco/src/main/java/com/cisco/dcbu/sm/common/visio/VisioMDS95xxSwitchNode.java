/*
 * A switch node subclass that only overrides the icon file name it reports.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioMDS95xxSwitchNode extends VisioMDSSwitchNode {

	public String getIconName() {
		return "vegas.gif";
	}
}
