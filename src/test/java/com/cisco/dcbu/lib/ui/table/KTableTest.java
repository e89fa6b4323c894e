/*
 * Builds an editable model of two rows and two columns and selects every cell. It puts tab- and
 * newline-separated text on the system clipboard and pastes it. Then it checks that each clipboard
 * line landed in its own row and each tab field in its own column.
 */
package com.cisco.dcbu.lib.ui.table;

import static org.junit.Assert.assertEquals;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import com.cisco.dcbu.lib.util.Array;

import org.junit.Test;

/**
 * Pasting copied rows onto a selection of several rows writes each line into its own row.
 */
public class KTableTest {

    @Test
    public void pasteOfTwoLinesOntoTwoSelectedRowsKeepsLineToRow() {
        KTableModel model = new KTableModel();
        model.setHeaders(new String[] {"Name", "Value"});
        model.setEditable(new boolean[] {true, true});
        Array<Object[]> data = new Array<Object[]>();
        data.addElement(new Object[] {"", "", null});
        data.addElement(new Object[] {"", "", null});
        model.setData(data);
        KTable table = new KTable(model);
        table.setRowSelectionInterval(0, 1);
        table.setColumnSelectionInterval(0, 1);

        // The newline splits rows and the tab splits columns, so "a\t1" must fill row 0 and "b\t2"
        // row 1.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("a\t1\nb\t2"), null);
        table.paste();

        assertEquals("a", model.getValueAt(0, 0));
        assertEquals("1", model.getValueAt(0, 1));
        assertEquals("b", model.getValueAt(1, 0));
        assertEquals("2", model.getValueAt(1, 1));
    }
}
