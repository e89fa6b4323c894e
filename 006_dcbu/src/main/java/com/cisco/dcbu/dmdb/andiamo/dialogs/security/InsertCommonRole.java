/*
 * Form for creating a role from a name, a VSAN enable checkbox, a VSAN scope and rules gathered in
 * a separate rule dialog that the "Rules..." button opens. On insert it first asks for
 * confirmation when no 'permit show interface' rule exists. tableInsert then has buildInsertPDU
 * pass two lists to CommonRoleUtil, sends the set PDUs in order, and on an SNMP failure replays
 * the matching rollback PDUs in reverse for those already sent. _ruleTable, both PDU lists and
 * _isExceedMaxRules are shared between these steps, and Cancel resets them. The rule dialog is
 * created lazily by a worker queued on the event thread, after feature data and the max rule count
 * are fetched and cached in CommonRoleFeatureCache.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.mds.CommonRoleFeature;
import com.cisco.dcbu.lib.mds.CommonRoleUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class InsertCommonRole extends InsertForm implements ItemListener {

    RadioButtonPanel _buttonPanel;
    /**
     * Positions in _values and in the insert value array; position 1 has no constant but is passed
     * to getNewRolePDU as an SnmpString.
     */
    static final int NAME = 0;     //Role Name
    static final int VSANENABLE = 3;     //Vsan Enable
    static final int VSANSCOPE = 4;     //Vsan Scope
    static final int RULE = 5;     //Role Rules

    /**
     * Created on the first Rules... press and reused afterwards; disposed and set to null on
     * Cancel.
     */
    InsertCommonRoleRule _insertRuleDialog;
    /**
     * Rules last applied in the rule dialog; null until Apply is pressed there, in which case null
     * rule data is passed on.
     */
    public CommonRoleFeature _ruleTable;

    /**
     * Paired by position: each rollback PDU undoes the set PDU at the same index in _pduList.
     */
    Array _pduList = new Array();
    Array _rollbackPduList = new Array();

    /**
     * Set by buildInsertPDU and checked by tableInsert before any PDU is sent.
     */
    boolean _isExceedMaxRules;

    /**
     * Construct new dialog.
     */
    public InsertCommonRole(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected void build() {
        super.build();

        ((JCheckBox)_values[VSANENABLE]).addItemListener(this);
        // Scope starts disabled to match the unselected checkbox; itemStateChanged keeps the two
        // in step after that.
        setEnabled(VSANSCOPE, false);
    }

    protected JComponent buildComponent(String objname, MibNode node, int field) {
        if (field == VSANENABLE) {
            // The checkbox replaces the default component, so getComponentValue must convert it
            // itself.
            return new JCheckBox("Enable");
        }

        return super.buildComponent(objname, node, field);
    }

    protected String getErrMsgFieldName(String objname, int field) {
        if (field == VSANENABLE) {
            return "Enable";
        }
        else if (field == VSANSCOPE) {
            return "Scope";
        }

        return super.getErrMsgFieldName(objname, field);
    }

    /**
     * Get list of create buttons, adds the "Rules" button.
     */
    protected String[] getCreateButtons() {
        String[] btns = super.getCreateButtons();
        String[] newBtns = new String[btns.length + 1];
        // Existing buttons shift right by one so "Rules..." sits first; for example, two buttons
        // become three with "Rules..." at index 0.
        System.arraycopy(btns, 0, newBtns, 1, btns.length);
        newBtns[0] = "Rules...";
        return newBtns;
    }


    public void dispose() {
        // The rule dialog is a separate window and would outlive this form otherwise.
        if (_insertRuleDialog != null) {
            _insertRuleDialog.dispose();
        }
        super.dispose();
    }

    /**
     * Return the value of a field; the Vsan Enable checkbox maps to 2 (selected) or 1.
     */
    protected SnmpVar getComponentValue(int field) throws NumberFormatException, Exception {
        if (field == VSANENABLE) {
            // Selected maps to 2 and cleared maps to 1.
            return new SnmpInt(((JCheckBox)_values[field]).isSelected() ? 2 : 1);
        }

        return super.getComponentValue(field);
    }

    /**
     * Return the value to use for inserting the row.
     */
    protected SnmpVar[] getInsertValue() throws Exception {
        // An empty name stops the insert before the superclass collects any values.
        if (((JTextField)_values[NAME]).getText().equals("")) {
            throw new SnmpException("RoleName cannot be blank");
        }

        return super.getInsertValue();
    }

    /**
     * Build the insert and rollback PDU lists; the returned PDU is always null.
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
        if (_insertRuleDialog != null) {
            // getRuleTable returns only the table from the last Apply, so unapplied edits in the
            // dialog are ignored.
            _ruleTable = _insertRuleDialog.getRuleTable();
        }

        // Max rules per role is read from the cache that RoleRuleWorker fills; the return value
        // reports whether the rule count goes over that maximum.
        _isExceedMaxRules = CommonRoleUtil.getInstance().getNewRolePDU(_pduList, _rollbackPduList, index,
                                                    ((SnmpString)values[NAME])._value, (SnmpString)values[1],
                                                    (SnmpInt)values[VSANENABLE], (SnmpBitmap)values[VSANSCOPE],
                                                    _ruleTable == null ? null : _ruleTable.getData(),
                                                    CommonRoleFeatureCache.getInstance().getMaxRulePerRole(),
                                                    Discover.getSysVersionObject());

        // Null because tableInsert sends the PDU lists itself rather than a single PDU.
        return null;
    }

    /**
     * Insert the row when the Add button is pressed.
     * If exception occurs, it rolls back the entries inserted sofar.
     */
    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
        // Called only for its effect on the PDU lists and the flag.
        buildInsertPDU(index, values);

        // Checked before any set, so the device is untouched when the rule limit is exceeded.
        if (_isExceedMaxRules) {
            throw new Exception("Max rules per role is "+CommonRoleFeatureCache.getInstance().getMaxRulePerRole());
        }

        if (_pduList.size() > 0) {
            // pduP counts PDUs the device accepted; when a set fails it still points at the failed
            // one.
            int pduP = 0;
            try {
                while (pduP < _pduList.size()) {
                    getPeer().set((SnmpPDU)_pduList.elementAt(pduP));
                    pduP++;
                }
            }
            catch (SnmpException ex) {
                 // delete all the entries being inserted to table
                try {
                    // Steps back past the failed PDU so that only accepted PDUs are undone, last
                    // first; a failure at index 2 rolls back 1 and then 0.
                    pduP--;
                    while (pduP >= 0) {
                        SnmpFetch.set(getPeer(), (SnmpPDU)_rollbackPduList.elementAt(pduP));
                        pduP--;
                    }
                }
                catch (SnmpException ex1) {
                    // Combines both messages so the original error is not lost when rollback also
                    // fails.
                    StringBuffer err = new StringBuffer(ex.getMessage());
                    err.append("\nRollback failed: ");
                    err.append(ex1.getMessage());
                    throw new SnmpException(err.toString());
                }
                // After a successful rollback the original failure is still reported to the
                // caller.
                throw ex;
            }
        }
        // Reached only when every set succeeded or there was nothing to send.
        _table.setCFSPending(getPeer());
    }

    protected void insert() throws Exception {
        if (_insertRuleDialog != null) {
            _ruleTable = _insertRuleDialog.getRuleTable();
        }
        // Missing rule data also counts as lacking the rule; anything but Yes abandons the insert
        // without sending.
        if (!CommonRoleUtil.getInstance().isPermitShowInterfaceRuleExist(_ruleTable == null ? null : _ruleTable.getData()) &&
            JOptionPane.showConfirmDialog(getParent(), "You must add rule 'permit show interface' to this role to make it effective.  Continue ?", _parent.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
              return;
        }
        else {
            super.insert();
        }
    }

    public void itemStateChanged(ItemEvent e) {
        boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);

        if (e.getSource() == _values[VSANENABLE]) {
            // Set vsans scopes field to active or inactive depending
            // upon the value of the Vsan Enable checkbox
            setEnabled(VSANSCOPE, isSelected);
        }
    }

    public void actionPerformed(ActionEvent e) {
        // Buttons are told apart by the first letter of their label.
        char cmd = ((AbstractButton)e.getSource()).getText().charAt(0);
        if (cmd == 'R') {
            // Handle rules button
            String msg = getCreateStatus();
            setCreateStatus("Retrieving features, please wait...");
            _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Deferring the work lets the status text and wait cursor paint before the device
            // queries block the event thread.
            SwingUtilities.invokeLater(new RoleRuleWorker(e, msg));
        }
        else {
            super.actionPerformed(e); // handle other create buttons

            // Any button whose label begins with C clears the rule dialog and PDU lists, so the
            // next role starts from nothing.
            if (cmd == 'C') {
                // After cancel, clear the rules data
                _ruleTable = null;
                if (_insertRuleDialog != null) {
                    _insertRuleDialog.dispose();
                }
                _insertRuleDialog = null;
                _pduList = new Array();
                _rollbackPduList = new Array();
            }
        }
    }

    class RoleRuleWorker implements Runnable {
        ActionEvent _event;
        String _message;

        public RoleRuleWorker(ActionEvent event, String message) {
            _event = event;
            _message = message;
        }

        public void run() {
            // Get feature - name & bitstream - data i.e. a Hashmap
            HashMap features = CommonRoleUtil.getInstance().getFeatureHash(getPeer(), CommonRoleFeatureCache.getInstance().getCommonRoleFeatures());
            CommonRoleFeatureCache.getInstance().setCommonRoleFeatures(features);
            // Get maximum number of rules per role supported  by the Device
            long maxRulePerRole = CommonRoleUtil.getInstance().getMaxRulePerRole(getPeer(), CommonRoleFeatureCache.getInstance().getMaxRulePerRole());
            CommonRoleFeatureCache.getInstance().setMaxRulePerRole(maxRulePerRole);
            JFrame parent = (JFrame)_parent.getParent();

            if (_insertRuleDialog != null) {
               // An existing dialog is reused with its edits; only the applied table is copied
               // back.
               _ruleTable = _insertRuleDialog.getRuleTable();
            }
            else {
                // A null _ruleTable makes the dialog fetch feature data itself; isCreateRule false
                // means its Apply only records the table and sends nothing.
                _insertRuleDialog = new InsertCommonRoleRule(parent, _table, getPeer(), null, _ruleTable, false);
                _insertRuleDialog.setTitle(Discover.getDeviceName()+" - Create Role Rules");
                _insertRuleDialog.setLocation(DialogUtil.getPointOnScreen(
                    new Point(0, 0), (JComponent)_event.getSource(), _insertRuleDialog.getSize()));
            }
            _insertRuleDialog.setVisible(true);
            // Restores the status and cursor set before the worker was queued.
            setCreateStatus(_message);
            _parent.setCursor(Cursor.getDefaultCursor());
        }
    }
}
