/*
 * A switch node subclass whose only change is the icon file name it reports.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioMDSSwitchNode extends VisioSwitchNode {

	public String getIconName() {
		return "mds9200.gif";
	}
}
