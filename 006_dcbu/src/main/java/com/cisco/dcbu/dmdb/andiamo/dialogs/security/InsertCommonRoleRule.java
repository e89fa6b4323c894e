/*
 * Dialog listing a role's rules as a table with a CLI command column and Clear, Config, Debug,
 * Show and Exec columns, plus Select All checkboxes, a Summary window, Apply and Close. Rule data
 * comes from the caller, or from the device through CommonRoleUtil using cached features when the
 * caller passes none. Apply copies the current table into _applyRuleTable, which getRuleTable
 * hands back to the caller. When the dialog was built with isCreateRule true, Apply also builds
 * and sends set PDUs for the role and rolls back the sent ones if an SNMP set fails. A cell in
 * columns 1 to 5 is editable only where a per-row int array in column 7 holds 1 at that column's
 * index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.CommonRoleFeature;
import com.cisco.dcbu.lib.mds.CommonRoleUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class InsertCommonRoleRule extends JDialog implements ActionListener, ItemListener {

    /**
     * Both arrays are indexed by table column; SELECT_LABELS is blank at 0 because the command
     * column has no Select All box.
     */
    private static final String[] LABELS = {"CLI Command", "Clear", "Config", "Debug", "Show", "Exec"};
    private static final String[] SELECT_LABELS = {"", "Clear", "Config", "Debug", "Show", "Exec"};

    JFrame _parent;
    SnmpPeer _peer;
    /**
     * Null when opened from the create form; used in the summary title and passed to
     * getSetRulePDU.
     */
    String _roleName;
    SnmpTableModel _tableModel;
    /**
     * Only when true does Apply send PDUs to the device.
     */
    boolean _isCreateRule;
    /**
     * Per dialog, so every construction or refresh replaces only the table that this instance
     * reads.
     */
    CommonRoleFeature _ruleTable;
    /**
     * Null until Apply, so getRuleTable yields null until the user applies.
     */
    CommonRoleFeature _applyRuleTable;
    /**
     * Element 0 stays null; every loop over it starts at 1.
     */
    JCheckBox[] _selectAllButtons;
    CommonRoleRuleSummary _summaryDialog;
    EditTable _table;

    /**
     * Construct new dialog that displays the rules of a role.
     */
    public InsertCommonRoleRule(JFrame parent, EditTable table, SnmpPeer peer, String roleName, CommonRoleFeature ruleTable, boolean isCreateRule) {
        super(parent);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        _parent = parent;
        _table = table;
        _peer = peer;
        _roleName = roleName;
        // Must be set before buildRulePanel runs below, since buildScrollPane reads it.
        _ruleTable = ruleTable == null ?  CommonRoleUtil.getInstance().getFeatureData(_peer, CommonRoleFeatureCache.getInstance().getCommonRoleFeatures()): ruleTable;
        _isCreateRule = isCreateRule;
        _applyRuleTable = null;

        // Create dialog
        String[] bLabels = {"Summary...", "Apply", "Close"};
        JLabel status = new JLabel();
        JPanel statusPanel = DialogUtil.buildStatusPanel(DialogUtil.buildButtons(bLabels, this), status);
        DialogUtil.buildDialog(this, parent, buildRulePanel(), statusPanel);
        status.setText("NOTE: SNMP maps CLI commands to SET or GET.");
        setResizable(true);
    }

    /**
     * Create the rules panel.
     */
    JPanel buildRulePanel() {
        JPanel pane = new JPanel(new BorderLayout());
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 2));
        pane.add("North", buildBtnPanel(btnPanel));

        JPanel tablePane = new JPanel(new BorderLayout());
        // This model class decides which rule cells are active.
        _tableModel = new SnmpCmnRoleRuleTableModel();
        tablePane.add("Center", buildScrollPane(_tableModel));
        pane.add("Center", tablePane);
        return pane;
    }

    JPanel buildBtnPanel(JPanel btnPanel) {

        btnPanel.add(new JLabel("Select All: "));

        // Sized to LABELS so that each checkbox index equals the column it controls.
        _selectAllButtons = new JCheckBox[LABELS.length];

        for (int i = 1; i < _selectAllButtons.length; i++) {
            _selectAllButtons[i] = new JCheckBox(SELECT_LABELS[i]);
            _selectAllButtons[i].addItemListener(this);
            btnPanel.add(_selectAllButtons[i]);
        }
        return btnPanel;
    }


    /**
     * Create the scrolling pane of the table.  This is given the table model.
     */
    JScrollPane buildScrollPane(KTableModel tableModel) {
        tableModel.setData(_ruleTable.getData());
        // The command column is read-only; the five command-type columns are editable.
        tableModel.setEditable(new boolean[]{false, true, true, true, true, true});
        tableModel.setHeaders(LABELS);

        SnmpKTable table = new SnmpKTable(tableModel);
        table.getTableHeader().addMouseListener(new HeaderListener());
        table.setSortable(true);

        JScrollPane pane = new JScrollPane(table);
        pane.setPreferredSize(table.calcPreferredSize());
        return pane;
    }

    /**
     * Reload the rule table; when none is given, the feature data is fetched from the device.
     */
    public void refresh(CommonRoleFeature ruleTable) {
        // _applyRuleTable is left alone, so the caller keeps the last applied table until Apply is
        // pressed again.
        _ruleTable = ruleTable == null ? CommonRoleUtil.getInstance().getFeatureData(_peer, CommonRoleFeatureCache.getInstance().getCommonRoleFeatures()) : ruleTable;
        _tableModel.setData(_ruleTable.getData());
        // Needed so the view redraws with the new rows.
        _tableModel.fireTableDataChanged();
    }


   /**
     * Handle item events; the Select All checkboxes cause all of the table
     * entries to be selected or deselected.
     */
    public void itemStateChanged(ItemEvent e) {
        boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
        // The checkbox's index is the column passed to selectAll.
        for (int i = 1; i < _selectAllButtons.length; i++) {
            if (e.getSource() == _selectAllButtons[i]) {
                selectAll(isSelected, i);
            }
        }
    }

    private void selectAll(boolean isSelected, int col) {
        Object val = isSelected ? Boolean.TRUE : Boolean.FALSE;
        for (int row = 0; row < _tableModel.getData().size(); row++) {
            // Inactive cells are skipped, so command types the device lacks stay unchanged; for
            // example, a row inactive in Debug keeps its Debug value.
            if (_tableModel.isCellActive(row, col)) {
                _tableModel.setValueAt(val, row, col);
            }
        }
    }


    /**
     * Override to dispose the summary dialog as well.
     */
    public void dispose() {
        if (_summaryDialog != null) {
            _summaryDialog.dispose();
        }
        super.dispose();
        // Queued garbage collection after the dialog and its summary are released.
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    System.gc();
                }
           });
    }

    /**
     * Handle button selected by user.
     */
    public void actionPerformed(ActionEvent e) {
        switch (((AbstractButton)e.getSource()).getText().charAt(0)) {
            case 'S': // Summary
                // A summary is built only when none is showing; otherwise the open one gets the
                // current data and is raised.
                if ((_summaryDialog == null) || !_summaryDialog.isVisible()) {
                    _summaryDialog = new CommonRoleRuleSummary(_parent, _ruleTable.getData());
                    _summaryDialog.setTitle(Discover.getDeviceName()+ " -"+(_roleName == null? "" : " "+_roleName)+" Role Summary");
                    _summaryDialog.setLocation(DialogUtil.getPointOnScreen(
                        new Point(0, 0), (JComponent)e.getSource(), _summaryDialog.getSize()));
                    _summaryDialog.setVisible(true);
                }
                else {
                    _summaryDialog.refresh(_ruleTable.getData());
                    _summaryDialog.toFront();
                }
                break;

            case 'A': // Apply rules

                // Recorded before the create check, so the caller gets the table in both modes,
                // even if sending fails below.
                _applyRuleTable = _ruleTable;
                if (_isCreateRule) {
                    int pduP = 0;
                    Array<SnmpPDU> rollbackPduList = new Array<SnmpPDU>();

                    try {
                        Array pduList = new Array();
                        // Lists are filled for this role using the cached max rules; pduP stays 0
                        // until sets begin.
                        boolean isExceedMaxRules = CommonRoleUtil.getInstance().getSetRulePDU(pduList, rollbackPduList, _peer, null, _roleName, _ruleTable, CommonRoleFeatureCache.getInstance().getMaxRulePerRole(), Discover.getSysVersionObject());

                        if (isExceedMaxRules) {
                            // Thrown as SnmpException so the catch reports it; with pduP at 0 the
                            // rollback loop does nothing.
                            throw new SnmpException("Max rules per role is "+CommonRoleFeatureCache.getInstance().getMaxRulePerRole());
                        }

                        while (pduP < pduList.size()) {
                            _peer.set((SnmpPDU)pduList.elementAt(pduP));
                            pduP++;
                        }

                        // Reached only after every set succeeded.
                        _table.setCFSPending(_peer); // table model
                    }
                    catch (SnmpException ex) {
                        // The error is shown and the dialog stays open for correction.
                        Util.errorMessage(DeviceManager.getInstance(), ex);
                        if (SnmpSession.isTrace()) {
                            ex.printStackTrace();
                        }

                        try {
                            // delete all the entries being inserted to table
                            pduP--;
                            while (pduP >= 0) {
                                SnmpFetch.set(_peer, rollbackPduList.elementAt(pduP));
                                pduP--;
                            }
                        }
                        catch (SnmpException ex1) {
                            // Reported separately from the original error, which was already shown
                            // above.
                            Util.errorMessage(DeviceManager.getInstance(), "Rollback failed: "+ex1);
                            if (SnmpSession.isTrace()) {
                                ex1.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case 'C': // Close
                // Only hides the window, so the create form can reuse this instance and its edits.
                setVisible(false);
        }
    }

    /**
     * Return role rules.
     */
    CommonRoleFeature getRuleTable() {
        return _applyRuleTable;
    }

    /**
     * Table model of the rules; a cell is active only where the device supports the command type.
     */
    class SnmpCmnRoleRuleTableModel extends DmTableModel {

        public boolean isCellActive(int row, int col) {
            // Column 7 holds an int array; for example, a 1 at index 4 makes the Show cell active,
            // and a null array leaves all five inactive.
            if ((col >= 1) && (col <= 5)) {
                Object cellActive = (int[])getValueAt(row, 7);
                return (cellActive != null) && (((int[])cellActive)[col] == 1);
            }
            return super.isCellActive(row, col);
        }
    }
}
