// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.table.TableModel;

/** A table model that names the class, converter and editor of each cell. */
public interface ContextSensitiveTableModel extends TableModel {

    Class<?> getCellClassAt(int row, int column);

    ConverterContext getConverterContextAt(int row, int column);

    EditorContext getEditorContextAt(int row, int column);
}
