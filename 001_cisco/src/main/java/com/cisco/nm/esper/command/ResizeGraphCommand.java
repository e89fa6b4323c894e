/*
 * Sets a graph's bounds to a new value on do and restores the earlier value on undo. The earlier
 * value is read from the graph when the command is built, so the command must be created before
 * the graph is resized.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.lib.command.Command;

public class ResizeGraphCommand extends Command {
    private Bounds previous;
    private Bounds current;
    private Graph  graph;

    public ResizeGraphCommand(Graph _graph, FixedBounds _b) {
        super();
        graph = _graph;
        // previous holds whatever reference getBounds returns. current is a new BoundsDouble built
        // from the argument.
        previous = graph.getBounds();
        current = new BoundsDouble(_b);
    }

    protected void onDo() throws Exception {
        getGraph().setBounds(current);
    }

    protected void onUndo() throws Exception {
        getGraph().setBounds(previous);
    }

    /**
     * @return Graph value
     */
    public Graph getGraph() {
        return graph;
    }

    /**
     * @return Bounds value
     */
    public FixedBounds getNewBounds() {
        // The declared type FixedBounds is returned here, not the stored Bounds type.
        return current;
    }

    /**
     * @return Bounds value
     */
    public FixedBounds getOriginalBounds() {
        return previous;
    }
}
