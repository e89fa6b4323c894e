// Stand-in for the commercial parts of com.jidesoft (a Swing component suite: grids, docking, command bars), which no registry here serves: only the members this program calls.
package com.jidesoft.grid;

import java.util.Arrays;

import javax.swing.table.TableModel;

/** Finds the innermost model and row behind a chain of wrapping table models. */
public class TableModelWrapperUtils {

    private TableModelWrapperUtils() {
    }

    public static TableModel getActualTableModel(TableModel model) {
        while (model instanceof TableModelWrapper) {
            model = ((TableModelWrapper) model).getActualModel();
        }
        return model;
    }

    public static int getActualRowAt(TableModel model, int row) {
        while (model instanceof TableModelWrapper && row >= 0) {
            row = ((TableModelWrapper) model).getActualRowAt(row);
            model = ((TableModelWrapper) model).getActualModel();
        }
        return row;
    }

    /** The actual rows of the given rows, in ascending order when sort is true. */
    public static int[] getActualRowsAt(TableModel model, int[] rows, boolean sort) {
        int[] actual = new int[rows.length];
        for (int i = 0; i < rows.length; i++) {
            actual[i] = getActualRowAt(model, rows[i]);
        }
        if (sort) {
            Arrays.sort(actual);
        }
        return actual;
    }
}
