/*
 * Extends the generic SNMP edit table for rows that carry allowed and active VSAN lists. It pairs
 * each 2k-range column with a 4k-range column. When rows are read, sendGetPdu appends null
 * varbinds for the two 4k columns, and callback folds them into the 2k values before the base
 * class handles the response. On save, sendPdu passes each varbind to a PortInterfaceUtil helper
 * before one SET. With the tunnel-base flag, end-of-table and row-skip checks use only the OID
 * prefix and the last index component.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.InterfaceIndexWithFicon;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditVsanListTable extends EditTable {

    /**
     * Varbind positions of the 2k allowed and active columns in the PDU; position p matches
     * _vars[p - 1], one past the column's slot in _vars.
     */
    int _allowVsanPos;
    int _activeVsanPos;

    int[] _allowVsan4kOid;
    int[] _activeVsan4kOid;

    int _type;
    boolean _isTunnelBase;

    public EditVsanListTable(String[] vars, int type, String allowVsan2k, String activeVsan2k,
            String allowVsan4k, String activeVsan4k) {

        this(vars, type, allowVsan2k, activeVsan2k, allowVsan4k, activeVsan4k, false);
    }

    public EditVsanListTable(String[] vars, int type, String allowVsan2k, String activeVsan2k,
            String allowVsan4k, String activeVsan4k, boolean isTunnelBase) {
        super(vars);
        _type = type;
        _isTunnelBase = isTunnelBase;
        _allowVsanPos = getVarIndex(allowVsan2k) + 1;
        _activeVsanPos = getVarIndex(activeVsan2k) + 1;
        _allowVsan4kOid = (MibNode.get(allowVsan4k)).getOid();
        _activeVsan4kOid = (MibNode.get(activeVsan4k)).getOid();
    }

    protected void build() {
        super.build();

        // Column 0 holds a port index and is drawn with a renderer that uses this table's peer.
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }

    // if VSANs in fibre channel IP tunnel base enabled, the end of the table
    // is detected only by the end of the MIB view or the OID prefix
    protected boolean isAtEnd(int[] firstOid, SnmpVarBind vb, boolean isMultiple, SnmpPDU pdu) {
        // With the tunnel-base flag, only error code 21 or leaving the column prefix ends the
        // walk; the base rules are skipped.
        if (_isTunnelBase) {
            if (vb.getError() == 21) {
                return true;
            }
            if (!SnmpOID.startsWith(firstOid, vb.getOid().getValue())) {
                return true;
            }
            return false;
        } else {
            return super.isAtEnd(firstOid, vb, isMultiple, pdu);
        }
    }

    /**
     * With the tunnel-base flag, a response is skipped when its last OID component differs from
     * the expected multiple index or fixed index. If no fixed index exists, the base rule decides.
     */
    protected boolean isSkip(SnmpPDU pdu, boolean isMultiple, int multipleIndexNo) {
        if (_isTunnelBase) {
            SnmpVarBind vb = pdu.getVariables().get(0);
            int[] oid = vb.getOid().getValue();
            if (isMultiple) {
                return oid[oid.length - 1] != getMultipleIndex(multipleIndexNo)[0];
            } else {
                if (getIndex() != null) {
                    return oid[oid.length - 1] != getIndex()[0];
                }
            }
        }
        return super.isSkip(pdu, isMultiple, multipleIndexNo);
    }

    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        if (_allowVsanPos != -1) {
            int[] oid = pdu.getVariables().get(_allowVsanPos).getOid().getValue();
            int firstOidLen = MibNode.get(_vars[_allowVsanPos - 1]).getOid().length;

            // The index suffix is what follows the column OID. Example: a 12-part column OID and a
            // 13-part varbind OID ending in 5 give {5}; with no suffix, {0} is used.
            int[] index = { 0 };
            if (oid.length > firstOidLen) {
                index = new int[oid.length - firstOidLen];
                System.arraycopy(oid, firstOidLen, index, 0, index.length);
            }

            // These two varbinds must stay last, because callback reads them at size-2 and size-1.
            pdu.addNull(new SnmpOID(_allowVsan4kOid, index));
            pdu.addNull(new SnmpOID(_activeVsan4kOid, index));
        }
        super.sendGetPdu(pdu);
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        if (!timedOut) {
            if (_allowVsanPos != -1 && _activeVsanPos != -1) {
                SnmpVarBind vb = pdu.getVariables().get(0);
                // The 4k values are merged only for state -96, or for state -95 while the walk is
                // not at its end.
                if (((_state == -95 && !isAtEnd(_firstOid, vb, isMultiple(), pdu))
                        || _state == -96)) {
                    pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, 1, _allowVsanPos - 1,
                            pdu.getVariables().size() - 2, _activeVsanPos - 1, pdu.getVariables()
                                    .size() - 1, true);
                }
            }
        }

        // The base callback always runs, with the merged PDU when a merge happened.
        super.callback(session, reqid, pdu, timedOut);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        for (int i = 0; i < pdu.getVariables().size(); i++) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            int[] oid = vb.getOid().getValue();
            // The suffix of every varbind is cut at the length of the allowed-VSAN column OID, so
            // all columns are assumed to share that prefix length.
            int firstOidLen = MibNode.get(_vars[_allowVsanPos - 1]).getOid().length;

            int[] index = { 0 };
            if (oid.length > firstOidLen) {
                index = new int[oid.length - firstOidLen];
                System.arraycopy(oid, firstOidLen, index, 0, index.length);
            }
            // The helper receives the PDU itself along with the varbind's OID, value and index,
            // before the single synchronous SET below.
            PortInterfaceUtil.getInstance(_type).addVsan4k2Pdu(pdu, vb.getOid(), vb.getVar(), index);
        }
        getPeer().set(pdu);
    }

    protected DmTableModel buildTableModel() {
        return new SnmpVsanListTableModel();
    }

    /**
     * This is an inner class so that cells can use the enclosing table's peer.
     */
    class SnmpVsanListTableModel extends DmTableModel {

        public Object toCell(MibNode mibNode, SnmpVar v, String var, int row) {
            if (var.equals("cfmFcipLinkIfIndex")) {
                try {
                    return new InterfaceIndexWithFicon((SnmpInt) v, getIfIndexIf(0), EditVsanListTable.this.getPeer());
                } catch (SnmpException ex) {
                    // If the index cannot be resolved, the cell is left null instead of failing
                    // the row.
                    return null;
                }
            } else {
                return super.toCell(mibNode, v, var, row);
            }
        }
    }
}
