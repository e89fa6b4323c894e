/*
 * Shows a FICON directory history table in which column 1, a list of port numbers, is drawn as
 * hexadecimal FICON ports by PortNumRenderer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.util.StringTokenizer;

public class EditFiconDirHistTable
extends EditTable {
    public EditFiconDirHistTable(String[] vars) {
        super(vars);
    }

    protected void buildTable() {
        super.buildTable();
        this._table.getColumnModel().getColumn(1).setCellRenderer(new PortNumRenderer());
    }

    static class PortNumRenderer
    extends BorderCellRenderer {
        PortNumRenderer() {
        }

        // shows each port number of the list as a hex FICON port
        protected void setValue(Object value) {
            String hexVal;
            // Commas and hyphens both split tokens, so "4,10-12" yields three values and the range
            // shows as its two end ports joined by a comma.
            StringTokenizer tokenizer = new StringTokenizer((String)value, ",-");
            String textValue = "";
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                // Each token is parsed through SnmpInt before formatting, so the cell value must
                // be a String of numbers.
                hexVal = "0x" + SnmpFiconPort.toString(new SnmpInt(token).getValue());
                textValue = textValue.length() == 0 ? hexVal : textValue + "," + hexVal;
            }
            this.setText(textValue);
        }
    }
}
