// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

/** A row of a tree table: its cell values and its parent row. */
public interface Row {

    Object getValueAt(int columnIndex);

    Class<?> getCellClassAt(int columnIndex);

    Row getParent();

    void setParent(Row parent);
}
