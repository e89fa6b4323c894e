/*
 * A host node subclass that only overrides the icon file name it reports.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioMainFrameNode extends VisioHostNode {

	public String getIconName() {
		return "MainFrame.gif";
	}
	
}
