/*
 * Edge link that sets the dot-dot-dash line style when it is constructed.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioFCoEEdgeLink extends VisioEdgeLink {
	
	public VisioFCoEEdgeLink() {
		this.setDotDotDashed(true);
	}
	
}
