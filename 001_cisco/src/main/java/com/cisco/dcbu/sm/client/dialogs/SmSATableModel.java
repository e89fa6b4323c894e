/*
 * Checks edits to the key column of a security association table before storing them. A string
 * value is decoded as hex, with colon separators when it contains ':'. If the decoded length
 * differs from cfcspKey's upper bound, an error dialog is shown and the edit is dropped. All other
 * edits go straight to the base model.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

// SA = Security Associations
public class SmSATableModel extends SmTableModel
{
    /**
     * Ordinals match the table's column positions, so KEY is column 3.
     */
    public enum Column {
        INDEX,
        SPI,
        SALT,
        KEY
    }
    static final MibNode cfcspKey = MibNode.get("cfcspKey");

    @Override
    public void setValueAt(Object aValue, int row, int col)
    {
        if (col == Column.KEY.ordinal() && aValue != null && aValue instanceof String) {
            try {
                byte b[] = SnmpString.fromHexString((String)aValue, ((String)aValue).indexOf(':') != -1);
                // With an upper bound of 16, "00:11" decodes to two bytes and is rejected.
                if (b.length != cfcspKey.getHi())
                {
                    String strChars = cfcspKey.getHi() +" bytes hex format";
                    Util.errorMessage(BrowserFrame.getInstance(), getHeaders()[col] + ": wrong size("+strChars+")");
                    return;
                }
            }
            catch (Exception e) { /* not valid hex; the value is passed on unchanged */ }
        }
        super.setValueAt(aValue, row, col);
    }
}
