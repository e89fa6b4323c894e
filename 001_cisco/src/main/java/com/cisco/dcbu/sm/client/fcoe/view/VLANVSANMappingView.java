/*
 * Shows one switch's VLAN-to-VSAN mappings in an editable table, with New and Delete buttons below
 * it and an optional bold label naming the switch above it. Callers must set the switch with
 * setSwitch and the command object with setFcoeCmdObj before calling refresh, New or
 * insertNewVlanVsanMapping. refresh clears the model and loads rows over SNMP on a background
 * thread that locks the view, sets _refreshComplete and then calls notifyAll, so another thread
 * can wait for the load to finish. New adds a blank row while a second thread fills the combo
 * editors with VLANs and VSANs that are not yet mapped. insertNewVlanVsanMapping validates every
 * new row, creates any missing VLAN or VSAN on the switch, writes the mappings and then refreshes.
 */
package com.cisco.dcbu.sm.client.fcoe.view;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.lib.util.fcoe.UnAuthorizedUserException;
import com.cisco.dcbu.sm.client.fcoe.model.VLANVSANTableModel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VLANVSANMappingView extends JPanel implements ActionListener,
		ListSelectionListener {

	private static final long serialVersionUID = -8799163848683395249L;
	/**
	 * Taken from the table built in createTablePanel and replaced only through setTableModel, so
	 * after construction it always matches the table's model.
	 */
	private VLANVSANTableModel _vlanVsanTableModel = null;
	protected VLANVSANMappingTable _vlanVsanMappingTable;
	
	/**
	 * Delete is enabled only while the selection holds at least one new row (see valueChanged),
	 * and it is disabled again after each refresh and each delete.
	 */
	protected JButton _newButton;
	protected JButton _delButton;
	
	/**
	 * Must be set before refresh when the summary label exists, because updateSummaryInfo calls
	 * getName on it without a null check.
	 */
	private Switch _selectedSwitch;
	/**
	 * Used for VLAN listing and creation; each use connects and then disconnects, so no session
	 * stays open between calls.
	 */
	private FCoEConfigCommandsIf _fcoeCmdObj; 
	/**
	 * This flag indicates whether data refresh process is completed.
	 */
	public boolean _refreshComplete;
	
	/**
	 * Stays null when the view is built without a summary, and updateSummaryInfo then does
	 * nothing.
	 */
	private JLabel _selSwitchLbl;
	
	/**
	 * This is the cache of selected VLAN-VSAN mappings default flags(setdefault true/false).
	 */
	protected ArrayList<Object[]> selectedVlanVsansCache;
	
	/**
	 * Same as passing true: the switch summary row is included.
	 */
	public VLANVSANMappingView() {
		setLayout(new GridLayout(1, 0));
		add(createUpperPanel(true));
	}

	public VLANVSANMappingView(boolean needSummary) {
		setLayout(new GridLayout(1, 0));
		add(createUpperPanel(needSummary));
	}

	/**
	 * Stacks the parts in column 0. With a summary, gridy is incremented twice, so the table lands
	 * at row 2 with a 10-pixel top inset; without one it lands at row 1. GridBagLayout ignores
	 * empty rows, so only the order matters. Weights of 1.0 let the table take all extra space.
	 */
	protected JPanel createUpperPanel(boolean needSummary) {
		JPanel upperPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		if(needSummary) {
			gbc.fill = GridBagConstraints.HORIZONTAL;
			upperPanel.add(createSummaryPanel(), gbc);
			gbc.gridy++;
			gbc.insets = new Insets(10, 0, 0, 0);
		}
		gbc.gridy++;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		upperPanel.add(createTablePanel(), gbc);
		return upperPanel;
	}

	/**
	 * A fixed caption and then the bold switch-name label; weightx 1.0 gives the name label the
	 * spare width.
	 */
	protected JPanel createSummaryPanel() {
		JPanel sumaryPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridy = 0;

		gbc.gridx = 0;        
		JLabel lbl = new JLabel("Selected Switch: ");
		sumaryPanel.add(lbl, gbc);

		gbc.gridx++;
		gbc.weightx = 1.0;
		_selSwitchLbl = new JLabel();
		_selSwitchLbl.setHorizontalAlignment(SwingConstants.LEFT);
		Font lblFont = _selSwitchLbl.getFont().deriveFont(Font.BOLD);
		_selSwitchLbl.setFont(lblFont);
		sumaryPanel.add(_selSwitchLbl, gbc);

		return sumaryPanel;
	}

	/**
	 * The table is built before the model field is read, and the cast needs
	 * createVlanVsanMappingTable, which subclasses may override, to return a table backed by a
	 * VLANVSANTableModel.
	 */
	private JPanel createTablePanel() {
		if(DefaultLogger._DefLogger.isDebugEnabled()) {
			DefaultLogger._DefLogger.debug("VLANVSANMappingView"
				+" : createTablePanel(),Creating VLAN VSAN Mapping table.");
		}
		JPanel tablePanel = new JPanel(new BorderLayout());
		_vlanVsanMappingTable = createVlanVsanMappingTable();
		_vlanVsanTableModel = 
			(VLANVSANTableModel)_vlanVsanMappingTable.getModel();

		JScrollPane sc = new JScrollPane(_vlanVsanMappingTable);
		
		JPanel buttonsPanel = createButtonsPanel();
		
		tablePanel.add(sc, BorderLayout.CENTER);
		tablePanel.add(buttonsPanel, BorderLayout.SOUTH);
		return tablePanel;
	}
	
	protected VLANVSANMappingTable createVlanVsanMappingTable() {
		String[] vars = new String[] { 
				"cfcoeVLANOperState", 
				"cfcoeVLANOperState", 
				"cfcoeVLANOperState"
				};
		// The model is built from SNMP variable names; registering this view as selection listener
		// lets valueChanged switch the Delete button.
		VLANVSANTableModel tableModel = new VLANVSANTableModel(vars);
		VLANVSANMappingTable table = new VLANVSANMappingTable(tableModel);
		table.getSelectionModel().addListSelectionListener(this);
		return table;
	}
	
	/**
	 * Both buttons report to actionPerformed, which tells them apart by event source.
	 */
	protected JPanel createButtonsPanel() {
		JPanel buttonsPanel = new JPanel();
		_newButton = new JButton("New");
		_delButton = new JButton("Delete");
		_delButton.setEnabled(false);
		_newButton.addActionListener(this);
		_delButton.addActionListener(this);
		buttonsPanel.add(_newButton);
		buttonsPanel.add(_delButton);
		return buttonsPanel;
	}
	
	public VLANVSANMappingTable getTable() {
		return _vlanVsanMappingTable;
	}
	
	public VLANVSANTableModel getTableModel() {
		return _vlanVsanTableModel;
	}
	/**
	 * Keeps the field in step with the table, because the rest of the view reaches the model
	 * through the field and not through the table.
	 */
	public void setTableModel(VLANVSANTableModel tableModel){
		_vlanVsanMappingTable.setModel(tableModel,false);
		_vlanVsanTableModel = tableModel;
	}
	
	/**
	 * Cancelling the edit, clearing the data, resetting the flag and updating the label run on the
	 * caller's thread; the fetch runs on a new thread, and that thread, not this method, clears
	 * the busy cursor.
	 */
	public void refresh() {
		// busy cursor VLAN VSAN Mapping window here
		Util.setBusy(true, this);

		if(DefaultLogger._DefLogger.isDebugEnabled()) {
			DefaultLogger._DefLogger.debug("VLANVSANMappingView"
				+" : refresh() Getting the data for VLAN VSAN Mapping table.");
		}
		// Editing is cancelled before the data is cleared, so an open editor does not point at a
		// row that setData(null) removes.
		_vlanVsanMappingTable.editingCanceled(null); // stop editing
		_vlanVsanTableModel.setData(null); // clean data
		_refreshComplete = false;

		updateSummaryInfo();

		Thread t = getTableDataThread();
		t.start();
	}

	protected void updateSummaryInfo(){
		if(_selSwitchLbl!=null) {
			_selSwitchLbl.setText(_selectedSwitch.getName());
		}
	}

	/**
	 * The whole fetch holds the view's monitor, so two refreshes load one after another. The busy
	 * cursor, Delete button, flag and notifyAll are handled after the try block, whether the fetch
	 * succeeded, failed with SnmpException, or was skipped because no switch is set.
	 */
	protected Thread getTableDataThread() {
		Runnable runnable = new Runnable() {
			public void run() {

				synchronized (VLANVSANMappingView.this) {
					// VLAN VSAN Mapping data
					if (_selectedSwitch != null) {
						try {
							if(DefaultLogger._DefLogger.isDebugEnabled()) {
								DefaultLogger._DefLogger.debug("VLANVSANMappingView"
									+" : getDataThread() Getting the VLAN VSAN Mappings.");
							}
							// A single-element peer array: only the selected switch is queried.
							_vlanVsanTableModel.getTableVars(new SnmpPeer[] { _selectedSwitch.getSnmpPeer() });
							_vlanVsanTableModel.fireTableDataChanged();
						} catch (SnmpException ex) {
							final String msg = ex.getMessage();
							// The error dialog is posted to the event thread instead of being
							// shown from this worker thread.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									JOptionPane.showMessageDialog(VLANVSANMappingView.this, msg);
								}
							});
						}
					}
					_delButton.setEnabled(false);
					_refreshComplete = true;
					Util.setBusy(false, VLANVSANMappingView.this);
					VLANVSANMappingView.this.notifyAll();
				}
			}
		};
		return new Thread(runnable);
	}
	
	/**
	 * A cached VLAN cell holds either an SnmpOID or an Integer. For an OID, the second-to-last
	 * index component is used; for example, a value of {1, 2, 100, 7} gives 100. Any other type
	 * throws ClassCastException.
	 */
	private int getVlanId(Object o){
		if(o instanceof SnmpOID){
			int [] index = ((SnmpOID)o).getValue();		
			return Integer.valueOf(index[index.length-2]);
		}else{
			return (Integer)o;
		}
	}
	
	private int getVsanId(Object o){
		return (Integer)o;
	}
	
	/**
	 * Copies the first getRowCount() rows of the table from the model's data vector; call it
	 * before refresh clears the data.
	 */
	public void refreshDefaulMappingCache() {
		selectedVlanVsansCache = new ArrayList<Object[]>();
		int rowCount = _vlanVsanMappingTable.getRowCount();
		for(int i=0;i<rowCount;i++) {
			selectedVlanVsansCache.add((Object[])_vlanVsanTableModel.getData().elementAt(i));
		}
	}
	
	/**
	 * Returns at once when the cache is null or empty. For each model row whose oper state reads
	 * "up" in any case, every cached row with the same VLAN and VSAN writes its default flag back
	 * into that row. For example, a live row with VLAN 100 / VSAN 10 takes the flag of a cached
	 * row with VLAN 100 / VSAN 10; rows in any other state keep their current flag.
	 */
	public void resetDefaultMappingsFromCache() {
		if(selectedVlanVsansCache == null || selectedVlanVsansCache.isEmpty())
			return;
		int rowCount = _vlanVsanTableModel.getRowCount();
		for(int i=0;i<rowCount;i++) {
			String mappingOperStatus = (String)_vlanVsanTableModel.getValueAt(i,VLANVSANTableModel.OPER_COL);
			if(mappingOperStatus.equalsIgnoreCase("up")) {
				Integer vsan = _vlanVsanTableModel.getVSANId(i);
				Integer vlan = _vlanVsanTableModel.getVLANId(i);
				for(int j=0;j<selectedVlanVsansCache.size();j++) {
					Object[] cachedRow = selectedVlanVsansCache.get(j);
					int cachedVlanId = getVlanId(cachedRow[VLANVSANTableModel.VLAN_COL]);
					int cachedVsanId = getVsanId(cachedRow[VLANVSANTableModel.VSAN_COL]);
					if(vlan.intValue() == cachedVlanId && vsan.intValue() == cachedVsanId) {
						Boolean cachedDefaultStatus = (Boolean)cachedRow[VLANVSANTableModel.DEFAULT_MAPPING_COL];
						_vlanVsanTableModel.setValueAt(cachedDefaultStatus,i,VLANVSANTableModel.DEFAULT_MAPPING_COL);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the model indices of rows marked new, in ascending order, or an empty array when
	 * there are none. For example, five rows with rows 2 and 4 new give [2, 4].
	 */
	protected int[] getNewRows() {
		int totalRows = _vlanVsanTableModel.getRowCount();
		ArrayList<Integer> newRows = new ArrayList<Integer>();
		for (int i=0; i<totalRows; i++) {
			if(_vlanVsanTableModel.isNewRow(i)) {
				newRows.add(Integer.valueOf(i));
			}
		}
		if(newRows.size() > 0) {
			int[] newIntArr = new int[newRows.size()];
			int i = 0;
			for(Integer j : newRows) {
				newIntArr[i++] = j.intValue();
			}			
			return newIntArr;
		} else {
			return new int[0];
		}
	}
	
	/**
	 * A pending cell edit is committed first, so a value still being typed counts. With no new
	 * rows, it returns true without touching the switch or refreshing. Rows are handled in order
	 * and the method stops at the first failure with false; any VLANs or VSANs created for earlier
	 * rows stay on the switch. The mappings are inserted together only after every row has passed,
	 * and a successful insert triggers refresh().
	 */
	public boolean insertNewVlanVsanMapping(Switch selectedSwitch) {

		if(DefaultLogger._DefLogger.isDebugEnabled()) {
			DefaultLogger._DefLogger.debug("VLANVSANMappingView"
				+" : insertNewVlanVsanMapping() Trying to create new Vlan Vsan mappings on the switch.");
		}

		if (_vlanVsanMappingTable.isEditing())
			_vlanVsanMappingTable.getCellEditor().stopCellEditing();
		int[] intInsertArr = getNewRows();

		if (intInsertArr.length > 0) {
			// validate that there are no repeated vlan/vsan entry to be
			// inserted.
			HashSet<Integer> newVlanMappings = new HashSet<Integer>();
			HashSet<Integer> newVsanMappings = new HashSet<Integer>();
			HashSet<Integer> mappedVlans = _vlanVsanTableModel
					.getMappedVlans();
			HashSet<Integer> mappedVsans = _vlanVsanTableModel
					.getMappedVsans();
			// Passes false here, while getMappableVsans passes true; this set decides which VSANs
			// already exist on the switch.
			TreeSet<Integer> configuredVsans = _vlanVsanTableModel.getVsans(selectedSwitch,
					false);
			TreeSet<Integer> configuredVlans = null;
			try{
				configuredVlans = _vlanVsanTableModel.getVlans(selectedSwitch,_fcoeCmdObj,false);
			}catch(Exception ex){}
			for (int count = 0; count < intInsertArr.length; count++) {
				Integer vsan = _vlanVsanTableModel.getVSANId(intInsertArr[count]);
				Integer vlan = _vlanVsanTableModel.getVLANId(intInsertArr[count]);
				
				if(!isValidVlanVsan(vlan, vsan, newVlanMappings, newVsanMappings, mappedVlans, mappedVsans)) {
					return false;
				}
				if(configuredVlans == null || !configuredVlans.contains(vlan)) {
					// create a vlan.
					try {
						if(DefaultLogger._DefLogger.isDebugEnabled()) {
							DefaultLogger._DefLogger.debug("VLANVSANMappingView"
								+" : insertNewVlanVsanMapping() Trying to create new Vlan "+vlan+".");
						}
						createVlan(selectedSwitch,vlan);
						// Recording the new id stops a later row in the same batch from trying to
						// create the same VLAN again.
						if(configuredVlans != null) {
							configuredVlans.add(vlan);
						}
					} catch (Exception ex) {
						Util.errorMessage(getWizard(),"Failed to provision vlan "+vlan+" on the switch. Details: "+ex.getMessage());
						return false;
					}
				}
				if(configuredVsans == null || !configuredVsans.contains(vsan)) {
					//create a vsan.
					try{
						if(DefaultLogger._DefLogger.isDebugEnabled()) {
							DefaultLogger._DefLogger.debug("VLANVSANMappingView"
								+" : insertNewVlanVsanMapping() Trying to create new Vsan "+vsan+".");
						}
						createVsan(selectedSwitch,vsan);
						if(configuredVsans != null) {
							configuredVsans.add(vsan);
						}
					} catch(SnmpException ex){
						Util.errorMessage(getWizard(),"Failed to provision vsan "+vsan+" on the switch. Details: "+ex.getMessage());
						return false;
					}
				}
				// The pair is recorded only after validation and creation succeed, so
				// isValidVlanVsan catches a repeat in a later row of the batch.
				newVlanMappings.add(vlan);
				newVsanMappings.add(vsan);
			}
			try {
				if(DefaultLogger._DefLogger.isDebugEnabled()) {
					DefaultLogger._DefLogger.debug("VLANVSANMappingView"
						+" : insertNewVlanVsanMapping() Creating the new VLAN VSAN mappings.");
				}				
				_vlanVsanTableModel.insertRows(selectedSwitch, intInsertArr);
			} catch (SnmpException ex) {
				Util.errorMessage(getWizard(), "Failed to create VLAN-VSAN Mapping. Reason : "
								+ ex.getMessage());
				return false;
			}
			// After a sucessfull add, refresh the table.
			refresh();
		}
		return true;
	}
	
	/**
	 * disconnect sits in finally, so the session is closed even when connect or createVlan throws;
	 * the exception then reaches the caller, which shows it.
	 */
	protected void createVlan(Switch selectedSwitch, Integer vlanId) throws Exception{
		try{
			_fcoeCmdObj.connect();
			_fcoeCmdObj.createVlan(vlanId.toString());
		}finally{
			_fcoeCmdObj.disconnect();
		}
	}
	
	/**
	 * Unlike VLANs, VSANs are created over SNMP on the switch's peer and do not use the command
	 * object.
	 */
	protected void createVsan(Switch selectedSwitch,Integer vsanId) throws SnmpException {
		FCoEConfigurationHelper.createVsan(selectedSwitch.getPeer(),vsanId);
	}

	/**
	 * Checks run in this order, and the first failure shows its message and returns false: null
	 * ids, a VLAN or VSAN that is already mapped, the VSAN range, the VLAN ranges, and then a
	 * repeat within the current batch. For example, VLAN 4000 fails because it lies between 3967
	 * and 4048, VLAN 4048 passes, and VSAN 4095 fails.
	 */
	protected boolean isValidVlanVsan(Integer vlanId,Integer vsanId, HashSet<Integer> newVlans,HashSet<Integer> newVsans,
			HashSet<Integer> mappedVlans,HashSet<Integer> mappedVsans) {
		if(vsanId==null || vlanId==null) {
			Util.errorMessage(getWizard(), "Enter a valid numeric value for VLAN-VSAN mapping.");
			return false;
		}
		// validate added vlans and vsans.
		try {
			//check if mappings already exist for this vlan
			if(mappedVlans.contains(vlanId)) {
				Util.errorMessage(getWizard(), "Mappings already exists for vlan "
						+ vlanId + ". Only one mapping per vlan may be created.");
				return false;
			}
			//check if mappings already exist for this vsan
			if(mappedVsans.contains(vsanId)) {
				Util.errorMessage(getWizard(), "Mappings already exists for vsan "
						+ vsanId + ". Only one mapping per vsan may be created.");
				return false;
			}
			// Verify VSAN id for the range 1 to 4094.
			if (vsanId.intValue() < 1 || vsanId.intValue() > 4094) {
				Util.errorMessage(getWizard(), "Enter a valid value for VSAN Id."
								+ " Valid range for VSAN Id is 1-4094.");
				return false;
			}

			// Verify VLAN id for the ranges, 1 to 3967, 4048 to 4093.
			if (vlanId.intValue() < 1
					|| (vlanId.intValue() > 3967 && vlanId.intValue() < 4048)
					|| vlanId.intValue() > 4093) {
				Util.errorMessage(getWizard(), "Enter a valid value for VLAN Id."
								+ " Valid range for VLAN Id is 1-3967, 4048-4093.");
				return false;
			}

			//check for another new mapping with this vlan
			if(newVlans.contains(vlanId)) {
				Util.errorMessage(getWizard(), "Multiple mappings for vlan "
						+ vlanId + " found. Only one mapping per vlan may be created.");
				return false;
			}
			//check for another new mapping with this vsan
			if(newVsans.contains(vsanId)) {
				Util.errorMessage(getWizard(), "Multiple mappings for vsan "
						+ vsanId + " found. Only one mapping per vsan may be created.");
				return false;
			}				
		} catch (NumberFormatException ex) {
			Util.errorMessage(getWizard(), "Enter a valid numeric value for VLAN-VSAN mapping.");
			return false;
		}
		return true;
	}

	/*
	 * Gets the parent component for error dialogs.
	 */
	protected Component getWizard() {
		// Each call makes a new JFrame that is not shown here and uses it as the dialog parent;
		// subclasses can override this method to supply a real parent.
		return new JFrame();
	}
	
	/**
	 * The loader thread is started and the blank row is added at once without waiting, so the row
	 * can appear before its combo lists are filled.
	 */
	protected void addNewRowToTable(){
		getNewRowDataThread().start();

		_vlanVsanTableModel.createNewRow();
	}
	
	/**
	 * VSANs are read first. The command object is connected only when the model has no VLAN list
	 * cached for this switch. An UnAuthorizedUserException shows a message, disconnects and
	 * returns without setting the combos. Any other exception is reported, and the combos are
	 * still filled, with the VSANs and an empty VLAN list.
	 */
	protected Thread getNewRowDataThread() {
		Runnable runnable = new Runnable() {
			public void run() {
				Util.setBusy(true, VLANVSANMappingView.this);

				ArrayList<Integer> vsanList = getMappableVsans();
				ArrayList<Integer> vlanList = new ArrayList<Integer>();
				try{
					if(!_vlanVsanTableModel.isVlanListSet(_selectedSwitch)){
						_fcoeCmdObj.connect();
					}
					vlanList = getMappableVlans();
				}catch(UnAuthorizedUserException ex){
					Util.errorMessage(BrowserFrame.getInstance(),ex.getMessage());
					_fcoeCmdObj.disconnect();
					Util.setBusy(false, VLANVSANMappingView.this);
					return;
				}catch(Exception ex){
					Util.errorMessage(BrowserFrame.getInstance(),ex.getMessage());					
				}
				_vlanVsanMappingTable.setVsanCmbValues(vsanList);
				_vlanVsanMappingTable.setVlanCmbValues(vlanList);
				_vlanVsanMappingTable.setVlanVsanComboEditable(hasEthWriteAccess());
				//disconnect from the switch
				_fcoeCmdObj.disconnect();
				Util.setBusy(false, VLANVSANMappingView.this);
			}
		};
		return new Thread(runnable);
	}
	// write access is always granted
	private boolean hasEthWriteAccess() {
		return true;
	}

	/**
	 * Takes the VSANs from getVsans(switch, true), removes the mapped ones and returns an
	 * ascending list, because it is copied from a TreeSet. For example, {1, 10, 20} minus mapped
	 * {10} gives [1, 20]; a null set gives an empty list.
	 */
	public ArrayList<Integer> getMappableVsans() {
		if(DefaultLogger._DefLogger.isDebugEnabled()) {
			DefaultLogger._DefLogger.debug("VLANVSANMappingView"
				+" : getMappableVsans() Getting all the vsans from switch which are not mapped.");
		}
		TreeSet<Integer> vsanIds =  _vlanVsanTableModel.getVsans(_selectedSwitch,true);
		HashSet<Integer> vsans = _vlanVsanTableModel.getMappedVsans();
		ArrayList<Integer> filteredVsanList = new ArrayList<Integer>();
		if(vsanIds != null){
			filteredVsanList.addAll(vsanIds);
			if(vsans != null){
				filteredVsanList.removeAll(vsans);
			}
		}
		return filteredVsanList;
	}

	/**
	 * Works the same way as getMappableVsans but reads VLANs through the command object. Lookup
	 * exceptions are passed to the caller, which must have connected when the model has no cached
	 * list.
	 */
	public ArrayList<Integer> getMappableVlans() throws Exception{
		if(DefaultLogger._DefLogger.isDebugEnabled()) {
			DefaultLogger._DefLogger.debug("VLANVSANMappingView"
				+" : getMappableVlans() Getting all the vlans from switch which are not mapped.");
		}
		TreeSet<Integer> vlanIds = _vlanVsanTableModel.getVlans(_selectedSwitch,_fcoeCmdObj,false);
		HashSet<Integer> vlans = _vlanVsanTableModel.getMappedVlans();
		ArrayList<Integer> filteredVlanList = new ArrayList<Integer>();
		if(vlanIds != null){
			filteredVlanList.addAll(vlanIds);
			if(vlans != null){
				filteredVlanList.removeAll(vlans);
			}
		}
		return filteredVlanList;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source==_newButton){
			addNewRowToTable();
			// The insert event is fired with the data size read after addNewRowToTable has
			// appended the row.
			_vlanVsanTableModel.fireTableRowsInserted(_vlanVsanTableModel.getData().size(), _vlanVsanTableModel.getData().size());
		} else if(source==_delButton) {
			// get the selected row index.
			int selectedRow = _vlanVsanMappingTable.getSelectedRow();
			if (selectedRow != -1) {
				if (_vlanVsanMappingTable.isEditing())
					_vlanVsanMappingTable.getCellEditor().stopCellEditing();
				try {
					Util.setBusy(true, VLANVSANMappingView.this);
					_vlanVsanTableModel.deleteRows(_vlanVsanMappingTable
							.getSelectedRows());
					_delButton.setEnabled(false);
				} catch (Exception ex) {
					Util.errorMessage(getWizard(),"Failed to delete the selected VLAN-VSAN mapping(s) from the Switch. Details: " + ex.getMessage());
				}
				finally{
					Util.setBusy(false, VLANVSANMappingView.this);
				}
			}
		}
	}

	/**
	 * Enables Delete as soon as any selected row is new; if no row is selected, or none of the
	 * selected rows is new, Delete is disabled.
	 */
	public void valueChanged(ListSelectionEvent e) {
		int[] rowIndices = _vlanVsanMappingTable.getSelectedRows();
		for(int row:  rowIndices){
			if(_vlanVsanTableModel.isNewRow(row)){
				_delButton.setEnabled(true);
				return;
			}
		}
		_delButton.setEnabled(false);
	}
	
	public void setSwitch(Switch selectedSwitch){
		_selectedSwitch = selectedSwitch;
	}
	
	public void setFcoeCmdObj(FCoEConfigCommandsIf fcoeCmdObj){
		_fcoeCmdObj = fcoeCmdObj;
	}
}
