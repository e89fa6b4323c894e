/*
 * Shows an editable table of command features against the Clear, Config, Debug, Show and Exec
 * permission columns for one role. The data comes from the caller or, when none is given, is
 * fetched through CommonRoleUtil using the cached feature list; refresh swaps new data in later.
 * Per-column Select All checkboxes set every active cell in their column, and a cell's activity is
 * read from an int array held in column 7. Apply records the current table for getRuleTable and,
 * only when built with isCreateRule true, also turns it into SNMP set PDUs and sends them. Close
 * only hides the dialog, so edits survive until dispose.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.CommonRoleFeature;
import com.cisco.dcbu.lib.mds.CommonRoleUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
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

public class InsertCommonRoleRule extends JDialog  implements ActionListener, 
																	ItemListener {
    /**
     * Column headers; index i here matches column i of the table model and of SELECT_LABELS.
     */
    private final static String[] LABELS = {
    	"CLI Command", "Clear", "Config", "Debug", "Show", "Exec"};

    /**
     * Select-all labels aligned with LABELS. Slot 0 is empty because column 0 gets no select-all
     * box.
     */
    private final static String[] SELECT_LABELS = {
    	"", "Clear", "Config", "Debug", "Show", "Exec"};

    JFrame	_parent;
    SnmpPeer _peer;
    String _roleName;

    SnmpTableModel _tableModel;
    boolean _isCreateRule; // true - Apply writes the rules to the device
    /**
     * Per instance. Constructing or refreshing a dialog replaces only its own table.
     */
    CommonRoleFeature _ruleTable;
    /**
     * Reference to the table that was current at the last Apply, and the value getRuleTable
     * returns. It stays null until Apply is pressed.
     */
    CommonRoleFeature _applyRuleTable;
    
    /**
     * Indexed by column. Entry 0 stays null, and every loop over the array starts at 1.
     */
    JCheckBox[] _selectAllButtons;
    
    /**
     * Created on the first Summary press and created again once it is hidden; it is disposed
     * together with this dialog.
     */
    CommonRoleRuleSummary _summaryDialog;

    /**
     * A null ruleTable makes the constructor fetch feature data through CommonRoleUtil, using the
     * peer and the cached feature list.
     */
    public InsertCommonRoleRule(JFrame parent, SnmpPeer peer, String roleName, CommonRoleFeature ruleTable, boolean isCreateRule) {
    	super(parent);

    	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    	
        _parent = parent;
        _peer = peer;
        _roleName = roleName;
        _ruleTable = (ruleTable == null) ? 
        				CommonRoleUtil.getInstance().getFeatureData(_peer, CommonRoleFeatureCache.getInstance().getCommonRoleFeatures()) : ruleTable;
        _isCreateRule = isCreateRule;
        _applyRuleTable = null;

    	String[] bLabels = {"Summary...", "Apply", "Close"};
        JLabel status = new JLabel();
        JPanel statusPanel = DialogUtil.buildStatusPanel(DialogUtil.buildButtons(bLabels, this), status);

    	// build and show
        DialogUtil.buildDialog(this, parent, buildRulePanel(), statusPanel);
        
        status.setText("NOTE: SNMP maps CLI commands to SET or GET.");
        setResizable(true);
    }
    
    JPanel buildRulePanel() {
    	JPanel pane = new JPanel(new BorderLayout());

    	JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 2)); 
    	pane.add("North", buildBtnPanel(btnPanel));
    	
    	JPanel tablePane = new JPanel(new BorderLayout());
    	_tableModel = new SnmpCmnRoleRuleTableModel();
        tablePane.add("Center", buildScrollPane(_tableModel));  
    	pane.add("Center", tablePane);
    	
    	return pane;
    }
    
    JPanel buildBtnPanel(JPanel btnPanel) {
    	btnPanel.add(new JLabel("Select All: "));
        _selectAllButtons = new JCheckBox[LABELS.length];
        // Starts at 1 because the CLI Command column has no select-all box.
        for (int i = 1; i < _selectAllButtons.length; i++) {
            _selectAllButtons[i] = new JCheckBox(SELECT_LABELS[i]);
            _selectAllButtons[i].addItemListener(this);
            btnPanel.add(_selectAllButtons[i]);
        }
        return btnPanel;
    }
    
    JScrollPane buildScrollPane(KTableModel tableModel) {
        tableModel.setData(_ruleTable.getData());

        // Only column 0, the CLI command, is read-only.
        boolean[] rw = {
        	false, true, true, true, true, true};	// editable flags per column
        tableModel.setEditable(rw);

        tableModel.setHeaders(LABELS);

        SnmpKTable table = new SnmpKTable(tableModel);

        table.getTableHeader().addMouseListener(new HeaderListener());
        table.setSortable(true);

        JScrollPane pane = new JScrollPane(table);
        pane.setPreferredSize(table.calcPreferredSize());

        return pane;
    }
    
    /**
     * A null argument fetches the data again the same way the constructor does; the model is then
     * told that all its data changed, so the view redraws.
     */
    public void refresh(CommonRoleFeature ruleTable) {
        _ruleTable = (ruleTable == null) ? 
                            CommonRoleUtil.getInstance().getFeatureData(_peer, CommonRoleFeatureCache.getInstance().getCommonRoleFeatures()) : ruleTable;
    	_tableModel.setData(_ruleTable.getData());
        _tableModel.fireTableDataChanged();        
    }
    
    public void itemStateChanged(ItemEvent e) {
        boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;

        // Maps the toggled box back to its column: the box at index i drives column i.
        for (int i = 1; i < _selectAllButtons.length; i++) {
            if (e.getSource() == _selectAllButtons[i]) 
                selectAll(isSelected, i);
        }
    }
    
    private void selectAll(boolean isSelected, int col) {
        Object val = isSelected ? Boolean.TRUE : Boolean.FALSE;
        // Skips inactive cells, so rows that lack a permission keep their value.
        for (int row = 0; row < _tableModel.getData().size(); row++) {
            if (_tableModel.isCellActive(row, col)) 
                _tableModel.setValueAt(val, row, col);
        }
    }

    public void dispose() {
        if (_summaryDialog != null)
            _summaryDialog.dispose();        
        
        super.dispose(); 
        // Queues a garbage-collection request to run after the pending events, once the dialog has
        // been released.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                System.gc();
            }
        });
    }
 
    public void actionPerformed(ActionEvent e) {
        // Buttons are told apart by their first letter, which differs for Summary, Apply and
        // Close.
        switch (((AbstractButton)e.getSource()).getText().charAt(0)) {
            case 'C' : // Close
                super.setVisible(false);
                break;
            case 'S' : // Summary
                // A missing or hidden summary is rebuilt from the current rule data; a visible one
                // is refreshed with that data and brought to the front.
                if (_summaryDialog == null || _summaryDialog.isVisible() == false) {
                    _summaryDialog = new CommonRoleRuleSummary(_parent, _ruleTable.getData());
                    _summaryDialog.setTitle(Discover.getDeviceName() + " -"+ (_roleName == null ?  "" :  " "+_roleName) + " Role Summary");
                    _summaryDialog.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0), (JComponent)e.getSource(), 
                                                                                _summaryDialog.getSize()));
                    _summaryDialog.setVisible(true);
                } else {
                    _summaryDialog.refresh(_ruleTable.getData());
                    _summaryDialog.toFront();
                }
                break;
            case 'A' : // Apply
                // Recorded before any write, so getRuleTable returns this table even if the send
                // fails.
                _applyRuleTable = _ruleTable;
                if (_isCreateRule) {
                    try {
                        Array pduList = new Array();
                        // PDUs are sent in order, and a failure leaves the earlier ones applied.
                        // Only SnmpException is caught and shown; other exceptions leave this
                        // handler.
                        boolean isExceedMaxRules = CommonRoleUtil.getInstance().getSetRulePDU(pduList, _peer, null, _roleName, _ruleTable, 
                                                                                    CommonRoleFeatureCache.getInstance().getMaxRulePerRole(), 
                                                                                    Discover.getSysVersionObject());
                        if (isExceedMaxRules) 
                            throw new SnmpException("Max rules per role is "+CommonRoleFeatureCache.getInstance().getMaxRulePerRole());

                        for (int i = 0; i < pduList.size(); i++) 
                            _peer.set((SnmpPDU)pduList.elementAt(i));
                    } catch (SnmpException ex) {
                        Util.errorMessage(DeviceManager.getInstance(), ex);
                        if (SnmpSession.isTrace()) 
                            ex.printStackTrace();
                    }
                }            
                break;
        }
    }
    
    CommonRoleFeature getRuleTable() {
        return _applyRuleTable;
    }

    // ======================== SnmpCmnRoleRuleTableModel ===========================
    class SnmpCmnRoleRuleTableModel extends DmTableModel {
    	/**
    	 * For the five permission columns, column 7 holds an int array indexed by column number,
    	 * where 1 marks the cell as active. For example, {0,1,0,0,1,0} leaves only Clear and Show
    	 * usable. A null array makes the whole row inactive.
    	 */
    	public boolean isCellActive(int row, int col) {
    		if (col >= 1 && col <= 5) {
                int[] cellActive = (int[])getValueAt(row, 7);
    			return (cellActive != null ? (cellActive[col] == 1 ? true : false) : false);
    		}
            return super.isCellActive(row, col);
    	}
    }
}
