/*
 * Edits port licensing config and turns an acquire on a non-eligible port into two SETs: the first
 * makes the port eligible, the second acquires it. Both the form and its table model rewrite
 * indexes to the first sub-index plus a fixed 1. updateForm caches the config value that the
 * single-port path of sendPdu checks.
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

public class EditPortLicenseForm extends EditFiconRendererForm
{
    public EditPortLicenseForm(String[] varNames)
    {
        super(varNames);
    }

    protected int[] getIndex(int fieldNum)
    {
        int[] index = super.getIndex(fieldNum);
        // Keeps the first sub-index and fixes the second to 1, so [5, 9] becomes [5, 1].
        return new int[]{index[0], 1};
    }

    static final int[] _ClmPortLicensingConfigOid = MibNode.get("clmPortLicensingConfig").getOid();

    protected void updateForm(SnmpPDU pdu)
    {
        // Variable 1 is the current config, which the single-port case in sendPdu checks.
        _config = pdu.getVariables().intValue(1);
        super.updateForm(pdu);
    }

    // an acquire on a non-eligible port is sent as eligible first, then acquire
    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        SnmpPDU acqPdu = new SnmpPDU((byte) -93, new VarBindList()); // SET
        if (isMultiple())
        {
            Array changedCells = _tableModel.getChanged();
            // Walks from the last variable down, pairing variable i with changed cell i, and stops
            // at the first cell not in column 2.
            for (int i = pdu.getVariables().size() - 1; i >= 0; i--)
            {
                Cell cell = (Cell) changedCells.elementAt(i);
                Object[] values = (Object[]) _data.elementAt(cell._row);
                Object[] changed = (Object[]) values[_tableModel.getHeaders().length];
                if (cell._col != 2)
                {
                    break;
                }
                // A cell whose stored column-2 value is NON_ELIGIBLE (2) and whose new value is
                // ACQUIRE (3) is rewritten to ELIGIBLE (1) in the first SET, and ACQUIRE is queued
                // for the same OID.
                if (((JnmMibEnum) changed[2]).getValue() == NON_ELIGIBLE &&
                        ((SnmpInt) pdu.getVar(i)).getValue() == ACQUIRE)
                {
                    acqPdu.addVar(new SnmpOID(pdu.getVariables().getVb(i).getOid().getValue()), new SnmpInt(ACQUIRE));
                    pdu.getVariables().getVb(i).setVar(new SnmpInt(ELIGIBLE));
                }
            }
        }
        else
        {
            if (_config == NON_ELIGIBLE &&
                    ((SnmpInt) pdu.getVar(0)).getValue() == ACQUIRE)
            {
                pdu.getVariables().getVb(0).setVar(new SnmpInt(ELIGIBLE));
                acqPdu.addVar(new SnmpOID(_ClmPortLicensingConfigOid, getIndex(1)), new SnmpInt(ACQUIRE));
            }
        }
        // Eligibility is set first; the acquire SET follows and is sent only if something was
        // queued.
        super.sendPdu(pdu);
        if (acqPdu.getVariables().size() > 0)
        {
            super.sendPdu(acqPdu);
        }
    }

    static final int ELIGIBLE = 1;
    static final int NON_ELIGIBLE = 2;
    static final int ACQUIRE = 3;

    static final int CONFIG = 2;
    private int _config;

    protected DmTableModel buildTableModel()
    {
        return new PortLicensingTableModel();
    }

    class PortLicensingTableModel extends DmTableModel
    {
        public int[] getIndex(int row)
        {
            int[] index = super.getIndex(row);
            return new int[]{index[0], 1};
        }
    }
}
