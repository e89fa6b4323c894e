// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

/** A table model whose rows may be expanded to show a child value (often another model). */
public interface HierarchicalTableModel {

    boolean hasChild(int row);

    boolean isExpandable(int row);

    boolean isHierarchical(int row);

    Object getChildValueAt(int row);
}
