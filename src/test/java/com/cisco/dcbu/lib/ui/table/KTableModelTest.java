/*
 * Checks that sorting a model on a column of Double values orders the rows by number, ascending,
 * by reading the name column after the sort.
 */
package com.cisco.dcbu.lib.ui.table;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.util.Array;

import org.junit.Test;

/** Sorting a table by a column of numbers. */
public class KTableModelTest {

    @Test
    public void decimalValuesSortByTheirValue() {
        KTableModel model = new KTableModel();
        model.setHeaders(new String[] {"Name", "Utilization"});
        Array<Object[]> data = new Array<Object[]>();
        data.addElement(new Object[] {"a", Double.valueOf(0.7), null});
        data.addElement(new Object[] {"b", Double.valueOf(0.2), null});
        model.setData(data);

        // Column 1 ascending: 0.2 comes before 0.7, so row "b" moves to index 0.
        model.sort(1, true);

        assertEquals("b", model.getValueAt(0, 0));
        assertEquals("a", model.getValueAt(1, 0));
    }
}
