/*
 * Table model for the event filter interface table. On N5K devices, whether a cell is active
 * depends on the row's interface. The first sub-identifier of the row's column 0 OID is used as an
 * ifIndex. The interface type is looked up from the discovery root for that ifIndex. Rows of the
 * five listed types are inactive. On other devices, and for rows without an OID key, the base rule
 * applies.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.snmp.SnmpOID;

// -----------------------------------------------------------------------------
// Description:
// This class defines a model for eventFilter Interface table.
// -----------------------------------------------------------------------------

public class EditEventFilterInterfaceTable extends EditTable
{
    public EditEventFilterInterfaceTable(String[] pVars)
    {
        super(pVars);
    }

    protected DmTableModel buildTableModel()
    {
        return new DmTableModel()
        {
            public boolean isCellActive(int pRow, int pCol)
            {
                // The device check is repeated on every call, so a non-N5K device always falls
                // through to the base rule.
                if (DmId.isN5K(Discover.getSysObjectID()))
                {
                    // On N5K, rows of the listed interface types are inactive
                    Object o = getValueAt(pRow, 0);
                    // If column 0 holds anything other than an SnmpOID, the row falls back to
                    // super.isCellActive.
                    if (o instanceof SnmpOID)
                    {
                        SnmpOID oi = (SnmpOID) o;
                        int ifIndex = oi.getValue()[0];
                        int ifType = Discover.getRoot().getType(ifIndex);
                        // This result replaces the base rule for OID rows: a type of 26 gives
                        // false for every cell in the row, and any unlisted type gives true.
                        return (ifType != 2 && ifType != 26 && ifType != 31 &&
                            ifType != 28 && ifType != 22);
                    }
                }
                return super.isCellActive(pRow, pCol);
            }
        };
    }
}
