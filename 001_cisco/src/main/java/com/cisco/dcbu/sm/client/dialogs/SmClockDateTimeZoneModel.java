/*
 * Splits one SNMP DateAndTime value over two table columns for display and joins it back for
 * writing. The date-time column shows only the first 8 bytes, and the time-zone column shows the
 * value with those 8 bytes zeroed, so each column renders its own part. When the date-time cell
 * changes, the time-zone cell of the same row supplies the bytes after the first 8. Other columns
 * pass through unchanged.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmClockDateTimeZoneModel extends SmTableModel
{
    static final int DATETIME_COL = 1;
    static final int TIMEZONE_COL = 2;

    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl)
    {
        if (col == DATETIME_COL)
        {
            SnmpDateAndTime v = (SnmpDateAndTime) super.toCell(mibNode, vb.getVar(), var, row);
            byte[] b = v.getValue();
            // The buffer stays zero past a shorter value, and bytes after the first 8 are dropped,
            // so an 11-byte value is shown without its zone offset.
            byte[] n = new byte[8];

            // Extract first 8 bytes for Date&Time
            for (int j=0; j<b.length && j<8; j++)
            {
                n[j] = b[j];
            }

            // Convert to SnmpDateTime
            SnmpDateAndTime timeZone = new SnmpDateAndTime(n);

            return super.toCell(mibNode, timeZone, var, row);
        }
        else if (col == TIMEZONE_COL)
        {
            // Show only the timezone part of the value
            SnmpDateAndTime v = (SnmpDateAndTime) super.toCell(mibNode, vb.getVar(), var, row);
            byte[] b = v.getValue();

            // Zero first 8 bytes and preserve the rest
            for (int j=0; j<b.length && j<8; j++)
            {
                b[j] = 0;
            }

            // Convert to Date&Time
            SnmpDateAndTime timeZone = new SnmpDateAndTime(b);

            return super.toCell(mibNode, timeZone, var, row);
        }
        return super.toCell(mibNode, vb.getVar(), var, row);
    }

    protected SnmpVar getChangedCell(int row, int col, MibNode[] mibNodes)
       throws Exception
    {
        // For any column other than DATETIME_COL this value is returned unchanged.
        SnmpVar changedVar = super.getChangedCell(row, col, mibNodes);

        if (col == DATETIME_COL)
        {
            // Reads the time-zone column of the same row, whose bytes after the first 8 supply the
            // zone offset.
            SnmpVar timezoneVar = super.getChangedCell(row, TIMEZONE_COL, mibNodes);

            byte[] date = ((SnmpString) changedVar).getValue();
            byte[] timezone = ((SnmpString) timezoneVar).getValue();

            // A combined 11-byte value is built only when the zone value is longer than 8 bytes:
            // bytes 0-7 come from the date-time cell and bytes 8-10 from the time-zone cell.
            // Otherwise the date-time value is returned as is.
            if (timezone.length > 8)
            {
                // Insert only 8 bytes for Date&Time
                byte[] n = new byte[11];
                for (int j=0; j<11; j++)
                {
                    if (j < 8)
                    {
                        // First 8 bytes are Date&Time
                        n[j] = date[j];
                    }
                    else
                    {
                        // Preserve rest of the Timezone offset info
                        n[j] = timezone[j];
                    }
                }

                // Convert to SnmpDateTime
                changedVar = new SnmpDateAndTime(n);
            }
        }
        return changedVar;
    }
}
