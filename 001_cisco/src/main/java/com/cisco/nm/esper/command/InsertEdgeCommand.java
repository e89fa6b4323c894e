/*
 * Holds an edge and the graph it is added to. onDo inserts the edge into the graph and onUndo
 * removes it again. undoCleanup detaches the edge.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.lib.command.Command;

public class InsertEdgeCommand extends Command {
    private Edge  edge;
    private Graph graph;

    public InsertEdgeCommand(Graph _out, Edge _edge) {
        super();
        edge = _edge;
        graph = _out;
    }

    protected void onDo() throws Exception {
        getGraph().insert(getEdge());
    }

    protected void onUndo() throws Exception {
        getGraph().remove(getEdge());
    }

    /**
     * Detaching the edge here matches the node insert command; the graph insert leaves the child
     * graph alone.
     */
    protected void undoCleanup() {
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
