/*
 * Edits the fabric timer fields of a form and turns the changed editable fields into one SNMP set
 * request. An ED_TOV entry is rejected when it is below its MIB lower bound or above the DS_TOV
 * value typed in the form. setComponentValue records the values first shown, and getSetPDU
 * compares against them, so the form must be loaded before a request is built. If both timers
 * changed and the new DS_TOV is below the old ED_TOV, getSetPDU moves both bindings to the end of
 * the request, with ED_TOV ahead of DS_TOV.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;

public class EditTimersForm extends EditForm
{

    /**
     * These are positions in the form's parallel arrays (_vars, _values, _mibNodes), not OIDs.
     */
    int EDTOV = 3;
    int DSTOV = 2;

    /**
     * getSetPDU fills the new values and setComponentValue fills the old ones; isSwap reads only
     * the new DS_TOV and the old ED_TOV.
     */
    SnmpVar _newEdTovVar, _oldEdTovVar, _newDsTovVar, _oldDsTovVar;

    /**
     * These are matched as prefixes, so a binding is recognised whatever row index follows the
     * column OID.
     */
    static final int[] _edTovOid = MibNode.get("fcTimerEdtov").getOid();
    static final int[] _dsTovOid = MibNode.get("fcTimerDstov").getOid();

    public EditTimersForm(String[] vars)
    {
        super(vars);
    }

    @Override
    protected SnmpVar getVarFromString(String text, int pos) throws Exception
    {
        if (pos == EDTOV)
        {
            int edtov = Integer.parseInt(text);
            // The upper bound is the DS_TOV text currently typed, even if it is not saved. For
            // example, DS_TOV 5000 with ED_TOV 6000 is rejected, while ED_TOV 5000 passes.
            // Non-numeric DS_TOV text also throws here.
            int dstov = Integer.parseInt(((FieldPanel) _values[DSTOV]).getText());
            if (edtov < _mibNodes[pos].getLo() || edtov > dstov)
                throw new NumberFormatException(trim(_vars[pos]) + ' ' + "not in range");
        }
        return super.getVarFromString(text, pos);
    }

    @Override
    protected void setComponentValue(int index, SnmpVar var)
    {
        super.setComponentValue(index, var);
        if (index == DSTOV)
            _oldDsTovVar = var;
        else if (index == EDTOV)
            _oldEdTovVar = var;
    }

    @Override
    protected SnmpPDU getSetPDU() throws Exception
    {
        SnmpPDU pdu = null;
        // pos counts only the bindings added, so the recorded positions index the request's
        // variable list, not _mibNodes.
        int _edTovPos = -1, _dsTovPos = -1, pos = 0;
        for (int i = 0; i < _mibNodes.length; i++)
        {
            if (_mibNodes[i] != null && isEditable(_mibNodes[i]) && isChanged(i))
            {
                // When nothing has changed, pdu stays null and is returned as null; isSwap then
                // sees -1 positions and returns false.
                if (pdu == null)
                    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
                try
                {
                    int[] oid = _mibNodes[i].getOid();
                    if (SnmpOID.startsWith(oid, _edTovOid))
                    {
                        _edTovPos = pos;
                        _newEdTovVar = getComponentValue(i);
                    }
                    else if (SnmpOID.startsWith(oid, _dsTovOid))
                    {
                        _dsTovPos = pos;
                        _newDsTovVar = getComponentValue(i);
                    }
                    pdu.addVar(new SnmpOID(oid, getIndex(i)), getComponentValue(i));
                    pos++;
                }
                catch (SnmpException ex)
                {
                    // Focus moves to the field whose value failed, so the user can see which entry
                    // was wrong.
                    _values[i].requestFocus();
                    throw ex;
                }
            }
        }

        // Example: old ED_TOV 5000 and new DS_TOV 4000 gives 4000 < 5000, so the two bindings are
        // reordered.
        if (isSwap(_edTovPos, _dsTovPos))
        {
            SnmpVarBind edTovVb = pdu.getVariables().get(_edTovPos);
            SnmpVarBind dsTovVb = pdu.getVariables().get(_dsTovPos);

            // The higher index is removed first, so the lower index still points at the same
            // binding for the second removal.
            pdu.removeVarAt(Math.max(_dsTovPos, _edTovPos));
            pdu.removeVarAt(Math.min(_dsTovPos, _edTovPos));

            pdu.addVar(edTovVb);
            pdu.addVar(dsTovVb);
        }
        return pdu;
    }

    boolean isSwap(int edTovPos, int dsTovPos)
    {
        if (edTovPos == -1 || dsTovPos == -1)
            return false;
        return ((SnmpUnsignedInt) _newDsTovVar).getValue() < ((SnmpUnsignedInt) _oldEdTovVar)
                .getValue();
    }
}
// end of file
