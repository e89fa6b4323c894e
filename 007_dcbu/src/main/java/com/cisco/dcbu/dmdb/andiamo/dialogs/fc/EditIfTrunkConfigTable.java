/*
 * Shows trunk settings of port-channel interfaces as an editable table, using the same 2k/4k VSAN
 * handling as EditIfTrunkConfigForm. The walk starts at EditChannelIfTable's index, and isEnd
 * stops it at error 21 or at the first ifIndex whose type is not the port-channel type. Each get
 * request gains the 4k variables for the index read from binding 3, and callback merges them into
 * the 2k columns during walk states -95 and -96. Writes are split and sent as fragments. The
 * set-row fetch keeps the same queued 4k pairs as the form.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditChannelIfTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

public class EditIfTrunkConfigTable extends EditTable {

    static final int TRUNKADMIN = 1;
    static final int TRUNKOPER = 2;
    static final int ALLOWVSAN = 3;
    static final int ACTIVEVSAN = 4;
    static final int OPERMODE = 5;

    Array _changed2k4kVars;

    public EditIfTrunkConfigTable(String[] vars) {
        super(vars);
    }

    protected int[] getIndex() {
        // The walk starts from the same index that EditChannelIfTable uses.
        return EditChannelIfTable._IfIndex;
    }

    protected void build() {
        super.build();
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }

    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        // Binding 3 is read as the allowed 2k list. The element right after that object's base OID
        // is the interface index: if the base OID has length n, oid[n] is the ifIndex.
        int[] oid = pdu.getVariables().get(3).getOid().getValue();
        int[] index = {oid[EditIfPortForm._allowed2kOid.length]};
        pdu = EditIfPortForm.addVsan4kVar(pdu, index, 3);
        super.sendGetPdu(pdu);
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        if (timedOut == false) {
            SnmpVarBind vb = pdu.getVariables().get(0);
            // -95 / -96: table walk states
            if ((_state == -95 && !isEnd(_firstOid, vb))
                || _state == -96) {
                // Columns 2 and 3 (ALLOWVSAN - 1 and ALLOWVSAN) absorb the two trailing 4k
                // bindings; other states pass the response through unmerged.
                pdu = EditIfPortForm.appendVsan4kTo2kVar(
                        pdu, TRUNKADMIN,
                        ALLOWVSAN - 1,
                        pdu.getVariables().size() - 2,
                        ALLOWVSAN,
                        pdu.getVariables().size() - 1,
                        true);
            }
        }
        super.callback(session, reqid, pdu, timedOut);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // Splits 2k vars into 2k and 4k vars before sending them through the peer's setFrag.
        pdu = EditIfPortForm.splitVar2k4k(pdu, TRUNKADMIN);
        getPeer().setFrag(pdu);
    }

    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        if (vb.getError() == 21) {
            return true;
        }
        int[] oid = vb.getOid().getValue();

        // stop at the first non-FC interface (type 4)
        return IfIndexUtil.getType(oid[oid.length - 1]) != IfIndexUtil.PCHANNEL_TYPE;
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
        // Reset before the base class gathers the changed cells.
        _changed2k4kVars = new Array();
        super.fetchAllSetRows(cells, model);
    }

    protected void addVarfetchAllSetRows(VarBindList vbl, int[] index, int row, int col) {
        // Queues the allowed and active 4k OIDs as a pair for each changed allowed-VSAN cell.
        if (SnmpOID.equals(_mibNodes[col].getOid(), EditIfPortForm._allowed2kOid)) {
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._allowed4kOid, index));
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._active4kOid, index));
        }
        super.addVarfetchAllSetRows(vbl, index, row, col);
    }

    protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException {
        for (int i = 0; i < _changed2k4kVars.size(); i++) {
            vbl.add(new SnmpVarBind((SnmpOID)_changed2k4kVars.elementAt(i)));
        }

        SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
        vbl = respPDU.getVariables();
        // Runs a backward scan over the base bindings, as in the form: each match pairs with the
        // last remaining 4k pair, which is then removed.
        int count = vbl.size() - _changed2k4kVars.size();
        for (int i = count - 1; i >= 0; i--) {
            if (SnmpOID.startsWith(vbl.get(i).getOid().getValue(), EditIfPortForm._allowed2kOid)) {
                SnmpVarBind allow2kVb = vbl.get(i), active2kVb = vbl.get(i + 1);
                SnmpVarBind allow4kVb = vbl.get(vbl.size() - 2), active4kVb = vbl.get(vbl.size() - 1);
                SnmpVar v2k = allow2kVb.getVar();
                // type 5: no such instance
                if (v2k.getType() != SnmpVar.NULL) {
                    try {
                        PortInterfaceUtil.getInstance(1).getVsan((SnmpString) v2k, (SnmpString)allow4kVb.getVar(), true);
                        PortInterfaceUtil.getInstance(1).getVsan((SnmpString) active2kVb.getVar(), (SnmpString)active4kVb.getVar(), false);
                    } catch (ClassCastException ex) {}
                }
                vbl.removeRange(vbl.size() - 2, vbl.size());
            }
        }
        return respPDU;
    }

    protected DmTableModel buildTableModel() {
        return new SnmpIfPortTableModel();
    }

    // customize the table model;
    static class SnmpIfPortTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // VSAN columns are editable only when the trunk admin value starts with t or a.
            if (col == ALLOWVSAN || col == ACTIVEVSAN) {
                Object trunkAdmin = getValueAt(row, TRUNKADMIN);
                return trunkAdmin != null && (trunkAdmin.toString().charAt(0) == 't' || trunkAdmin.toString().charAt(0) == 'a');
            }
            return super.isCellActive(row, col);
        }

        public Object getValueForNoSuchInstance(MibNode mibNode, String tc, SnmpVar v, String var, int row) {
            // A missing active 2k list shows n/a.
            if (var.equals("fcIfActiveVsanUpList2k")) {
                return "n/a";
        }
            return super.getValueForNoSuchInstance(mibNode, tc, v, var, row);
    }
    }
}
