/*
 * Removes an edge from the graph that owns it when the command is built. onUndo puts it back into
 * that same graph. doCleanup detaches the edge.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.lib.command.Command;

public class RemoveEdgeCommand extends Command {
    private Edge  edge;
    private Graph graph;

    public RemoveEdgeCommand(Edge _edge) {
        super();
        edge = _edge;
        // The owner is read once here, so undo re-inserts into the original graph even though the
        // edge is unowned after removal.
        graph = edge.getOwner();
    }

    protected void onDo() throws Exception {
        // With no owner, both do and undo do nothing.
        if (getGraph() != null) {
            getGraph().remove(getEdge());
        }
    }

    protected void onUndo() throws Exception {
        if (getGraph() != null) {
            getGraph().insert(getEdge());
        }
    }

    protected void doCleanup() {
        getEdge().detach();
    }

    /**
     * @return Edge value
     */
    public Edge getEdge() {
        return edge;
    }

    /**
     * @return Graph value
     */
    public Graph getGraph() {
        return graph;
    }
}
