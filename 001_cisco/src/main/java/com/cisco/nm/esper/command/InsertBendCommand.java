package com.cisco.nm.esper.command;

import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.lib.command.Command;

/**
 * Undoable/redoable insert bend operation
 */
public class InsertBendCommand extends Command {
    /**
     * Insert position in the edge's bend list. It is fixed at construction and reused on every
     * redo.
     */
    private int  index;
    private Bend bend;
    private Edge edge;

    /**
     * Creates undoable/redoable insert bend command
     * @param edge edge to modify
     * @param bend bend to insert
     * @param index insert index in edge bends
     */
    public InsertBendCommand(Edge edge, Bend bend, int index) {
        super();
        this.index = index;
        this.edge = edge;
        this.bend = bend;
    }

    /**
     * Overrides method from Command
     * @see Command
     */
    protected void onDo() throws Exception {
        // Inserts at the index given at construction. The index is not checked here.
        getEdge().insert(getIndex(), getBend());
    }

    /**
     * @see Command
     */
    protected void onUndo() throws Exception {
        // Undo removes the bend object itself, not whatever sits at the stored index.
        getEdge().remove(getBend());
    }

    /**
     * Returns edge for which insert is performed
     * @return edge for which insert is performed
     */
    public Edge getEdge() {
        return edge;
    }

    /**
     * Returns index in edge bends collection to insert a new bend
     * @return index in edge bends collection to insert a new bend
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns bend object to be inserted
     * @return bend object to be inserted
     */
    public Bend getBend() {
        return bend;
    }
}
