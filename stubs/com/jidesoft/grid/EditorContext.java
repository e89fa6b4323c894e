// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

/** Names which of the editors of a class a cell takes. */
public class EditorContext {

    private final String name;

    public EditorContext(String name) {
        this.name = name;
    }

}
