/*
 * Directed link between two layout nodes that reports its end points as integer icon centers.
 */
package com.cisco.dcbu.sm.common.topology.layout;

public class ILogLink implements ILogLinkIf {
	
	// Private Fields
	private ILogNodeIf sourceNode;
	private ILogNodeIf targetNode;
	
	public ILogNodeIf getSourceNode() {
		return sourceNode;
	}

	public void setSourceNode(ILogNodeIf node) {
		this.sourceNode = node;
	}

	/**
	 * Reads the node's current center on each call, truncating toward zero so 12.9 becomes 12; the
	 * source node must be set first.
	 */
	public int getSourceX() {
		return (int) sourceNode.getIconCenterX();
	}
	
	public int getSourceY() {
		return (int) sourceNode.getIconCenterY();
	}
	
	public ILogNodeIf getTargetNode() {
		return targetNode;
	}

	public void setTargetNode(ILogNodeIf node) {
		this.targetNode = node;
	}

	public int getTargetX() {
		return (int) targetNode.getIconCenterX();
	}
	
	public int getTargetY() {
		return (int) targetNode.getIconCenterY();
	}

} /* End of Class ILogLink */
