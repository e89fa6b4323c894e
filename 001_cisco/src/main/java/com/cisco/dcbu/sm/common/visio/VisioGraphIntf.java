/*
 * Contract for a diagram graph: adding nodes and links, listing them, finding the links or the
 * dummy link between two nodes, bounds, title, and whether several links between one pair are
 * collapsed.
 */
package com.cisco.dcbu.sm.common.visio;

import java.util.ArrayList;

/**
 * VisioGraphIntf is an interface for interchangeable Graph
 * objects rendered on the canvas.
 */

public interface VisioGraphIntf {

	public VisioLinkIntf getDummyEdge(VisioLinkIntf link);
	public boolean isGridEnabled();
	public ArrayList getLinks(VisioNodeIntf start, VisioNodeIntf end);
	public double getWidth();
	public double getHeight();
	public ArrayList getSelectedNodes();
	public ArrayList getSelectedEdges(ArrayList nodes);
	public ArrayList getNodes();
	public ArrayList getEdges();
	public VisioNodeIntf addNode(VisioNodeIntf node);
	public VisioLinkIntf addLink(VisioLinkIntf link);
	public void setTitle(String title);
	public String getTitle();
	public void compactBounds();
	public ArrayList edges();
	public void setCenter(double iconCenterX, double iconCenterY);
	public ArrayList nodes();
	public ArrayList graphs();
	public boolean isVisible();
	public boolean isExpanded();
	public void setUserObject(Object userObject);
	/**
	 * In VisioGraph, true keeps each link between one pair separately visible, and false lets a
	 * dummy link stand in for them.
	 */
	public void setExpandeMultipleLinks(boolean expandMultiLinks);
	
}
