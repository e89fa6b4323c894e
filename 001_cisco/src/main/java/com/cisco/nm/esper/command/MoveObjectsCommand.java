/*
 * Moves dragged objects by asking a DragHelper to drop them at the target point on do and at the
 * source point on undo. Cleanup after either do or undo clears the helper and drops the reference
 * to it.
 */
package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.DragHelper;
import com.cisco.nm.esper.shape.FixedPoint2D;
import com.cisco.nm.esper.shape.Point2D;
import com.cisco.nm.lib.command.Command;

public class MoveObjectsCommand extends Command {
    private FixedPoint2D from;
    private FixedPoint2D to;
    private DragHelper   mover;

    public MoveObjectsCommand(DragHelper _mover, FixedPoint2D _from, FixedPoint2D _to) {
        super();
        // Both points are new Point2D.Double objects built from the arguments rather than the
        // caller's own references.
        from = new Point2D.Double(_from);
        to = new Point2D.Double(_to);
        mover = _mover;
    }

    protected void onDo() throws Exception {
        mover.onDropAt(to.getX(), to.getY());
    }

    protected void onUndo() throws Exception {
        mover.onDropAt(from.getX(), from.getY());
    }

    /**
     * The null check and the reset to null let this run more than once, since doCleanup calls it
     * too.
     */
    protected void undoCleanup() {
        if (mover != null) {
            mover.clear();
            mover = null;
        }
    }

    protected void doCleanup() {
        undoCleanup();
    }

    /**
     * @return FixedPoint2D value
     */
    public FixedPoint2D getSourcePoint() {
        return from;
    }

    /**
     * @return FixedPoint2D value
     */
    public FixedPoint2D getTargetPoint() {
        return to;
    }
}
