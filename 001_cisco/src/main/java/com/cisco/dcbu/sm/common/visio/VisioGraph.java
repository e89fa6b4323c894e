/*
 * Collects the nodes and links of a diagram and groups links by the pair of nodes they connect, in
 * either direction. Each pair is keyed by the two nodes' hashCode values joined with "|", and
 * lookups try both orders. When a second distinct link joins a pair, insert creates one dummy
 * VisioLink for that pair and adds it to the link list. It then picks which of the dummy and the
 * real links are visible from the collapse setting and the nodes' expanded flags, so
 * setExpandeMultipleLinks affects only links added after it is called. Width and height start at
 * 800 by 600 and only grow, up to the largest node icon centre.
 */
package com.cisco.dcbu.sm.common.visio;

import java.util.ArrayList;
import java.util.HashMap;

public class VisioGraph implements VisioGraphIntf {
	
	/**
	 * True means links between one pair are shown as a single dummy link. setExpandeMultipleLinks
	 * stores the inverse of its argument here.
	 */
	private boolean _multiEdgeCollapsed = false;

	public VisioGraph() {
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getTitle()
	{
		return title;
	}

	@Override
	public VisioLinkIntf getDummyEdge(VisioLinkIntf link) {
		return getDummyEdge(link.getFromNode(), link.getToNode());
	}
	public VisioLinkIntf getDummyEdge(VisioNodeIntf node1, VisioNodeIntf node2) {
		// Returns null if either node is null, or if the pair has had fewer than two distinct
		// links so far.
		if (node1 != null && node2!=null) {
			VisioLinkIntf dummyLink = null;
			// Example: nodes whose hashes are 17 and 42 give the key "17|42". Nodes with equal
			// hashCode values therefore share one group.
			dummyLink = (VisioLinkIntf) _dummyEdgesByNode.get("" + node1.hashCode() + SEPARATOR_STRING + node2.hashCode());
			if (dummyLink == null) {
				dummyLink = (VisioLinkIntf) _dummyEdgesByNode.get("" + node2.hashCode() + SEPARATOR_STRING + node1.hashCode());
			}
			return dummyLink;
		} else {
			return null;
		}
	}

	@Override
	public boolean isGridEnabled() {
		return true;
	}

	
	@Override
	public ArrayList getLinks(VisioNodeIntf n1, VisioNodeIntf n2) {
		// Both nodes must be non-null. The result is null when no link joins them, and it is the
		// stored list itself, not a copy.
		ArrayList eList = (ArrayList) _edgesByNode.get("" + n1.hashCode() + SEPARATOR_STRING + n2.hashCode());
		if (eList == null) {
			eList = (ArrayList) _edgesByNode.get("" + n2.hashCode() + SEPARATOR_STRING + n1.hashCode());			
		} 
		return eList;
	}
	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public double getHeight() {
		return height;
	}

	@Override
	public ArrayList getSelectedNodes() {
		return getNodes();
	}

	@Override
	public ArrayList getSelectedEdges(ArrayList list) {
		// The argument is ignored. The result includes the dummy links that insert added.
		return getEdges();
	}

	@Override
	public ArrayList getNodes() {
		// The clone is shallow: a caller can change the returned list without affecting the graph,
		// but the node objects are shared.
		return (ArrayList) nodes.clone();
	}

	@Override
	public ArrayList getEdges() {
		return (ArrayList) links.clone();
	}

	public VisioNodeIntf addNode(VisioNodeIntf node) {
		if (node != null) {
			nodes.add(node);
			// Example: with the default width 800, a node centred at x=1200 widens the graph to
			// 1200, while one at x=300 leaves it at 800.
			if (node.getIconCenterX() > width) {
				width = node.getIconCenterX();
			}
			if (node.getIconCenterY() > height) {
				height = node.getIconCenterY();
			}
		}
		return node;
	}

	public VisioLinkIntf addLink(VisioLinkIntf link) {
		if (link != null) {
			// The link goes into the link list even when it lacks an endpoint; insert only skips
			// grouping it.
			links.add(link);
			insert(link);
		}
		return link;
	}
	
	public VisioLinkIntf insert(VisioLinkIntf edge) {
		VisioNodeIntf n1 = edge.getFromNode();
		VisioNodeIntf n2 = edge.getToNode();
		
		if (n1 != null && n2 != null) {
			ArrayList eList = (ArrayList) _edgesByNode.get("" + n1.hashCode() + SEPARATOR_STRING + n2.hashCode());
			VisioLinkIntf dLink = null;
			// check reverse
			if (eList == null) {
				eList = (ArrayList) _edgesByNode.get("" + n2.hashCode() + SEPARATOR_STRING + n1.hashCode());
			}
			if (eList != null) {
				dLink = getDummyEdge(n1, n2);
			}
			if (eList == null) {
				// we have 0 collapsed edge
				eList = new ArrayList();
				eList.add(edge);
				// The key uses the from and to order of the first link of the pair. Later links in
				// either direction find it through the reverse lookup.
				_edgesByNode.put("" + n1.hashCode() + SEPARATOR_STRING + n2.hashCode(), eList);
			} else {
				// Adding an equal link again changes nothing.
				if (eList.contains(edge)) {
				} else {
					// This is the second distinct link of the pair. The new dummy takes this
					// link's from and to nodes and is also appended to the link list.
					if (eList.size() == 1 && dLink == null) {
						// we have 1 collapsed edge
						// collapsed edges 2nd member, will create the parent/ dummy link
						dLink = new VisioLink();
						dLink.setFromNode(n1);
						dLink.setToNode(n2);
						dLink.setIsDummyLink(true);
						links.add(dLink);
						_dummyEdgesByNode.put("" + n1.hashCode() + SEPARATOR_STRING + n2.hashCode(), dLink);
						
						((VisioLinkIntf) eList.get(0)).setHasDummyLink(true);
						
						// The pair collapses only if both nodes are still unexpanded. Otherwise
						// the dummy is hidden and both nodes are marked expanded, so later links
						// of the pair stay visible.
						if(_multiEdgeCollapsed && !n1.isLinksExpanded() && !n2.isLinksExpanded()){
							dLink.setVisible(true);
							((VisioLinkIntf) eList.get(0)).setVisible(false);
						}else{
							dLink.setVisible(false);
							//mark both n1 and n2, that the links have been expanded
							n1.setLinksExpanded(true);
							n2.setLinksExpanded(true);
						}
					}
					
					// add edge to the collapsed edges collection
					eList.add(edge);
					
					// post processing
					// if a dummy link exists for this node pair
					if (dLink != null) {
						// Trace: with collapsing on and fresh nodes A and B, the first A-B link is
						// visible. The second creates a visible dummy and hides the first and
						// itself, and a third link is hidden too. With collapsing off, the dummy
						// is hidden and all three links are visible.
						edge.setHasDummyLink(true);
						//If links need to be collpased && if the from node and the to node has not been expanded
						if(_multiEdgeCollapsed && !n1.isLinksExpanded() && !n2.isLinksExpanded()){
							edge.setVisible(false);
							dLink.setVisible(true);
							
							edge.getFromNode().setLinksExpanded(false);
							edge.getToNode().setLinksExpanded(false);
							
						} else {						
							//mark both n1 and n2, that the links have been expanded
							edge.getFromNode().setLinksExpanded(true);
							edge.getToNode().setLinksExpanded(true);
							
							dLink.setVisible(false);
							edge.setVisible(true);						
						}				
					}	
				}
			}
			return edge;
		} else {
			return edge;
		}
	}

	@Override
	public void compactBounds() {
		// Uses the same growth rule as addNode and never lowers width or height. Every node must
		// be a VisioNode, or the cast fails.
		VisioNode node = null;
		for (int i=0; i<nodes.size(); i++) {
			node = (VisioNode) nodes.get(i);
			if (node.getIconCenterX() > width) {
				width = node.getIconCenterX();
			}
			if (node.getIconCenterY() > height) {
				height = node.getIconCenterY();
			}
		}
	}

	@Override
	public ArrayList edges() {
		return getEdges();
	}

	@Override
	public void setCenter(double iconCenterX, double iconCenterY) {
		// The casts truncate: 10.9 is stored as 10.
		this.iconCenterX = (int)iconCenterX;
		this.iconCenterY = (int)iconCenterY;		
	}

	@Override
	public ArrayList nodes() {
		return getNodes();
	}

	@Override
	public ArrayList graphs() {
		// This graph has no subgraphs and returns null rather than an empty list.
		return null;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isExpanded() {
		return true;
	}

	@Override
	public void setUserObject(Object userObject) {
		this.userObject = userObject;
	}
	
	public void setExpandeMultipleLinks(boolean expandMultiLinks){
		this._multiEdgeCollapsed = !expandMultiLinks;
	}

	ArrayList nodes = new ArrayList();
	ArrayList links = new ArrayList();
	
	/**
	 * Maps each pair key to the list of real links between those nodes. _dummyEdgesByNode maps the
	 * same kind of key to the pair's single dummy link.
	 */
	HashMap _edgesByNode = new HashMap();
	HashMap _dummyEdgesByNode = new HashMap();

	/**
	 * These defaults act as the minimum bounds, since the bounds only grow.
	 */
	double width = 800;
	double height = 600;
	String title = "no title";
	Object userObject = null;
	
	private int iconCenterY = 0;

	private int iconCenterX = 0;	
	
	static final String EMPTY_STRING = "";
	static final String SEPARATOR_STRING = "|";
}
