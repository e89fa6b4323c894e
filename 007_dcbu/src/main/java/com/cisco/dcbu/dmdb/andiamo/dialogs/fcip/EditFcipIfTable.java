/*
 * Edit table for FCIP interfaces that walks the requested columns and stops when the walk leaves
 * them or reaches a non-FCIP interface. Unless _isGigEFcip is set, getIndex returns a fixed
 * starting index. The port column renderer depends on _showFailures, which also turns on a row
 * filter in isSkip.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

/**
 * EditTable for FCIP interfaces.
 */
public class EditFcipIfTable extends EditTable {
    private boolean _showFailures;
    protected boolean _isGigEFcip;

    /**
     * Fixed starting index returned by getIndex when _isGigEFcip is false.
     */
    static final int _Index[] = {167772159};

    /**
     * How many places from the end of the OID the ifIndex sits; the default of 1 means the last
     * component.
     */
    int _offset = 1;

    public EditFcipIfTable(String vars[]) {
        super(vars);
    }

    public EditFcipIfTable(String vars[], int offset, boolean showFailures) {
        super(vars);
        _offset = offset;
        _showFailures = showFailures;
    }

    protected int[] getIndex() {
        if (!_isGigEFcip) {
            return _Index;
        }
        return super.getIndex();
    }

    protected void build() {
        super.build();

        if (_showFailures) {
            _table.getColumnModel().getColumn(0).setCellRenderer(
                    new TrunkPortIndexRenderer(getPeer()));
        }else {
            _table.getColumnModel().getColumn(0).setCellRenderer(
                    new PortIndexRenderer(getPeer()));
        }
    }

    protected boolean isEnd(int req[], SnmpVarBind vb) {
        // stop the traversal here
        if (vb.getError() == 0x15) {
            // A varbind error of 0x15 ends the walk at once.
            return true;
        }

        int oid[] = vb.getOid().getValue();

        // truncate and compare req[0]
        int firstOid[] = new int[req.length - 1];
        System.arraycopy(req, 0, firstOid, 0, firstOid.length);

        // Ends when the OID leaves that prefix or when the ifIndex at _offset is not of FCIP type.
        return (!SnmpOID.startsWith(firstOid, vb.getOid().getValue()) ||
                IfIndexUtil.getType(oid[oid.length - _offset]) != IfIndexUtil.FCIP_TYPE);
    }

    // when showing failures, skip rows whose last column has the value 2
    protected boolean isSkip(SnmpPDU pdu) {
        if (_showFailures) {
            SnmpVar thisVar = pdu.getVar(pdu.getVariables().size() - 1);
            if (((SnmpInt) thisVar).getValue() == 2) {
                return true;
            }
        }

        return super.isSkip(pdu);
    }
}
