// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

/** Adds items to the popup menu of a table header. */
public interface TableHeaderPopupMenuCustomizer {

    void customizePopupMenu(JTableHeader header, JPopupMenu popup, int clickingColumn);
}
