/*
 * A switch node subclass that returns the same icon file name as its parent.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioMDS9216SwitchNode extends VisioMDSSwitchNode {

	public String getIconName() {
		return "mds9200.gif";
	}
}
