package com.cisco.dcbu.sm.common.topology.layout;

import com.cisco.dcbu.lib.util.HashedArrayList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps nodes and links both in sets and in insertion-ordered lists, so getNodeAt can index nodes
 * in the order they were added.
 */
public class ILogGraph implements ILogGraphIf, GraphModelIf {

	// Private Fields
	private Set<ILogLinkIf> edgeSet = new HashSet<ILogLinkIf>();
	private Set<ILogNodeIf> nodeSet = new HashSet<ILogNodeIf>();
	private List<ILogLinkIf>  edgeList = new HashedArrayList<ILogLinkIf>();
	private List<ILogNodeIf>  nodeList = new HashedArrayList<ILogNodeIf>();
	private Map<String, String> neighborMap =  new HashMap<String, String>();

	public Set<ILogLinkIf> edges() {
		return edgeSet;
	}
	public ILogLinkIf addLink(ILogLinkIf link) {
		
		edgeSet.add(link);
		edgeList.add(link);
		
		// Neighbor lookup keys on labels alone, so nodes sharing a label count as one node here.
		// For labels A and B the key is "A<->B".
		String linkName = link.getSourceNode().getNodeLabel() + "<->" + link.getTargetNode().getNodeLabel();
		neighborMap.put(linkName, linkName);
		
		return link;
	}

	public Set<ILogNodeIf> nodes() {
		return nodeSet;
	}
	public ILogNodeIf addNode(ILogNodeIf node) {
		
		nodeSet.add(node);
		nodeList.add(node);
		
		return node;
	}
	
	/*****
	 * 
	 * GraphModelIf Methods
	 * 
	 *****/
	
	/**
     * Returns the number of nodes in the graph.
     */
	public int getNodeCount() {
		return nodeSet.size();
	}

    /**
     * Returns the node at the given index. The index should be between 0 and
     * getNodeCount() - 1.
     */	
	public GraphNodeIf getNodeAt(int index) {
		// Nodes added to this graph must also implement GraphNodeIf, or this cast fails.
		return (GraphNodeIf) nodeList.get(index);
	}

    /**
     * Returns the number of links in the graph.
     */	
	public int getLinkCount() {
		return edgeSet.size();
	}

    /**
     * Returns true if the two given nodes are neighbors. n1 and n2 should be nodes found in
     * this graph model.
     */	
	public boolean isNeighbor(GraphNodeIf n1, GraphNodeIf n2) {
		
		// Links are keyed in one direction only, so both orders are tried and neighborhood does
		// not depend on link direction.
		String linkName = ((ILogNodeIf) n1).getNodeLabel() + "<->" + ((ILogNodeIf) n2).getNodeLabel();
		if (neighborMap.get(linkName) != null) {
			return true;
		}

		linkName = ((ILogNodeIf) n2).getNodeLabel() + "<->" + ((ILogNodeIf) n1).getNodeLabel();
		if (neighborMap.get(linkName) != null) {
			return true;
		}		
		
		return false;
	}

} /* End of Class ILogGraph */
