/*
 * Removes an owned node from its graph and re-inserts it on undo. The owner is captured at
 * construction. doCleanup tears the node down for good: it first pulls every incoming and outgoing
 * edge out of its owner and detaches it, then detaches the node. The doCleanup step nulls both the
 * node and graph fields.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.lib.command.Command;

import java.util.ArrayList;
import java.util.Iterator;

public class RemoveNodeCommand extends Command {
    private Node      node;
    private Graph     graph;
    private ArrayList edges;

    public RemoveNodeCommand(Node _node) {
        super();
        // Rejects a null or unowned node up front, since the owner graph is needed for both do and
        // undo.
        if ((_node == null) || !_node.isOwned()) {
            throw new IllegalArgumentException("null or not owned node");
        }

        node = _node;
        graph = node.getOwner();
    }

    protected void onDo() throws Exception {
        if (graph != null) {
            graph.remove(node);
        }
    }

    protected void onUndo() throws Exception {
        if (getGraph() != null) {
            getGraph().insert(getNode());
        }
    }

    /**
     * Edges are removed from their owning graphs before being detached, so no graph keeps an edge
     * that points to a detached node.
     */
    protected void doCleanup() {
        for (Iterator i = node.inedges(0); i.hasNext();) {
            Edge e = (Edge) i.next();

            if (e.isOwned()) {
                e.getOwner().remove(e);
            }

            e.detach();
        }

        for (Iterator i = node.outedges(0); i.hasNext();) {
            Edge e = (Edge) i.next();

            if (e.isOwned()) {
                e.getOwner().remove(e);
            }

            e.detach();
        }

        // After this, getNode and getGraph both return null.
        node.detach();
        node = null;
        graph = null;
    }

    /**
     * @return Node value
     */
    public Node getNode() {
        return node;
    }

    /**
     * @return Graph value
     */
    public Graph getGraph() {
        return graph;
    }
}
