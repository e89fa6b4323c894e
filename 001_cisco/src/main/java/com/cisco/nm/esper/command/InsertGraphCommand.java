/*
 * Holds a parent graph and a child graph. onDo inserts the child into the parent and onUndo
 * removes it again. Unlike the edge insert, cleanup after an undo does nothing to the child.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.lib.command.Command;

public class InsertGraphCommand extends Command {
    private Graph child;
    private Graph parent;

    public InsertGraphCommand(Graph _parent, Graph _child) {
        super();
        parent = _parent;
        child = _child;
    }

    protected void onDo() throws Exception {
        getParentGraph().insert(getChildGraph());
    }

    protected void onUndo() throws Exception {
        getParentGraph().remove(getChildGraph());
    }

    /**
     * Empty override, so the base class cleanup is replaced by a no-op and the child graph is
     * never detached.
     */
    protected void undoCleanup() {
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
