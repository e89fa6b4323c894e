package com.cisco.dcbu.dmdb.andiamo.dialogs.vsif;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

/**
 * The Class EditVTPVLANForm.
 */
public class EditVTPVLANForm extends EditForm {
    // Indices for values2k
    final static int VLAN_TYPE = 0;
    /**
     * Varbind positions in a response. VLAN2k, VLAN3k and VLAN4k follow VLANS at offsets +1 to +3,
     * as appendVlan4kTo2kVar expects.
     */
    final static int VLAN_STATUS = 1;
    final static int VLANS = 2;
    final static int VLAN2k = 3;
    final static int VLAN3k = 4;
    final static int VLAN4k = 5;
    boolean _removeHelpBtn;
    /**
     * Merged VLAN list from the last updateForm; isChanged compares against it.
     */
    SnmpString _vlanVar;

    /*
     * Virtual VLAN enable vector
     */
    static final int[] _vlanTrunkPortVlansEnabledOid =
        MibNode.get("vlanTrunkPortVlansEnabled").getOid();

    /**
     * Instantiates a new edits the vtp vlan form.
     *
     * @param vars the vars
     */
    public EditVTPVLANForm(String[] vars) {
        super(vars);

    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditForm#build()
     */
    @Override
    protected void build() {
        super.build();
        if (isMultiple()) {
            // remove the separately retrieved VLAN columns
            _table.removeColumn(_table.getColumnModel().getColumn(6));
            _table.removeColumn(_table.getColumnModel().getColumn(5));
            _table.removeColumn(_table.getColumnModel().getColumn(4));
        } else {
            // Remove the <i>separately retrieved</i> VLANS 2k, 3k and 4k portions from the GUI
            // to show only merged vlans
            _labels[3].setVisible(false);
            // Positions 3 to 5 are the separately fetched VLAN2k, VLAN3k and VLAN4k parts.
            _values[3].setVisible(false);
            _labels[4].setVisible(false);
            _values[4].setVisible(false);
            _labels[5].setVisible(false);
            _values[5].setVisible(false);
            _labels[2].setText("VLAN List:");
        }
    }

    /**
     * Callback from Snmp session, merges range into one var and assign it to the vlansVar.
     *
     * @param session the snmp session
     * @param reqid the reqid
     * @param pdu the pdu
     * @param timedOut the time out flag
     */
    @Override
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        if (!timedOut) {
            // Runs before super.callback so the base class gets the single VLAN list at VLANS.
            // Timed-out PDUs are passed on untouched.
            pdu = appendVlan4kTo2kVar(pdu, VLANS);
        }
        super.callback(session, reqid, pdu, timedOut);
    }

    /**
     * Overwrite super.sendPdu(), splits the vlan list into its 2k, 3k and 4k parts before sending.
     *
     * @param pdu the pdu
     */
    @Override
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // The PDU is split, then handed to getPeer().setFrag instead of the base send.
        pdu = splitVar2k4k(pdu);
        getPeer().setFrag(pdu);
    }

    /**
     * Append vlan4k to vlan2k vlan form.
     *
     * @param pdu the pdu
     * @param pos2k the pos2k
     * @return the snmp pdu
     */
    SnmpPDU appendVlan4kTo2kVar(SnmpPDU pdu, int pos2k) {
        VarBindList vbl = pdu.getVariables();
        SnmpVar vlansVar = vbl.get(pos2k).getVar();
        // With type 5 the merge is skipped, but the three part varbinds below are still removed.
        if (vlansVar.getType() != SnmpVar.NULL) {
            try {
                SnmpString vlans = (SnmpString)vlansVar;
                SnmpString vlan2k = (SnmpString)vbl.get(pos2k + 1).getVar();
                SnmpString vlan3k = (SnmpString)vbl.get(pos2k + 2).getVar();
                SnmpString vlan4k = (SnmpString)vbl.get(pos2k + 3).getVar();
                vlans = PortInterfaceUtil.getInstance(3)
                        .getVlans(vlans, vlan2k, vlan3k, vlan4k);
            } catch (ClassCastException ex) {
                System.err.println("Agent does not return the proper number of VarBinds: vlans="
                    + vbl.get(pos2k).getVar() + "vlan2k=" + vbl.get(pos2k + 1).getVar());
                System.err.println("Agent does not return the proper number of VarBinds: vlan3k="
                    + vbl.get(pos2k + 2).getVar() + "vlan4k=" + vbl.get(pos2k + 3).getVar());
            }
        }
        // remove merged vlans
        vbl.removeRange(pos2k + 1, pos2k + 4);
        return pdu;
    }

    /**
     * Returns the snmp pdu with each vlan enable vector split into its 2k, 3k and 4k parts.
     *
     * @param pdu the pdu
     * @return the snmp pdu
     */
    SnmpPDU splitVar2k4k(SnmpPDU pdu) {
        // The size is re-read on each pass because the body removes and adds varbinds.
        for (int i = 0; i < pdu.getVariables().size(); i++) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            int[] oid = vb.getOid().getValue();
            if (vb.getOid().startsWith(_vlanTrunkPortVlansEnabledOid)) {
                // removes space kept for vlan4k
                pdu.removeVarAt(pdu.getVariables().size() - 1);
                // extract vlans 2k, 3k and 4k from bitINteger
                PortInterfaceUtil.getInstance(3)
                        .addVlanAllowed4k3k2Pdu(pdu, vb.getOid(), vb.getVar(), oid[oid.length - 1]);
            }
        }
        return pdu;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditForm#updateForm(com.cisco.dcbu.lib.snmp.SnmpPDU)
     */
    @Override
    protected void updateForm(SnmpPDU pdu) {
        super.updateForm(pdu);
        _vlanVar = (SnmpString)pdu.getVar(VLANS);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditForm#isChanged(int)
     */
    @Override
    protected boolean isChanged(int index) {
        // Override to evaluate only vlans
        try {
            SnmpVar newVlanVar = getComponentValue(VLANS);
            // An equal VLAN list counts as unchanged for any index. Any failure falls back to the
            // base check.
            if (((SnmpString)newVlanVar).equals(_vlanVar)) {
                // unchanged
                return false;
            }
        } catch (Exception ex) {
        }
        return super.isChanged(index);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#buildTableRow(int[])
     */
    @Override
    protected Object[] buildTableRow(int[] index) {
        // Override to add extra slots; the last one holds the reference string
        Object[] row = new Object[_vars.length + 3];
        row[0] = new SnmpOID(index);
        return row;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.dm.EditTable#buildRow(java.lang.Object[], com.cisco.dcbu.lib.snmp.SnmpPDU, int)
     */
    @Override
    protected void buildRow(Object[] row, SnmpPDU pdu, int rowNo) {
        super.buildRow(row, pdu, rowNo);
        // Save PDU vlanList value after any edit is applied. Used for change detection.
        row[row.length - 1] = row[3];
    }

    /**
     * Builds the table model.
     *
     * @return the dm table model
     */
    @Override
    protected DmTableModel buildTableModel() {
        return (new SnmpVlanTableModel());
    }

    /**
     * The Class SnmpVlanTableModel.
     */
    class SnmpVlanTableModel extends DmTableModel {

        /* (non-Javadoc)
         * @see com.cisco.dcbu.dm.DmTableModel#markUndo(int, int, java.lang.Object)
         */
        @Override
        public void markUndo(int row, int col, Object aValue) {
            // Override to compare changed vlanList string against reference string
            // If equal, remove change mark
            Object[] values = (Object[]) EditVTPVLANForm.this._data.elementAt(row);
            Object[] changed = (Object[]) values[getHeaders().length];
            if (
                col == 3
                    && ((String) aValue).equals((String) values[values.length - 1])
                ) {
                if (changed != null && changed[col] != null) {
                    changed[col] = null;
                }
            } else {
                super.markUndo(row, col, aValue);
            }
        }
    }
}
