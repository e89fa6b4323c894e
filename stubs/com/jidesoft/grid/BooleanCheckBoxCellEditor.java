// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/** Edits a boolean cell with a centred check box. */
public class BooleanCheckBoxCellEditor extends DefaultCellEditor {

    private static final long serialVersionUID = 1L;

    public BooleanCheckBoxCellEditor() {
        super(new JCheckBox());
        ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
    }
}
