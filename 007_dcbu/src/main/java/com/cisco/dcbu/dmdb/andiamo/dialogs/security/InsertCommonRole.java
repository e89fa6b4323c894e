/*
 * Collects a new role's fields, can open a rule editor through an added "Rules..." button, and
 * writes the role to the device. Pressing that button queues RoleRuleWorker, which refreshes the
 * cached feature list and per-role rule limit before showing InsertCommonRoleRule. On insert,
 * insert() first warns when no 'permit show interface' rule exists, then the inherited flow
 * reaches tableInsert. tableInsert has buildInsertPDU fill _pduList through CommonRoleUtil, sends
 * each PDU in order, and then marks CFS pending. Rules chosen in the editor count only after its
 * Apply button, because getRuleTable returns the applied table.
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
     * Positions of form fields in _values. buildInsertPDU casts by these slots, so the form must
     * keep the name at 0, the value cast to SnmpString at 1, the checkbox at 3 and the bitmap at
     * 4.
     */
    static final int NAME = 0;
    static final int VSANENABLE = 3;
    static final int VSANSCOPE = 4;
    static final int RULE = 5;
    
    // Rule dialog
    InsertCommonRoleRule _insertRuleDialog;
    /**
     * Rule table given to the editor and to CommonRoleUtil. It is reloaded from the editor's
     * applied table before each use, and it is null when no rules were applied.
     */
    public CommonRoleFeature _ruleTable;    
    /**
     * PDUs produced by buildInsertPDU and sent by tableInsert. A new list replaces it only after a
     * button whose label starts with 'C' is handled.
     */
    Array _pduList = new Array();
    
    /**
     * Set by buildInsertPDU when the rules exceed the cached per-role maximum; tableInsert then
     * throws before sending anything.
     */
    boolean _isExceedMaxRules;
    
    public InsertCommonRole(InsertDialog parent, EditTable table) {
        super(parent, table);
    }
    
    /**
     * Wires the VSAN enable checkbox to itemStateChanged and starts the scope field disabled,
     * matching the unchecked box.
     */
    protected void build() {
        super.build();
        
        ((JCheckBox)_values[VSANENABLE]).addItemListener(this);
        setEnabled(VSANSCOPE, false);
    }
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == VSANENABLE) return new JCheckBox("Enable");
        return super.buildComponent(mibVar, mibNode, index);
    }
    
    protected String getErrMsgFieldName(String mibVar, int index) {
        if (index == VSANENABLE)   return "Enable";    
        if (index == VSANSCOPE)    return "Scope";
        return super.getErrMsgFieldName(mibVar, index);
    }

    /**
     * Shifts the inherited buttons right by one so that "Rules..." comes first; actionPerformed
     * recognises it by its leading 'R'.
     */
    protected String[] getCreateButtons() {
        String[] btns = super.getCreateButtons();
        String[] newBtns = new String[btns.length + 1];
        System.arraycopy(btns, 0, newBtns, 1, btns.length); 
        newBtns[0] = "Rules...";
        return newBtns;
    }
    
    public void dispose() {
        if (_insertRuleDialog != null) _insertRuleDialog.dispose();
        super.dispose();
    }

    /**
     * A checked box is sent as 2 and an unchecked one as 1.
     */
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
        if (index == VSANENABLE)
            return new SnmpInt(((JCheckBox)_values[index]).isSelected() ? 2 : 1);
        return super.getComponentValue(index);
    }
    
    protected SnmpVar[] getInsertValue() throws Exception {
        String nameValue = ((JTextField)_values[NAME]).getText();
        if (nameValue.equals("")) throw new SnmpException("RoleName cannot be blank");
        return super.getInsertValue();
    }
    
    /**
     * Returns null. Its real results are _pduList and _isExceedMaxRules, which tableInsert reads
     * right after calling it.
     */
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
        if (_insertRuleDialog != null)   // insert rule dialog
            _ruleTable = _insertRuleDialog.getRuleTable();

        _isExceedMaxRules = CommonRoleUtil.getInstance().getNewRolePDU(_pduList,
                                                    index,
                                                    ((SnmpString)values[0])._value,
                                                    (SnmpString)values[1],
                                                    (SnmpInt)values[VSANENABLE],
                                                    (SnmpBitmap)values[VSANSCOPE],
                                                    _ruleTable == null ? null : _ruleTable.getData(),
                                                    CommonRoleFeatureCache.getInstance().getMaxRulePerRole(), 
                                                    Discover.getSysVersionObject());

        return null;
    }
    
    /**
     * Sends the PDUs one at a time. If a set throws, the PDUs already sent stay applied and the
     * exception propagates before setCFSPending runs.
     */
    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
        buildInsertPDU(index, values);
        if (_isExceedMaxRules)
            throw new Exception("Max rules per role is "+CommonRoleFeatureCache.getInstance().getMaxRulePerRole());

        if (_pduList.size() > 0) {
            for (int i = 0; i < _pduList.size(); i++) 
                getPeer().set((SnmpPDU)_pduList.elementAt(i));
        }
        _table.setCFSPending(getPeer());
    }

    protected void insert() throws Exception {
        if (_insertRuleDialog != null)   // insert rule dialog
            _ruleTable = _insertRuleDialog.getRuleTable();

        // A null rule table is passed on as null data. If the user answers anything but Yes, the
        // method returns and nothing is inserted.
        if (!CommonRoleUtil.getInstance().isPermitShowInterfaceRuleExist(_ruleTable == null ? null : _ruleTable.getData())) {
            String msg = "You must add rule 'permit show interface' to this role to make it effective.  Continue ?";
            if (JOptionPane.showConfirmDialog(getParent(), msg, _parent.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)            
                return;
        }
        super.insert();
    }
    
    public void itemStateChanged(ItemEvent e) {
        boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;

        if (e.getSource() == _values[VSANENABLE]) 
            setEnabled(VSANSCOPE, isSelected);
    }
    
    public void actionPerformed(ActionEvent e) {
    	char cmd = ((AbstractButton)e.getSource()).getText().charAt(0);
    	if (cmd == 'R') {
            String msg = getCreateStatus();
    	    
    	    // The status text and wait cursor are set first, and the fetch is deferred with
    	    // invokeLater so they can repaint; the worker restores the saved message afterwards.
    	    setCreateStatus("Retrieving features, please wait...");
    	    _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	    SwingUtilities.invokeLater(new RoleRuleWorker(e, msg));
    	    return;
    	}
    	
        super.actionPerformed(e);
        
        // After the inherited handling, a 'C' button drops the rule table, the editor and the PDU
        // list, so the next role starts empty.
        if (cmd == 'C') {
            if (_ruleTable != null) {
                _ruleTable = null;
            }

            if (_insertRuleDialog != null)   
                _insertRuleDialog.dispose();
            _insertRuleDialog = null;
            _pduList = new Array();
        }
    }
    
    class RoleRuleWorker implements Runnable {
        ActionEvent _event;
        String _message;
        
        public RoleRuleWorker(ActionEvent event, String message) {
            _event = event;
            _message = message;
        }

        /**
         * Runs on the event thread. It refreshes both cache entries from the device, then either
         * reuses the open editor or creates one with isCreateRule false, so that editor's Apply
         * only stores rules for this form instead of writing them.
         */
        public void run() {
            HashMap features = CommonRoleUtil.getInstance().getFeatureHash(getPeer(), CommonRoleFeatureCache.getInstance().getCommonRoleFeatures());
            CommonRoleFeatureCache.getInstance().setCommonRoleFeatures(features);

            long maxRulePerRole = CommonRoleUtil.getInstance().getMaxRulePerRole(getPeer(), CommonRoleFeatureCache.getInstance().getMaxRulePerRole());
            CommonRoleFeatureCache.getInstance().setMaxRulePerRole(maxRulePerRole);

            JFrame parent = (JFrame)_parent.getParent();
            if (_insertRuleDialog != null) {    // insert rule dialog
                _ruleTable = _insertRuleDialog.getRuleTable();
            } else {
                _insertRuleDialog = new InsertCommonRoleRule(parent, getPeer(), null, _ruleTable, false);
                _insertRuleDialog.setTitle(Discover.getDeviceName() + " - Create Role Rules");
                _insertRuleDialog.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), (JComponent)_event.getSource(), 
                                                                            _insertRuleDialog.getSize()));
            }
            _insertRuleDialog.setVisible(true);

            setCreateStatus(_message);
            _parent.setCursor(Cursor.getDefaultCursor()); 
        }
    }  
}
