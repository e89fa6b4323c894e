/*
 * Edits port licensing settings for one port or for a table of ports, always using the index
 * {port, 1}. When a port's current setting is 2 and Acquire (3) is requested, sendPdu writes
 * Eligible (1) in the main set. It then sends Acquire to the same variable in a second set
 * afterwards.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dmdb.andiamo.dialogs.EditFiconRendererForm;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

public class EditPortLicenseForm extends EditFiconRendererForm {
    /**
     * Values written to the port licensing config variable. CONFIG is its column in the table.
     */
    static final int ELIGIBLE = 1;
    static final int NON_ELIGIBLE = 2;
    static final int ACQUIRE = 3;
    static final int CONFIG = 2;
    /**
     * OID used for the follow-up Acquire set when editing a single port.
     */
    static final int[] _ClmPortLicensingConfigOid = MibNode.get("clmPortLicensingConfig").getOid();

    private int _config;

    public EditPortLicenseForm(String[] vars) {
        super(vars);
    }

    /**
     * Keeps the first index part and forces the second to 1, so {5, 7} becomes {5, 1}.
     */
    protected int[] getIndex(int varIndex) {
        int[] index = super.getIndex(varIndex);
        return new int[] { index[0], 1 };
    }

    protected void updateForm(SnmpPDU pdu) {
        // Stores variable 1 of the response as the current setting, which the single-port branch
        // of sendPdu checks.
        _config = pdu.getVariables().intValue(1);
        super.updateForm(pdu);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        SnmpPDU acqPdu = new SnmpPDU((byte) -93, new VarBindList());
        if(isMultiple()) {
            Array changedCells = _tableModel.getChanged();
            // Pairs pdu variable i with changed cell i, going from last to first, and stops at the
            // first cell outside the CONFIG column.
            for(int i = pdu.getVariables().size() - 1; i >= 0; i--) {
                Cell cell = (Cell)changedCells.elementAt(i);
                Object[] values = (Object[])_data.elementAt(cell._row);
                Object[] changed = ((Object[])values[_tableModel.getHeaders().length]);
                if(cell._col != CONFIG)
                    break;
                // For example, current 2 and requested 3: the main set writes 1 to that OID and
                // acqPdu writes 3 to it.
                if(((JnmMibEnum)changed[2]).getValue() == 2 && ((SnmpInt)pdu.getVar(i)).getValue() == ACQUIRE) {
                    acqPdu.addVar(new SnmpOID(pdu.getVariables().getVb(i).getOid().getValue()), new SnmpInt(ACQUIRE));
                    pdu.getVariables().getVb(i).setVar(new SnmpInt(ELIGIBLE));
                }
            }

        }
        else
        if(_config == 2 && ((SnmpInt)pdu.getVar(0)).getValue() == ACQUIRE) {
            pdu.getVariables().getVb(0).setVar(new SnmpInt(ELIGIBLE));
            acqPdu.addVar(new SnmpOID(_ClmPortLicensingConfigOid, getIndex(1)), new SnmpInt(ACQUIRE));
        }
        // The main set goes first, and the Acquire set is sent only when something was moved into
        // it.
        super.sendPdu(pdu);
        if(acqPdu.getVariables().size() > 0)
            super.sendPdu(acqPdu);
    }

    protected DmTableModel buildTableModel() {
        return new PortLicensingTableModel();
    }

    class PortLicensingTableModel extends DmTableModel {
        /**
         * Table rows use the same {port, 1} index as the form.
         */
        public int[] getIndex(int row) {
            int[] index = super.getIndex(row);
            return new int[] { index[0], 1 };
        }
    }
}
