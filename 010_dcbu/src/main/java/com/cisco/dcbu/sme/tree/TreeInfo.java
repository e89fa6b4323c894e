/*
 * Root of the tree: a list of cluster nodes, read by count and index. setClusterNodes must be
 * called before either, as neither checks for null.
 */
package com.cisco.dcbu.sme.tree;

import java.io.Serializable;
import java.util.ArrayList;

public class TreeInfo implements Serializable {

	ArrayList<ClusterTreeNode> clusterNodes;

	public ArrayList<ClusterTreeNode> getClusterNodes() {
		return clusterNodes;
	}

	public void setClusterNodes(ArrayList<ClusterTreeNode> cl) {
		this.clusterNodes = cl;
	}

	public int getClusterNodeCount() {
		return clusterNodes.size();
	}

	public ClusterTreeNode getClusterNode(int i) {
		return clusterNodes.get(i);
	}

}
