package com.cisco.dcbu.sm.common.topology.layout;

/**
 * Read-only view of a graph used by the layout code.
 */
public interface GraphModelIf {

    /**
     * Returns the number of nodes in the graph.
     */
    int getNodeCount();

    /**
     * Returns the node at the given index. The index should be between 0 and
     * getNodeCount() - 1.
     */
    GraphNodeIf getNodeAt(int index);

    /**
     * Returns the number of links in the graph.
     */
    int getLinkCount();

    /**
     * Returns true if the two given nodes are neighbors. n1 and n2 should be nodes found in
     * this graph model.
     */
    boolean isNeighbor(GraphNodeIf n1, GraphNodeIf n2);
}
