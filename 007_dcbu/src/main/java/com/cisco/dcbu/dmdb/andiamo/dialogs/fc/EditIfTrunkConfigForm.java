/*
 * Edits trunk settings of FC interfaces, either as a single-row form or as a multi-row table, and
 * widens each VSAN list so it covers both a 2k and a 4k MIB object. Each get request gains the 4k
 * allowed and active variables, and callback merges the last two response bindings back into the
 * 2k fields before the base class sees them. Writes are split by EditIfPortForm.splitVar2k4k and
 * sent as fragments. For the set-row fetch, addVarfetchAllSetRows queues 4k OIDs in
 * _changed2k4kVars, which sendFetchAllSetRowsPDU appends, resolves and strips. fetchAllSetRows
 * must run first because it resets that queue.
 */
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

public class EditIfTrunkConfigForm extends EditForm {

    /**
     * Column positions shared by the form, the table model and the listeners; column 0 holds the
     * port index.
     */
    static final int TRUNKADMIN = 1;
    static final int TRUNKOPER = 2;
    static final int ALLOWVSAN = 3;
    static final int ACTIVEVSAN = 4;
    static final int OPERMODE = 5;

    /**
     * _active2k takes the slot right after fcIfAllowedVsanList2k, so the active list must follow
     * the allowed list in the variables passed to the constructor.
     */
    int _allow2k;
    int _active2k;
    /**
     * Field initializers run after super(vars) returns, so getVarIndex already sees the form's
     * variables here.
     */
    int _fcIfAdminTrunkMode = getVarIndex("fcIfAdminTrunkMode");
    
    /**
     * Pending 4k OIDs for the current set-row fetch, always added as an allowed/active pair.
     */
    Array _changed2k4kVars;

    public EditIfTrunkConfigForm(String[] vars) {
        super(vars);
        _allow2k = getVarIndex("fcIfAllowedVsanList2k");
        _active2k =  _allow2k + 1;
    }

    protected void buildTable() {
        super.buildTable();
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }

    protected void build() {
        super.build();

        // In multi-row mode the operational mode column is removed from the view only.
        if (isMultiple()) {
            _table.removeColumn(_table.getColumnModel().getColumn(OPERMODE));
        }

        // Single-row mode hides the active VSAN field and wires every trunk-mode radio button to
        // enableVSAN, so the VSAN fields follow the trunk-mode choice.
        if (isMultiple() == false) {
            ((JLabel)_values[ACTIVEVSAN]).setVisible(false);
            _labels[ACTIVEVSAN].setVisible(false);
            RadioButtonPanel trunkMode = (RadioButtonPanel)getComponentAt(_fcIfAdminTrunkMode);
            ToggleListenerTrunkMode trunkModelistener = new ToggleListenerTrunkMode();
            for (int i = 0; i < trunkMode.getComponentCount(); i++)
                trunkMode.getButton(i).addActionListener(trunkModelistener);
        }
    }

    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {        
        // Multi-row mode takes the index of row 0, and single mode takes the allowed list's own
        // index; callback later treats the last two response bindings as the 4k values for that
        // index.
        int[] index = isMultiple() ? _tableModel.getIndex(0) : getIndex(_allow2k);
        pdu = EditIfPortForm.addVsan4kVar(pdu, index, _active2k);
        super.sendGetPdu(pdu);
    }

    protected void sendGetMultiPdu(SnmpPDU pdu, int rowNo) throws SnmpException {
        // Same widening per row, using that row's table index.
        int[] index = _tableModel.getIndex(rowNo);
        pdu = EditIfPortForm.addVsan4kVar(pdu, index, _active2k);
        super.sendGetMultiPdu(pdu, rowNo);
    }

    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // split 2k vars into 2k and 4k vars.
        pdu = EditIfPortForm.splitVar2k4k(pdu, TRUNKADMIN);
        // Sent through the peer's setFrag rather than through the base sendPdu.
        getPeer().setFrag(pdu);
    }


    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        if (timedOut == false) {
            // For an 8-binding response, bindings 6 and 7 (allowed and active 4k) are merged into
            // the fields at _allow2k and _active2k; responses that timed out are passed on
            // unchanged.
            pdu = EditIfPortForm.appendVsan4kTo2kVar(pdu, TRUNKADMIN, _allow2k,
                                                     pdu.getVariables().size() - 2,
                                                     _active2k,
                                                     pdu.getVariables().size() - 1,
                                                     true);
        }
        super.callback(session, reqid, pdu, timedOut);
    }

    protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
        // Cleared before the base class gathers the changed cells, so OIDs from an earlier fetch
        // are not sent again.
        _changed2k4kVars = new Array();
        super.fetchAllSetRows(cells, model);
    }

    protected void addVarfetchAllSetRows(VarBindList vbl, int[] index, int row, int col) {
        // A changed allowed-VSAN cell queues both 4k OIDs for its row index;
        // sendFetchAllSetRowsPDU depends on them arriving in pairs.
        if (SnmpOID.equals(_mibNodes[col].getOid(), EditIfPortForm._allowed2kOid)) {
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._allowed4kOid, index));
            _changed2k4kVars.addElement(new SnmpOID(EditIfPortForm._active4kOid, index));
        }
        super.addVarfetchAllSetRows(vbl, index, row, col);
    }

    protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException {
        // The 4k OIDs go after all base bindings, so they form the tail of the response.
        for (int i = 0; i < _changed2k4kVars.size(); i++) {
            vbl.add(new SnmpVarBind((SnmpOID)_changed2k4kVars.elementAt(i)));
        }

        SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
        vbl = respPDU.getVariables();
        // count is the number of base bindings, and the scan runs backward so each match takes the
        // last remaining 4k pair. Example: two changed rows give base bindings plus a0,c0,a1,c1;
        // the higher matching index pairs with a1,c1, and removeRange then leaves a0,c0 for the
        // next match.
        int count = vbl.size() - _changed2k4kVars.size();
        for (int i = count - 1; i >= 0; i--) {
            if (SnmpOID.startsWith(vbl.get(i).getOid().getValue(), EditIfPortForm._allowed2kOid)) {
                // The active 2k value is expected right after the allowed 2k value.
                SnmpVarBind allow2kVb = vbl.get(i), active2kVb = vbl.get(i+1);
                SnmpVarBind allow4kVb = vbl.get(vbl.size() - 2), active4kVb = vbl.get(vbl.size() - 1);

                SnmpVar v2k = allow2kVb.getVar();
                // type 5: no such instance
                if (v2k.getType() != SnmpVar.NULL) {
                    try {
                        // Each 2k string is passed to getVsan with its 4k string: true for the
                        // allowed list, false for the active list. A binding that is not an
                        // SnmpString is skipped because the ClassCastException is swallowed.
                        PortInterfaceUtil.getInstance(1).getVsan((SnmpString) v2k,(SnmpString)allow4kVb.getVar(), true);
                        PortInterfaceUtil.getInstance(1).getVsan((SnmpString) active2kVb.getVar(),(SnmpString)active4kVb.getVar(), false);
                    } catch (ClassCastException ex) {}
                }
                // Drops the consumed pair so the next match reaches the previous pair.
                vbl.removeRange(vbl.size() - 2, vbl.size());
            }
        }
        return respPDU;
    }

    class ToggleListenerAdminMode implements ActionListener {
        public void actionPerformed(final ActionEvent event) {
            // Trunk-mode fields are enabled when the admin mode command is "auto" or contains an
            // E.
            enableTrunkMode(event.getActionCommand().equals("auto")
                            || event.getActionCommand().indexOf("E") != -1);
        }
    }

    class ToggleListenerTrunkMode implements ActionListener {
        public void actionPerformed(final ActionEvent event) {
            // VSAN fields are enabled unless the chosen trunk-mode command starts with nonTrunk.
            enableVSAN(!event.getActionCommand().startsWith("nonTrunk"));
        }
    }

    protected void enableVSAN(boolean isTrunk) {
        // Covers rows 2 and 3 (trunk oper and allowed VSAN); the active VSAN row is left alone.
        for (int i = 2; i <= ALLOWVSAN; i++) {
            _labels[i].setEnabled(isTrunk);
            _values[i].setEnabled(isTrunk);
        }
    }

    protected void enableTrunkMode(boolean isTrunk) {
        // Toggles the four rows starting at the trunk-mode row.
        for (int i = _fcIfAdminTrunkMode; i <= _fcIfAdminTrunkMode + 3; i++){
            _labels[i].setEnabled(isTrunk);
            _values[i].setEnabled(isTrunk);
        }
        if (isTrunk) {
            RadioButtonPanel rbp = (RadioButtonPanel)_values[_fcIfAdminTrunkMode];
            int selected = rbp.getSelected();
            // When enabling, the VSAN state is re-derived from the selected button's label; with
            // no selection (-1) it is left as is.
            if (selected != -1) {
                enableVSAN(!rbp.getButton(selected).getText().startsWith("nonTrunk"));
            }
        }
    }

    protected DmTableModel buildTableModel() {
        return new SnmpIfPortTableModel();
    }

    // customize the table model;
    static class SnmpIfPortTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // The VSAN columns are active only when the row's trunk admin value starts with t or
            // a, and a null value leaves them inactive.
            if (col == ALLOWVSAN || col == ACTIVEVSAN) {
                Object trunkAdmin = getValueAt(row, TRUNKADMIN);
                return trunkAdmin != null && (trunkAdmin.toString().charAt(0) == 't' || trunkAdmin.toString().charAt(0) == 'a');
            }
            return super.isCellActive(row, col);
        }

        public Object getValueForNoSuchInstance(MibNode mibNode, String tc, SnmpVar v, String var, int row) {
            // A missing active 2k list shows n/a; other variables use the base handling.
            if (var.equals("fcIfActiveVsanUpList2k")) {
                return "n/a";
            }
            return super.getValueForNoSuchInstance(mibNode, tc, v, var, row);
    }
    }
}
