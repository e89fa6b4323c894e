// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import javax.swing.CellEditor;

/** Makes a cell editor for the cells of one class. */
public interface CellEditorFactory {

    CellEditor create();
}
