// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/** A table model that shows the rows of another one, in another order or a subset. */
public interface TableModelWrapper extends TableModel {

    TableModel getActualModel();

    /** The row of the actual model shown at the given row of this one. */
    int getActualRowAt(int row);
}
