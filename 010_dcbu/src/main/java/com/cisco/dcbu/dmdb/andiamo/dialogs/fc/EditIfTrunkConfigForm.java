package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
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
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

/**
 * Form for editing the trunk configuration of an interface.
 */
public class EditIfTrunkConfigForm extends EditForm {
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

    int _allow2k; // index to get 2k allow VSAN
    int _active2k; // index to get 2k active VSAN

    /** Index of the fcIfAdminTrunkMode component (a {@link RadioButtonPanel}). */
    int _fcIfAdminTrunkMode = getVarIndex("fcIfAdminTrunkMode");

    /** Store {@link SnmpOID}s of __fcIfAllowedVsanList4k and __fcIfActiveVsanUpList4k. */
    Array _changed2k4kVars;
    /**
     * Constructor.
     * @param vars the variable names.
     */
    public EditIfTrunkConfigForm(String[] vars) {
        super(vars);
        // _fcIfAdminTrunkMode is already set when this runs, because field initializers run right
        // after super(vars) returns, so getVarIndex sees the variable names.
        _allow2k   = getVarIndex("fcIfAllowedVsanList2k");
        // Assumes fcIfActiveVsanUpList2k is listed directly after fcIfAllowedVsanList2k in the
        // variable names.
        _active2k  = _allow2k + 1;
    }
    /**
     * Set the table that will show as a form.
     */
    @Override
    protected void buildTable() {
        super.buildTable();
        // The first column of _table is the interface index.
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));

    }

    /**
     * Set the fields of table.
     */
    protected void build() {
        super.build();
        // JTable.removeColumn only hides the column in the view; the model keeps the OPERMODE
        // data.
        if (isMultiple())
            _table.removeColumn(_table.getColumnModel().getColumn(OPERMODE));

        if (!isMultiple()) {
            // Form fields have no index column, so they are shifted by one against the table columns.
            ((JLabel) _values[OPERMODE - 1]).setVisible(false);
            _labels[OPERMODE - 1].setVisible(false);
            // Every trunk mode button gets the listener so the VSAN fields follow the selection.
            // The loop treats each child of the panel as a button.
            final RadioButtonPanel trunkMode = (RadioButtonPanel) getComponentAt(_fcIfAdminTrunkMode);
            ToggleListenerTrunkMode trunkModelistener = new ToggleListenerTrunkMode();
            for (int i = 0; i < trunkMode.getComponentCount(); i++) {
                trunkMode.getButton(i).addActionListener(trunkModelistener);
            }
        }
    }

    /**
     * Build and send the first PDU.
     * @param   pdu  A new request PDU.
     * @throws SnmpException - the information for this object could not be read for some reason.
     */
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        // Multi edit reads the index from table row 0; single edit uses the allowed 2k field.
        // callback reads the 4k pair from the last two varbinds, so they must end this request.
        int[] index = isMultiple() ? _tableModel.getIndex(0) : getIndex(_allow2k);
        pdu = EditIfPortForm.addVsan4kVar(pdu, index, _active2k);
        super.sendGetPdu(pdu);
    }

    /**
     * Send the next multi-PDU.
     * @param pdu   A new request PDU.
     * @param rowNo The internal  row number in the table.
     * @throws SnmpException - the information for this object could not be read for some reason.
     */
    protected void sendGetMultiPdu(SnmpPDU pdu, int rowNo) throws SnmpException {
        int[] index = _tableModel.getIndex(rowNo);
        // Same rule per row: the 4k pair must be the last two varbinds of each row request.
        pdu = EditIfPortForm.addVsan4kVar(pdu, index, _active2k);
        super.sendGetMultiPdu(pdu, rowNo);
    }

    /**
     * Send a PDU.
     * @param pdu the pdu to send.
     * @exception SnmpException :the information for this object could not be read for some reason.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // The 2k and 4k variables are split before the PDU goes to setFrag; the base send is not
        // used.
        pdu = EditIfPortForm.splitVar2k4k(pdu, TRUNKADMIN);

        getPeer().setFrag(pdu);
    }
    /**
     * Callback the snmp engine when the pdu finish
     * @param session - the snmp session  this response is for
     * @param reqid   - the same request-id as the request pdu was sent
     * @param pdu     - pdu of the responce.
     * @param timedOut - time out flag.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        if (!timedOut) {
            // Timed-out responses reach the base class unchanged. Otherwise the last two varbinds,
            // allowed and active 4k, are folded into the 2k positions before the base class reads
            // the row.
            pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, TRUNKADMIN, _allow2k,
                pdu.getVariables().size() - 2, _active2k, pdu.getVariables().size() - 1, true);
        }
        super.callback(session, reqid, pdu, timedOut);
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
        // Reset per fetch so 4k OIDs queued by an earlier fetch are not sent again.
        _changed2k4kVars = new Array();
        super.fetchAllSetRows(cells, model);
    }

    protected void addVarfetchAllSetRows(VarBindList vbl, int[] index, int row, int col) {
        // Each changed allowed-2k cell queues exactly two OIDs for the same row index: allowed 4k
        // first, then active 4k.
        if (SnmpOID.equals(_mibNodes[col].getOid(), EditIfPortForm._allowed2kOid)) {
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._allowed4kOid,index));
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._active4kOid, index));
        }
        super.addVarfetchAllSetRows(vbl, index, row, col);
    }
    protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException {
        // The 4k OIDs follow all base varbinds, in the order their rows were queued.
        for (int i = 0; i < _changed2k4kVars.size(); i++) {
            vbl.add(new SnmpVarBind((SnmpOID) _changed2k4kVars.elementAt(i)));
        }
        SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
        vbl = respPDU.getVariables();
        // Matches are paired with 4k pairs from the tail. With rows r1 and r2 changed, the
        // response ends in A4k r1, B4k r1, A4k r2, B4k r2. r2 is met first, takes the last two,
        // and they are removed, which leaves r1's pair at the end. Tail removal never shifts
        // indices below count.
        int count = vbl.size() - _changed2k4kVars.size();
        for (int i = count - 1; i >= 0; i--) {
            if (SnmpOID.startsWith(vbl.get(i).getOid().getValue(), EditIfPortForm._allowed2kOid)) {
                SnmpVarBind allow2kVb = vbl.get(i);
                // Assumes the active 2k varbind directly follows the allowed 2k varbind.
                SnmpVarBind active2kVb = vbl.get(i + 1);
                SnmpVarBind allow4kVb = vbl.get(vbl.size() - 2);
                SnmpVarBind active4kVb = vbl.get(vbl.size() - 1);

                SnmpVar v2k = allow2kVb.getVar();
                // A 2k value of type 5 gets no merge, but its 4k pair is still removed below, so
                // later pairings stay aligned.
                if (v2k.getType() != SnmpVar.NULL) {
                    // A ClassCastException comes from either value not being an SnmpString; the 2k
                    // values then stay as returned.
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

    /**
     * A listener of the admin mode buttons.
     */
    class ToggleListenerAdminMode implements ActionListener{
        public void actionPerformed(ActionEvent e) {
            boolean on = e.getActionCommand().equals("auto") || e.getActionCommand().indexOf("E") != -1;
            enableTrunkMode(on);
        }
    }

    /**
     * A listener of the trunk mode buttons.
     */
    class ToggleListenerTrunkMode implements ActionListener{
        public void actionPerformed(ActionEvent e) {
            // Any command not starting with "nonTrunk" enables the VSAN fields.
            boolean on = !e.getActionCommand().startsWith("nonTrunk");
            enableVSAN(on);
        }
    }
    /**
     * Enable the allowed and active VSAN fields.
     */
    protected void enableVSAN(boolean on) {
        // Form fields sit one below table columns, so indices 2 and 3 are the ALLOWVSAN and
        // ACTIVEVSAN fields.
        for (int i = TRUNKOPER; i <= ALLOWVSAN; i++) {
            _labels[i].setEnabled(on);
            _values[i].setEnabled(on);
        }
    }
    /**
     * Enable or disable the trunk mode related fields. When enabling, the VSAN fields
     * follow the selected trunk mode.
     */
    protected void enableTrunkMode(boolean on) {
        // Four consecutive fields, starting at the admin trunk mode field; the upper bound is
        // inclusive.
        for (int i = _fcIfAdminTrunkMode; i <= _fcIfAdminTrunkMode + 3; i++) {
            _labels[i].setEnabled(on);
            _values[i].setEnabled(on);
        }
        if (on) { // To determine enable VSAN fields or not.
            final RadioButtonPanel rbp = (RadioButtonPanel) _values[_fcIfAdminTrunkMode];
            int selected = rbp.getSelected();
            // With no button selected (-1) the VSAN fields keep their state. This check uses the
            // button text, where the listener uses the action command.
            if (selected != -1)
                enableVSAN(!rbp.getButton(selected).getText().startsWith("nonTrunk"));
        }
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
            if (col == ALLOWVSAN || col == ACTIVEVSAN) {
                Object trunkAdmin = getValueAt(row, TRUNKADMIN);
                // Active only when the trunk admin value starts with 't' or 'a'. A null value
                // gives inactive; an empty string would throw from charAt(0).
                return trunkAdmin != null &&
                  (trunkAdmin.toString().charAt(0) == 't' ||trunkAdmin.toString().charAt(0) == 'a');
            }
            return super.isCellActive(row, col);
        }
        public Object getValueForNoSuchInstance(MibNode mibNode, String tc, SnmpVar v, String var, int row) {
            // A missing active 2k instance shows as "n/a" instead of the base class value.
            if (var.equals("fcIfActiveVsanUpList2k"))
                return "n/a";
            return super.getValueForNoSuchInstance(mibNode, tc, v, var, row);
        }
    }

}
