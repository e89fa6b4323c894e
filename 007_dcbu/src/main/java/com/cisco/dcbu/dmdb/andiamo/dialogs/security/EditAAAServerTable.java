package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditInetAddrTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * Server table editor whose model shows a zero timeout or retransmit count as "default".
 */
public class EditAAAServerTable extends EditInetAddrTable {

    /**
     * Class for displaying the cAAAServerTable contents.
     * Constructor.
     * @param vars  the column names.
     * @param addrVar  the column name of the server address
     * @param addrTypeVar  the column name of the address type
     */
    public EditAAAServerTable(String[] vars, String addrVar, String addrTypeVar) {
        super(vars, addrVar, addrTypeVar);
    }

    /**
     * Creates the table model.
     */
    protected DmTableModel buildTableModel() {
        // Replaces the base model so the "default" display rule below applies to every fetched
        // row.
        return new SnmpAAAServerModel();
    }

    /**
     * Contains custom toCellEditTable method for AAA server.
     */
    class SnmpAAAServerModel extends DmTableModel {

        /**
         * Overridden to use the "default" string for cAAAServerTimeOut and
         * cAAAServerRetransmits when either equals 0 instead of as a literal of
         * 0.
         * Converts the value to a string as it should be displayed in the
         * EditTable.
         * @param mibNode      the MibNode which contains the information about
         *   the type of value.
         * @param vb           the SnmpVarBind to be converted.
         * @param col          the displayed column number.
         * @return  a value representing the cell.
         */
        public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb,
                  String column, SnmpOID index, int row, int col)  {
            // Checking for the Gauge32 type before the cast keeps other value types from failing.
            // Nonzero values and all other columns go through toCell unchanged.
            if ((column.equals("cAAAServerTimeOut") ||
                 column.equals("cAAAServerRetransmits"))
                && vb.getVar().getType() == 66   // Gauge32
                && ((SnmpGauge) vb.getVar()).getValue() == 0)
                return "default";
            else
                return toCell(mibNode, vb.getVar(), column, col);
        }

    }

}
