/*
 * A node subclass that reports the icon name "loop" and hides its label while expanded, otherwise
 * using the parent's rule.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioLoopNode extends VisioNode implements VisioLoopNodeIntf {

	public String getIconName() {
		return "loop";
	}
	
	public boolean isNodeLabelDisplayed() {
		if (!isExpanded()) {
			return super.isNodeLabelDisplayed();
		}
		return false;
	}

	public boolean isVisible() {
		return isVisible;
	}
	
}
