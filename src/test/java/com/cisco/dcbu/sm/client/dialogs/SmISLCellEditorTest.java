package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertNotNull;

import java.net.InetAddress;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

/** The ISL editor of the preferred path table reads the row's switch, VSAN and domain. */
public class SmISLCellEditorTest {

    static class PathModel extends DefaultTableModel implements ISLCellIf {
        PathModel() {
            super(new Object[][] { { new SnmpPeer(InetAddress.getLoopbackAddress()), "index", "fc1/1",
                    Integer.valueOf(5), "0x0a", "", "" } }, new Object[7]);
        }

        public HashMap getPeerISLs() {
            return new HashMap();
        }
    }

    @Test
    public void editorFindsItsCellsInThePreferredPathLayoutAndAfterTheUserMovesColumns() {
        JTable table = new JTable(new PathModel());
        // as the preferred path view lays it out: the index column is taken out of the view
        table.removeColumn(table.getColumnModel().getColumn(1));
        SmISLCellEditor editor = new SmISLCellEditor(table);
        assertNotNull(editor.getTableCellEditorComponent(table, "", true, 0, 3));

        table.moveColumn(2, 0);   // the user drags the VSAN column to the front
        assertNotNull(editor.getTableCellEditorComponent(table, "", true, 0, 3));
    }
}
