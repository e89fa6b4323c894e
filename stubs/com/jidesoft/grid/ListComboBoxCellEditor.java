// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/** Edits a cell by choosing one of a list of values. */
public class ListComboBoxCellEditor extends DefaultCellEditor {

    private static final long serialVersionUID = 1L;

    public ListComboBoxCellEditor(Object[] values) {
        super(new JComboBox<Object>(values));
    }
}
