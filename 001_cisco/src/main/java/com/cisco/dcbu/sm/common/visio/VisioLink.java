/*
 * Data holder for one link: its two endpoint nodes, visibility, line-style flags, a dummy-link
 * marker, a model object and the user object the layout server sets to its LxLink.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioLink implements VisioLinkIntf {

	boolean isVisible = true;
	boolean isDashed = false;
	boolean isDotted = false;
	boolean isDotDashed = false;
	boolean isDotDotDashed = false;
	boolean isDimmed = false;
	boolean hasDummyLink = false;
	boolean isDummyLink = false;
	Object model = null;

	/**
	 * These endpoints are also returned as source and target, and the layout reads their user
	 * objects.
	 */
	VisioNodeIntf fromNode = null;
	VisioNodeIntf toNode = null;

	Object userObject = null;

	public VisioNodeIntf getFromNode() {
		return fromNode;
	}
	
	public VisioNodeIntf getToNode() {
		return toNode;
	}

	public boolean hasDummyLink() {
		return hasDummyLink;
	}
	
	public boolean isVisible() {
		return isVisible;
	}

	public boolean isDummyLink() {
		return isDummyLink;
	}

	/**
	 * No setter exists here, so the value stays false unless set from within the package.
	 */
	public boolean isDimmed() {

		return isDimmed;
	}

	public Object getModel() {
		return model;
	}
	
	public void setModel( Object model ) {
		this.model = model;
	}

	public void setFromNode( VisioNodeIntf fromNode ) {
		this.fromNode = fromNode;
	}

	public void setToNode( VisioNodeIntf toNode ) {
		this.toNode = toNode;
	}

	public void setVisible( boolean isVisible ) {
		this.isVisible = isVisible;
	}

	/**
	 * Both setters write both flags, so hasDummyLink and isDummyLink always agree for this class.
	 */
	public void setHasDummyLink( boolean hasDummyLink ) {
		this.hasDummyLink = hasDummyLink;
		this.isDummyLink = hasDummyLink;
	}

	public void setIsDummyLink( boolean isDummyLink ) {
		this.isDummyLink = isDummyLink;
		this.hasDummyLink = isDummyLink;
	}


	/**
	 * Calls getName on both endpoints, so both must be set first.
	 */
	public String toString() {
		return new StringBuffer().append( " from="+fromNode.getName() + " to=" + toNode.getName() ).toString();
	}

	public VisioNodeIntf getSourceNode() {
		return getFromNode();
	}

	public VisioNodeIntf getTargetNode() {
		return getToNode();
	}

	public void setUserObject( Object userObject ) {
		this.userObject = userObject;
	}

	public boolean isDashed() {
		return this.isDashed;
	}

	public void setDashed( boolean isDashed ) {
		this.isDashed = isDashed;
	}

	public boolean isDotted() {
		return isDotted;
	}
	public void setDotteded( boolean isDotted ) {
		this.isDotted = isDotted;
	}
	public boolean isDotDashed() {
		return isDotDashed;
	}
	
	public void setDotDashed( boolean isDotDashed ) {
		this.isDotDashed = isDotDashed;
	}
	
	public boolean isDotDotDashed() {
		return isDotDotDashed;
	}
	
	public void setDotDotDashed( boolean isDotDotDashed ) {
		this.isDotDotDashed = isDotDotDashed;
	}
	
}
