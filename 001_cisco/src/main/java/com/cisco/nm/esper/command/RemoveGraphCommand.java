/*
 * Removes a child graph from the graph that owns it when the command is built. onUndo inserts the
 * child back into that parent. The redo cleanup hook is overridden to do nothing.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.lib.command.Command;

public class RemoveGraphCommand extends Command {
    private Graph child;
    private Graph parent;

    public RemoveGraphCommand(Graph _child) {
        super();
        // The owner is read before the child is removed, because the child no longer reports it
        // afterwards.
        parent = _child.getOwner();
        child = _child;
    }

    protected void onDo() throws Exception {
        getParentGraph().remove(getChildGraph());
    }

    protected void onUndo() throws Exception {
        getParentGraph().insert(getChildGraph());
    }

    protected void redoCleanup() {
    }

    /**
     * @return Graph value
     */
    public Graph getParentGraph() {
        return parent;
    }

    /**
     * @return Graph value
     */
    public Graph getChildGraph() {
        return child;
    }
}
