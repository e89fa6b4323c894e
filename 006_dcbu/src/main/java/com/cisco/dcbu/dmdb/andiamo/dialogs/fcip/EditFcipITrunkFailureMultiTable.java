/*
 * Fills an FCIP interface table by walking one FCIP interface at a time, taken in order from
 * _fcipIndexList, with column 0 drawn by a trunk-port-index renderer. In state -95, sendGetPdu
 * checks the first varbind of each response. When it has left the current interface, the method
 * starts a GETNEXT walk for the next interface. Once the list is used up, it ends the refresh
 * instead of sending.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Cursor;

public class EditFcipITrunkFailureMultiTable extends EditFcipIfMultiTable {
    /**
     * The interface being walked. It is compared with the second-to-last sub-identifier of each
     * returned OID.
     */
    int _currentFcipIf;

    public EditFcipITrunkFailureMultiTable(String[] vars) {
        super(vars);
    }

    protected void build() {
        super.build();

        TrunkPortIndexRenderer tpir = new TrunkPortIndexRenderer(getPeer());

        _table.getColumnModel().getColumn(0).setCellRenderer(tpir);
    }

    /*
     * Walk the interfaces one at a time
     */
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        // Outside state -95, or while responses still belong to the current interface, the given
        // PDU is sent unchanged so the walk continues.
        if (_state == -95
                && isEndInterface(_firstOid, _currentFcipIf, pdu.getVariables()
                        .get(0))) {
            if (_fcipIndexNo >= _fcipIndexList.size()) {
                _parent.setCursor(Cursor.getDefaultCursor());
                setStatus(_data.size() + " row(s)");
                _refreshing = false;
                updateTableLater();
                return;
            } else {
                _currentFcipIf = ((Integer) _fcipIndexList.elementAt(_fcipIndexNo))
                        .intValue();
                // A GETNEXT for each column from index 1 on, at the new interface, so the walk
                // returns that interface's rows.
                pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(
                        _mibNodes.length));
                for (int i = 1; i < _mibNodes.length; i++) {
                    pdu.addNull(new SnmpOID(_mibNodes[i].getOid(),
                            _currentFcipIf));
                }
                // Saved so isEndInterface can tell when a response leaves this interface's
                // subtree.
                _firstOid = pdu.getVariables().get(0).getOid().getValue();
            }
            _fcipIndexNo++;
        }

        getPeer().send(pdu, this);
    }

    boolean isEndInterface(int[] req, int currentFcipIf, SnmpVarBind vb) {
        int[] oid = vb.getOid().getValue();

        if (!SnmpOID.startsWith(req, oid)) {
            return true;
        }

        // For example, an OID ending in …,7,2 gives fcipIf 7. A different value means the walk has
        // moved to the next interface.
        int fcipIf = oid[oid.length - 2];

        return (fcipIf != currentFcipIf);
    }

}
