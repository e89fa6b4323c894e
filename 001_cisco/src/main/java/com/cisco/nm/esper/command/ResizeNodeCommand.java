/*
 * Sets a node's icon bounds to a new value on do and restores the old icon bounds on undo. The old
 * value is read when the command is built, so it must be constructed before the node's icon is
 * resized.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.lib.command.Command;

public class ResizeNodeCommand extends Command {
    private Bounds oldBounds;
    private Bounds newBounds;
    private Node   node;

    public ResizeNodeCommand(Node _node, FixedBounds _b) {
        super();
        node = _node;
        // oldBounds is the reference getIconBounds returns. newBounds is a new BoundsDouble built
        // from the argument.
        oldBounds = node.getIconBounds();
        newBounds = new BoundsDouble(_b);
    }

    protected void onDo() throws Exception {
        getNode().setIconBounds(getNewBounds());
    }

    protected void onUndo() throws Exception {
        getNode().setIconBounds(getOriginalBounds());
    }

    /**
     * @return Node value
     */
    public Node getNode() {
        return node;
    }

    /**
     * @return Bounds value
     */
    public FixedBounds getNewBounds() {
        return newBounds;
    }

    /**
     * @return Bounds value
     */
    public FixedBounds getOriginalBounds() {
        return oldBounds;
    }
}
