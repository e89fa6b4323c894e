package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.lib.command.Command;

/**
 * Undoable/redoable insert node operation.
 *
 */
public class InsertNodeCommand extends Command {
    private Node  node;
    private Graph graph;

    /**
     * Creates undoable/redoable node insert operation.
     * @param _out Graph for which insert operation is created
     * @param _node Node to insert
     */
    public InsertNodeCommand(Graph _out, Node _node) {
        super();
        node = _node;
        graph = _out;
    }

    /**
     * Overrides method from Command
     * @see Command
     */
    protected void onDo() throws Exception {
        // Each redo inserts the same node object, so the node keeps its identity across undo and
        // redo.
        getGraph().insert(getNode());
    }

    /**
     * Overrides method from Command
     * @see Command
     */
    protected void onUndo() throws Exception {
        // Undo takes the node out of the graph but leaves it attached until cleanup runs.
        getGraph().remove(getNode());
    }

    /**
     * Overrides method from Command
     * @see Command
     */
    protected void undoCleanup() {
        // Cleanup for the undone state, where the node is outside the graph, so it is detached.
        getNode().detach();
    }

    /**
     * Returns Node for insert operation
     * @return Node for insert operation
     */
    public Node getNode() {
        return node;
    }

    /**
     * Returns Graph for insert operation
     * @return Graph for insert operation
     */
    public Graph getGraph() {
        return graph;
    }
}
