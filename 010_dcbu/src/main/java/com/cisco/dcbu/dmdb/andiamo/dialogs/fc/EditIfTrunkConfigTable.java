package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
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

/**
 * Table for editing the trunk configuration of port channels.
 */
public class EditIfTrunkConfigTable extends EditTable {
    /** Indicate the position in {@link #_table} which {@link #TRUNKADMIN} located. */
    static final int TRUNKADMIN = 1; // Trunk admin
    /** Indicate the position in {@link #_table} which {@link #TRUNKOPER} located. */
    static final int TRUNKOPER = 2; // Trunk operation
    /** Indicate the position in {@link #_table} which {@link #ALLOWVSAN} located. */
    static final int ALLOWVSAN = 3; // Allow VSAN list
    /** Indicate the position in {@link #_table} which {@link #ACTIVEVSAN} located. */
    static final int ACTIVEVSAN = 4; // Active VSAN list
    /** Indicate the position in {@link #_table} which {@link #OPERMODE} located. */
    static final int OPERMODE = 5; // Operational mode

    /**
     * The constructor.
     * @param varNames the variables names
     */
    public EditIfTrunkConfigTable(String[] varNames) {
        super(varNames);
    }

    /**
     * Get the interface index of the port channel being edited.
     */
    protected int[] getIndex()   {
        if (isSpecificInstance()) {
            if (isMultiple())
                return new int[]{67108864 + getMultipleIndex(0)[0] - 1};
            if (super.getIndex() != null)
                return new int[]{67108864 + super.getIndex()[0] - 1};
        }
        // With no specific instance, or no base index, the shared EditChannelIfTable._IfIndex is
        // used.
        return EditChannelIfTable._IfIndex;
    }
    /**
     * Generate the index for the row corresponding to the interface number
     */
    protected int[] getIndexFor(MibNode mibNode, int[] data) {
        if (isSpecificInstance()) {
            // data[0] becomes an interface name; for example, 5 gives "channel5". The resolved
            // ifIndex minus one goes in the first slot, and the other slots stay 0.
            String channelIfString = "channel" + data[0] ;
            int channelIf          = Discover.getRoot().nameToIfIndex(channelIfString);
            int[] newIndex         = new int[data.length];
            newIndex[0] = channelIf - 1;
            return newIndex;
        }
        return super.getIndexFor(mibNode, data);
    }

    protected void build() {
        super.build();
        // The first column of _table is the interface index.
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }
    /**
     * Build and send the first PDU.
     * @param   pdu  A new request PDU.
     * @throws SnmpException - the information for this object could not be read for some reason.
     */
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        // The instance is the sub-identifier right after the allowed 2k prefix in the varbind at
        // ALLOWVSAN. The request needs at least four varbinds, with that one under _allowed2kOid.
        int[] oid = pdu.getVariables().get(ALLOWVSAN).getOid().getValue();
        int[] index = new int[] {oid[EditIfPortForm._allowed2kOid.length]};
        pdu = EditIfPortForm.addVsan4kVar(pdu, index, ALLOWVSAN);
        super.sendGetPdu(pdu);
    }

    /**
     * This object is a callback method for an instance of snmpEngine called when it has a response.
     * Depending of the status variable, call the different method to get the table.
     * @param session - the snmp session this response is for
     * @param reqid   - the same request-id as the request pdu was sent
     * @param pdu     - pdu of the responce
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        if (!timedOut) {
            SnmpVarBind vb = pdu.getVariables().get(0);
            // Folding happens only in state -96, or in state -95 while the walk has not ended.
            // Other responses pass through unchanged.
            if ((_state == -95 && !isEnd(_firstOid, vb)) || _state == -96) {
                // The last two varbinds are the 4k pair added in sendGetPdu.
                pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, TRUNKADMIN, TRUNKOPER,
                    pdu.getVariables().size() - 2, ALLOWVSAN, pdu.getVariables().size() - 1, true);
            }
        }
        super.callback(session, reqid, pdu, timedOut);
    }

    /**
     * Split the 2k and 4k VSAN variables and send the PDU.
     * @param pdu the pdu to send.
     * @exception SnmpException :the information for this object could not be read for some reason.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        pdu = EditIfPortForm.splitVar2k4k(pdu, TRUNKADMIN);

        getPeer().setFrag(pdu);
    }

    /**
     * Checks if the the value gotten from a varbind indicates we received all rows.
     * Return true if <b>error == ENDOFMIBVIEW</b> or value is <b>!=</b> current interface <b>|</b>
     * current interface isn't <b>of type PORTCHANNEL</b>
     * @param req the original request
     * @param vb the returned varbind
     * @return true if it is the last row.
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        // Error code 21 on the varbind always ends the walk.
        if (vb.getError() == 21)
            return true;

        // check the oid
        int[] oid = vb.getOid().getValue();
        // The request OID minus its last sub-identifier is compared with the returned OID; for
        // example, {.., 7, 12} gives {.., 7}. The walk also ends when the returned last
        // sub-identifier is not an ifIndex of type 4.
        int[] firstOid = new int[req.length - 1];
        System.arraycopy(req, 0, firstOid, 0, firstOid.length);

       return !SnmpOID.startsWith(firstOid, vb.getOid().getValue()) ||
                IfIndexUtil.getType(oid[oid.length - 1]) != 4;
    }

    Array _changed2k4kVars;
    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
        // Reset per fetch so 4k OIDs from an earlier fetch are not sent again.
        _changed2k4kVars = new Array();
        super.fetchAllSetRows(cells, model);
    }

    protected void addVarfetchAllSetRows(VarBindList vbl, int[] index, int row, int col) {
        // Each changed allowed-2k cell queues two OIDs for its row: allowed 4k, then active 4k.
        if (SnmpOID.equals(_mibNodes[col].getOid(), EditIfPortForm._allowed2kOid)) {
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._allowed4kOid,index));
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._active4kOid, index));
        }
        super.addVarfetchAllSetRows(vbl, index, row, col);
    }

    protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException {
        // The 4k OIDs go after all base varbinds, in queue order.
        for (int i = 0; i < _changed2k4kVars.size(); i++) {
            vbl.add(new SnmpVarBind((SnmpOID) _changed2k4kVars.elementAt(i)));
        }
        SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
        vbl = respPDU.getVariables();
        // The backward walk takes 4k pairs from the tail, so the last changed row gets the last
        // pair. Removing the tail keeps indices below count stable.
        int count = vbl.size() - _changed2k4kVars.size();
        for (int i = count - 1; i >= 0; i--) {
            if (SnmpOID.startsWith(vbl.get(i).getOid().getValue(), EditIfPortForm._allowed2kOid)) {
                SnmpVarBind allow2kVb = vbl.get(i);
                SnmpVarBind active2kVb = vbl.get(i + 1);
                SnmpVarBind allow4kVb = vbl.get(vbl.size() - 2);
                SnmpVarBind active4kVb = vbl.get(vbl.size() - 1);

                SnmpVar v2k = allow2kVb.getVar();
                // A 2k value of type 5 is not merged, but its 4k pair is still removed so the
                // pairing stays aligned.
                if (v2k.getType() != SnmpVar.NULL) {
                    // A ClassCastException from a non-SnmpString value leaves the 2k values as
                    // returned.
                    try {
                        PortInterfaceUtil.getInstance(1).
                            getVsan((SnmpString) v2k, (SnmpString) allow4kVb.getVar(), true);
                        PortInterfaceUtil.getInstance(1).
                            getVsan((SnmpString) active2kVb.getVar(), (SnmpString) active4kVb.getVar(), false);
                    } catch (ClassCastException ex) {
                        // No 4k support
                    }
                }
                // Remove 4k variable
                vbl.removeRange(vbl.size() - 2, vbl.size());
            }
        }
        return respPDU;
    }

    protected DmTableModel buildTableModel() {
        return new SnmpIfPortTableModel();
    }

    /**
     * Table model that activates the VSAN columns only for trunking ports and shows
     * "n/a" for a missing fcIfActiveVsanUpList2k instance.
     */
    static class SnmpIfPortTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // Active only for trunk admin values starting with 't' or 'a'. Null gives inactive; an
            // empty string would throw.
            if (col == ALLOWVSAN || col == ACTIVEVSAN) {
                Object trunkAdmin = getValueAt(row, TRUNKADMIN);
                return trunkAdmin != null &&
                  (trunkAdmin.toString().charAt(0) == 't' || trunkAdmin.toString().charAt(0) == 'a');
            }
            return super.isCellActive(row, col);
        }
        public Object getValueForNoSuchInstance(MibNode mibNode, String tc, SnmpVar v, String var, int row) {
            if (var.equals("fcIfActiveVsanUpList2k"))
                return "n/a";
            return super.getValueForNoSuchInstance(mibNode, tc, v, var, row);
        }
    }
}
