/*
 * Wizard step that lists the FCoE VLAN-to-VSAN mappings of the switch picked in an earlier step,
 * lets the user add, delete and apply mappings, and records the chosen default and all active
 * mappings. refresh() clears the table model and reloads it on a background thread, which sets
 * _refreshComplete and calls notifyAll on the panel; doNext() waits on the same monitor for that
 * flag before reading oper states. Applying new rows validates each one, creates a missing VLAN
 * through a command object and a missing VSAN through an SNMP set, then inserts all rows through
 * the model and refreshes. When New is pressed, a second thread fills the combo models that the
 * cell editor offers with VLAN and VSAN ids that are not yet mapped.
 */
package com.cisco.dcbu.portland.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.portland.lib.util.fcoe.FCoEConfigurationCommandsFactory;
import com.cisco.dcbu.portland.lib.util.fcoe.UnAuthorizedUserException;
import com.cisco.dcbu.portland.sm.client.fcoe.model.VLANVSANTableModel;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
 * The panel is its own listener for the four buttons, the same-id checkbox and the table's row
 * selection, so actionPerformed tells them apart by event source.
 */
public class VLANVSANMappingPanel extends WizardPanel implements ActionListener, ListSelectionListener {
	

	private static final long serialVersionUID = -8799163848683395249L;
	/**
	 * Holds both rows read from the switch and rows added with New; isNewRow marks the latter
	 * until insertRows commits them.
	 */
	private VLANVSANTableModel _tableModel = null;
	private SnmpKTable _vlanVsanMappingTable;
	private JButton _newButton;
	private JButton _applyButton;
	private JButton _delButton;
	private JButton _refreshButton;
	private Switch _selectedSwitch;
	/**
	 * Both combo models are replaced by the new-row loader thread each time New is pressed; the
	 * editor attaches one of them to the shared combo per edited column.
	 */
	private DefaultComboBoxModel _vlanCmbModel;
	private DefaultComboBoxModel _vsanCmbModel;
	private JComboBox _vlanVsanCmb;
	/**
	 * False from refresh() until the loader thread finishes, whether or not the load succeeded; it
	 * is read and written under the panel's monitor so doNext can wait on it.
	 */
	private boolean _refreshComplete;
	private JCheckBox _sameVlanVsanCB;
	private JLabel _selSwitchLbl;
	
	
	public VLANVSANMappingPanel(JWizard wizard) {
		
		super("2 of 3: Create VLAN-VSAN Mapping",
			    "Enable FCoE on VLAN and map the VSAN to the VLAN. This step is optional if one \"up\" mapping already exists." +
			    "(Note: Creation/Deletion of the mapping will be saved to the switch when the Next/Apply Button is clicked)", 
				wizard,FCoEConfigurationWizard._ImageFcoe);
		
		// The upper panel stacks the switch label, the same-id checkbox and the table with its
		// buttons.
		add(createUpperPanel(),BorderLayout.CENTER);
	}
	
	private JPanel createUpperPanel() {
		JPanel upperPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc =  new GridBagConstraints();
		
		gbc.gridx =0; gbc.gridy=0;
		gbc.anchor = GridBagConstraints.WEST;
		upperPanel.add(createSummaryPanel(),gbc);
		
		gbc.gridy=1;
		upperPanel.add(createSameVlanVsanPanel(), gbc);
		
		gbc.gridy = 2;
		// Only the table row gets weight and fill, so resizing the wizard grows the table while
		// the two rows above keep their preferred size.
		gbc.weightx = 2.0;
		gbc.weighty = 2.0;
		gbc.fill = GridBagConstraints.BOTH;
		upperPanel.add(createTablePanel(), gbc);

		return upperPanel;
	}
	
	private JPanel createSummaryPanel() {
		JPanel panel = new JPanel();
		JLabel lbl = new JLabel("Selected Switch: ");
		panel.add(lbl);
		_selSwitchLbl = new JLabel();
		Font lblFont = _selSwitchLbl.getFont().deriveFont(Font.BOLD);
		_selSwitchLbl.setFont(lblFont);

		panel.add(_selSwitchLbl);
		return panel;
	}
	
	private JPanel createSameVlanVsanPanel() {
		JPanel panel = new JPanel();
		_sameVlanVsanCB = new JCheckBox();
		// Starts selected, so by default editing a VLAN cell also fills the VSAN cell with the
		// same id.
		_sameVlanVsanCB.setSelected(true);
		_sameVlanVsanCB.addActionListener(this);
		JLabel lbl = new JLabel("Use same VLAN Id and VSAN Id");
		panel.add(_sameVlanVsanCB);
		panel.add(lbl);
		return panel;
	}
	private JPanel createTablePanel() {
		DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : Creating VLAN VSAN Mapping table.");
		JPanel tablePanel = new JPanel(new BorderLayout());
		createVlanVsanMappingTable();
		JScrollPane scrollPane = new JScrollPane(_vlanVsanMappingTable);
		JPanel buttonsPanel = createButtonsPanel();
		tablePanel.add(scrollPane,BorderLayout.CENTER);
		tablePanel.add(buttonsPanel,BorderLayout.SOUTH);
		return tablePanel;
	}
	
	/**
	 * Builds the model and table, shares one renderer and one combo editor between the VLAN and
	 * VSAN columns, and hides model column 0 from the view.
	 */
	private void createVlanVsanMappingTable() {
		String vars[] = {
			"cfcoeVLANOperState",
			"cfcoeVLANOperState"
		};
		_tableModel = new VLANVSANTableModel(vars); 
		_vlanVsanCmb = new JComboBox();
		_vlanVsanCmb.setEditable(true);
		VlanVsanRenderer renderer = new VlanVsanRenderer();
		VlanVsanEditor editor = new VlanVsanEditor(_vlanVsanCmb);
		_vlanVsanMappingTable = FCoEConfigurationWizard.createNewTable(_tableModel);
		TableColumn column = _vlanVsanMappingTable.getColumnModel().getColumn(VLANVSANTableModel.VLAN_COL);
		column.setCellRenderer(renderer);
		column.setCellEditor(editor);
		
		column =  _vlanVsanMappingTable.getColumnModel().getColumn(VLANVSANTableModel.VSAN_COL);
		column.setCellRenderer(renderer);
		column.setCellEditor(editor);
		// Column 0 is removed only from the view's column model; model indexes are unchanged,
		// which is why the editor converts view columns back to model indexes.
		_vlanVsanMappingTable.removeColumn(_vlanVsanMappingTable.getColumnModel().getColumn(0));
		_vlanVsanMappingTable.getSelectionModel().addListSelectionListener(this);
	}
	
	private JPanel createButtonsPanel() {
		JPanel buttonsPanel = new JPanel();
		_newButton = new JButton("New");
		_applyButton = new JButton("Apply");
		_delButton = new JButton("Delete");
		_refreshButton = new JButton("Refresh");
		
		_newButton.addActionListener(this);
		_applyButton.addActionListener(this);
		_delButton.addActionListener(this);
		_refreshButton.addActionListener(this);
		
		buttonsPanel.add(_newButton);
		buttonsPanel.add(_delButton);
		buttonsPanel.add(_applyButton);
		buttonsPanel.add(_refreshButton);
		
		return buttonsPanel;
		
	}
	/**
	 * Cancels any edit so a half-typed value is not written into cleared data, empties the model
	 * and starts the background load; it always returns true. The selected switch comes from the
	 * wizard model key set outside this panel, and its name is read at once, so that key must hold
	 * a Switch before this step is shown.
	 */
	public boolean refresh() {
		setBusy(true);
		DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : refresh() Getting the data for VLAN VSAN Mapping table.");
		_vlanVsanMappingTable.editingCanceled(null);
		_tableModel.setData(null);
		_refreshComplete = false;
		_selectedSwitch = (Switch)getModelValue("SELECTED_FCOE_SWITCH");
		_selSwitchLbl.setText(_selectedSwitch.getName());
		// The SNMP table read runs off the event thread; callers that need the data must wait on
		// _refreshComplete.
		getTableDataThread().start();
		return true;
	}
	
	private Thread getTableDataThread() {
		Runnable runnable = new Runnable() {
			public void run() {
				// Holding the panel's monitor for the whole load keeps doNext from reading rows
				// while they are being fetched.
				synchronized (VLANVSANMappingPanel.this) {
						if(_selectedSwitch != null) {
							try {
								DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : getDataThread() Getting the VLAN VSAN Mappings.");
								
								_tableModel.getTableVars(new SnmpPeer[] {_selectedSwitch.getSnmpPeer()});
								_tableModel.fireTableDataChanged();
								
							} catch(SnmpException ex) {
								// The message is copied to a final local so the dialog can be
								// shown later on the event thread.
								final String msg = ex.getMessage();
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										JOptionPane.showMessageDialog(VLANVSANMappingPanel.this,msg);
									}
								});
							}
						}
						// After any load the table holds no new rows and no selection, so Apply
						// and Delete start disabled.
						_applyButton.setEnabled(false);
						_delButton.setEnabled(false);
						// The flag is set and waiters are woken even when the switch is null or
						// the read failed, so a doNext blocked in wait always resumes.
						_refreshComplete = true;
						setBusy(false);
						VLANVSANMappingPanel.this.notifyAll();
				}
			}
		};
		
		return new Thread(runnable);
	}
	@Override
	public void doNext() {
		
		if (_vlanVsanMappingTable.getSelectedRowCount() > 1) {
			Util.errorMessage(getWizard(), "Please select only one active mapping as default.");
			return;
		}
		int selectedRow = _vlanVsanMappingTable.getSelectedRow();

		// Both maps are keyed by VLAN id with the VSAN id as value; selectedVlanVsan holds at most
		// one entry.
		TreeMap<Integer,Integer>  selectedVlanVsan = new TreeMap<>();
		TreeMap<Integer,Integer>  activeVlanVsans = new TreeMap<>();

		if (selectedRow != -1 && !_tableModel.isNewRow(selectedRow)) {

			String mappingOperStatus = (String)_tableModel.getValueAt(selectedRow, VLANVSANTableModel.OPER_COL);

			if (!mappingOperStatus.equalsIgnoreCase("up")) {
				Util.errorMessage(getWizard(), "Please select an active mapping as default.");
				return;
			} else {

				Integer vsan = _tableModel.getVSANId(selectedRow);
				Integer vlan = _tableModel.getVLANId(selectedRow);
				selectedVlanVsan.put(vlan, vsan);
			}
		}
		// On a validation or provisioning failure an error has already been shown, and the wizard
		// stays on this step.
		if (!insertNewVlanVsanMapping()) {
			return;
		}

		synchronized(this) {
			// The loop rechecks the flag after each wake-up; an interrupt is swallowed and the
			// wait simply continues.
			while(!_refreshComplete) {
				try { this.wait(); } catch(InterruptedException ex) {}
			}
			String mappingOperStatus = null;
			int totalRows = _tableModel.getRowCount();
			for (int i = 0; i < totalRows; i++) {
				mappingOperStatus = (String)_tableModel.getValueAt(i, VLANVSANTableModel.OPER_COL);
				if (mappingOperStatus.equalsIgnoreCase("up")) {

					Integer vsan = _tableModel.getVSANId(i);
					Integer vlan = _tableModel.getVLANId(i);
					activeVlanVsans.put(vlan, vsan);
				}
			}

			// With no "up" rows the step cannot be left, even when a default row was chosen
			// earlier.
			if (activeVlanVsans != null && activeVlanVsans.size() <= 0) {
				Util.errorMessage(getWizard(), "There are no active VLAN-VSAN mappings on the switch.");
				return;
			} else {
				// Both maps are handed to later wizard steps through the shared wizard model under
				// these keys.
				setModelValue("Selected VLAN VSAN Mapping", selectedVlanVsan);
				setModelValue("Active VLAN VSAN Mappings", activeVlanVsans);
			}   
		}
		super.doNext();

	}
	
	/**
	 * Returns the model indexes of unsaved rows in ascending order, or an empty array when there
	 * are none, so callers can test length without a null check.
	 */
	private int[] getNewRows() {
		int totalRows = _tableModel.getRowCount();
		ArrayList<Integer> newRows = new ArrayList<>();
		for(int i = 0; i<totalRows; i++) {
			if(_tableModel.isNewRow(i))  {
				newRows.add(i);
			}
		}
		
		if(newRows.size() > 0 ) {
			int newIntArr[] = new int[newRows.size()];
			int i=0;
			for(Integer j:newRows) {
				newIntArr[i++] = j;
			}
			return newIntArr;
		}
		return new int[0];
	}
	
	/**
	 * Returns true when there is nothing to insert or all rows were created; returns false at the
	 * first invalid row or failed provisioning. VLANs and VSANs already created for earlier rows
	 * in the same batch stay on the switch when a later row fails.
	 */
	private boolean insertNewVlanVsanMapping() {
		DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : insertNewVlanVsanMapping() Trying to create new Vlan Vsan " +
				"mappings on the switch.");
		
		// Committing an open edit first makes the value the user just typed reach the model before
		// rows are read.
		if(_vlanVsanMappingTable.isEditing()) 
			_vlanVsanMappingTable.getCellEditor().stopCellEditing();
		
		//check if there are new rows. insert rows in O(n) time by accumulating all the new row vlans and vsans in a hashset
		//and also accumulating the existing vlan vsan mappings
		
		int[] intInsertArr = getNewRows();
		if(intInsertArr.length > 0) {
			HashSet<Integer> newVlanMappings = new HashSet<>();
			HashSet<Integer> newVsanMappings = new HashSet<>();
			// Ids already used by existing rows; a new row reusing one is rejected before anything
			// is sent to the switch.
			HashSet<Integer> mappedVlans = _tableModel.getMappedVlans();
			HashSet<Integer> mappedVsans = _tableModel.getMappedVsans();
			
			TreeSet<Integer> configuredVsans = _tableModel.getVsans(_selectedSwitch, false);
			TreeSet<Integer> configuredVlans = null;
			// If the VLAN list cannot be read, configuredVlans stays null and every new row's VLAN
			// is sent to the switch for creation.
			try {
				configuredVlans = _tableModel.getVlans(_selectedSwitch, false);
			} catch(Exception ex) {
				
			}
			for(int count =0;count<intInsertArr.length;count++) {
				Integer vsan = _tableModel.getVSANId(intInsertArr[count]);
				Integer vlan = _tableModel.getVLANId(intInsertArr[count]);		
				// newVlanMappings and newVsanMappings are filled only at the end of each pass, so
				// a duplicate inside the batch is caught: rows (10,10) then (10,20) fail on the
				// second with "Multiple mappings for vlan 10".
				if(!isValidVlanVsan(vlan, vsan, newVlanMappings, newVsanMappings, mappedVlans, mappedVsans))
					return false;
				if(configuredVlans == null || !(configuredVlans.contains(vlan))) {
					try {
						DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : insertNewVlanVsanMapping() Trying to create new Vlan "+vlan+".");
						createVlan(vlan);
						// Keeps the configured set current for the remaining rows of this batch.
						if(configuredVlans != null)
							configuredVlans.add(vlan);
					} catch(Exception ex) {
						Util.errorMessage(getWizard(), "Failed to provision vlan "+vlan+" on the switch. Details: "+ex.getMessage());
						return false;
					}
				}
				
				if(configuredVsans == null || !(configuredVsans.contains(vsan))) {
					try {
						DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : insertNewVlanVsanMapping() Trying to create new Vsan "+vsan+".");
						createVsan(vsan);
						if(configuredVsans != null)
							configuredVsans.add(vsan);
					} catch(SnmpException ex) {
						Util.errorMessage(getWizard(), "Failed to provision vsan "+vsan+" on the switch. Details: "+ex.getMessage());
						return false;
					}
				}
				
				newVlanMappings.add(vlan);
				newVsanMappings.add(vsan);
				
			}
			
			try {
				DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : insertNewVlanVsanMapping() Creating the new VLAN VSAN mappings.");
				// All rows are inserted in one model call, and only after every row passed
				// validation and provisioning.
				_tableModel.insertRows(intInsertArr);
			} catch(SnmpException ex) {
				Util.errorMessage(getWizard(), "Failed to create VLAN-VSAN Mapping. Reason : "+ex.getMessage());
				return false;
			}
			// Starts a reload, which clears _refreshComplete; doNext then waits for that reload
			// before reading oper states.
			refresh();
		}
		return true;
	}
	
	/**
	 * Opens a command session, creates the VLAN from its decimal string and always disconnects,
	 * even when creation throws.
	 */
	private void createVlan(Integer vlanId) throws Exception {
		FCoEConfigCommandsIf fcoeCmdObj = 
			FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(
			BrowserFrame.getInstance(),_selectedSwitch.getPeer(),_selectedSwitch);
		try {
			fcoeCmdObj.connect();
			fcoeCmdObj.createVlan(vlanId.toString());
		} finally {
			fcoeCmdObj.disconnect();
		}
		
	}
	
	
	/**
	 * Sends a single SNMP SET that writes five VSAN table columns, each indexed by the VSAN id,
	 * with fixed values; any failure surfaces as SnmpException to the caller.
	 */
	private void createVsan(Integer vsanId) throws SnmpException {
		
		int _vsanRowStatusOid[] = MibNode.get("vsanRowStatus").getOid();
		int _vsanLoadBalancingTypeOid[] = MibNode.get("vsanLoadBalancingType").getOid();
		int _vsanInterOperValueOid[] = MibNode.get("vsanInterOperValue").getOid();
		int _vsanAdminStateOid[] = MibNode.get("vsanAdminState").getOid();
		int _vsanInorderDeliveryOid[] = MibNode.get("vsanInorderDelivery").getOid();
			
		VarBindList varList = new VarBindList();
		varList.add(_vsanRowStatusOid, vsanId.intValue(), new SnmpInt(4));
		varList.add(_vsanLoadBalancingTypeOid, vsanId.intValue(), new SnmpInt(2));
		varList.add(_vsanInterOperValueOid, vsanId.intValue(), new SnmpInt(0));
		varList.add(_vsanAdminStateOid, vsanId.intValue(), new SnmpInt(1));
		varList.add(_vsanInorderDeliveryOid, vsanId.intValue(), new SnmpInt(2));
		// SNMP set request PDU
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
		pdu.setIgnoreSetCount(true);
		_selectedSwitch.getPeer().set(pdu);
		
	}
	
	  /**
	   * Checks run in a fixed order and only the first failure is reported: missing id, id already
	   * mapped on the switch, VSAN range 1..4094, VLAN range 1..4095, then duplicates within this
	   * batch. For example VLAN 0 with an unmapped VSAN 5 gets the VLAN range message.
	   */
	  private boolean isValidVlanVsan(Integer vlanId,Integer vsanId, HashSet<Integer> newVlans, HashSet<Integer> newVsans, HashSet<Integer> mappedVlans, HashSet<Integer> mappedVsans) {
		  try { 
			  if(vsanId == null || vlanId == null) {
				  Util.errorMessage(getWizard(), "Enter a valid numeric value for VLAN-VSAN mapping.");
				  return false;
			  } else if(mappedVlans.contains(vlanId)) {
				  Util.errorMessage(getWizard(), "Mappings already exists for vlan "+vlanId+". Only one mapping per vlan may be created.");
				  return false;
			  } else if(mappedVsans.contains(vsanId)) {
				  Util.errorMessage(getWizard(), "Mappings already exists for vsan "+vsanId+". Only one mapping per vsan may be created.");
				  return false;
			  } else if(vsanId.intValue() < 1 || vsanId.intValue() > 4094) {
				  Util.errorMessage(getWizard(), "Enter a valid value for VSAN Id. Valid range for VSAN Id is 1..4094.");
				  return false;
			  } else if(vlanId.intValue() < 1 || vlanId.intValue() > 4095) {
				  Util.errorMessage(getWizard(), "Enter a valid value for VLAN Id. Valid range for VLAN Id is 1..4095.");
				  return false;
			  } else if(newVlans.contains(vlanId)) {
				  Util.errorMessage(getWizard(), "Multiple mappings for vlan "+vlanId+" found. Only one mapping per vlan may be created.");
				  return false;
			  } else if(newVsans.contains(vsanId)) {
				  Util.errorMessage(getWizard(), "Multiple mappings for vsan "+vsanId+" found. Only one mapping per vsan may be created.");
				  return false;
			  } 
			  return true;
			  
		  } catch(NumberFormatException ex) {
			  Util.errorMessage(getWizard(), "Enter a valid numeric value for VLAN-VSAN mapping.");
		  }
		  return false;
		  
	  }
	  
	
	/**
	 * The loader thread is started before the row is added, so the row appears at once while its
	 * combo lists fill in the background.
	 */
	private void addNewRowToTable() {
		getNewRowDataThread().start();
		_tableModel.createNewRow();
		_applyButton.setEnabled(true);
	}
	
	/**
	 * Builds fresh combo models, fills the VSAN list and then the VLAN list, connecting first only
	 * when the model has no cached VLAN list for the switch. An unauthorized user gets a message
	 * and the whole wizard is closed; other errors are shown and leave the VLAN list empty.
	 */
	private Thread getNewRowDataThread() {
		Runnable runnable = new Runnable() {
			public void run() {
				VLANVSANMappingPanel.this.setBusy(true);
				_vsanCmbModel = new DefaultComboBoxModel();
				_vlanCmbModel = new DefaultComboBoxModel();
				
				FCoEConfigCommandsIf fcoeCmdObj = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(
						BrowserFrame.getInstance(),_selectedSwitch.getPeer(),_selectedSwitch);
				ArrayList<Integer> vsanList = getMappableVsans();
				ArrayList<Integer> vlanList = new ArrayList<>(); 
								
				try {
					if(!_tableModel.isVlanListSet(_selectedSwitch)) {
						fcoeCmdObj.connect();
					}
					vlanList = getMappableVlans();
				} catch(UnAuthorizedUserException ex) {
					Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
					fcoeCmdObj.disconnect();
					VLANVSANMappingPanel.this.setBusy(false);
					getWizard().dispose();
					return;
				} catch(Exception ex) {
					Util.errorMessage(BrowserFrame.getInstance(), ex.getMessage());
				}
					
				for(int count =0;count<vlanList.size();count++) {
					_vlanCmbModel.addElement(vlanList.get(count));
				}
				
				for(int count =0;count<vsanList.size();count++) {
					_vsanCmbModel.addElement(vsanList.get(count));
				}
				// Free typing in the combo is allowed only when the user has Ethernet write
				// access; otherwise only listed ids can be picked.
				_vlanVsanCmb.setEditable(hasEthWriteAccess());
				fcoeCmdObj.disconnect();
				VLANVSANMappingPanel.this.setBusy(false);
			}
		};
		return new Thread(runnable);
	}
	
	/**
	 * Returns the cached answer when access is already known; otherwise the query runs and any
	 * exception counts as no write access.
	 */
	private boolean hasEthWriteAccess() {
		DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : hasEthWriteAccess() Checking if the user has Eth write access on the switch.");
		FCoEConfigCommandsIf fcoeCmdObj = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(
				BrowserFrame.getInstance(),_selectedSwitch.getPeer(),_selectedSwitch);
		if(fcoeCmdObj.isEthAccessSet()) {
			DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : hasEthWriteAccess() Eth Access is already set, skipping the connect call.");
			return fcoeCmdObj.hasEthWriteAccess();
		}
		try {
			return fcoeCmdObj.hasEthWriteAccess();
		}catch(Exception ex) {
		}
		return false;
	}
	
	/**
	 * Returns every VSAN on the switch that no existing row maps, in ascending order from the
	 * sorted set; for switch VSANs {1,10,20} with 10 mapped it returns [1,20]. A null switch list
	 * gives an empty list.
	 */
	public ArrayList<Integer> getMappableVsans() {
		DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : getMappableVsans() Getting all the vsans from switch which are not mapped.");
		TreeSet<Integer> vsanIds = _tableModel.getVsans(_selectedSwitch, true);
		HashSet<Integer> vsans = _tableModel.getMappedVsans();
		ArrayList<Integer> filteredVsanList = new ArrayList<>();
		if(vsanIds != null) {
			filteredVsanList.addAll(vsanIds);
			if(vsans != null) {
				filteredVsanList.removeAll(vsans);
			}
		}
		return filteredVsanList;
	}
	
	/**
	 * Same filtering for VLANs; unlike the VSAN variant, failures from reading the switch's VLANs
	 * are passed to the caller.
	 */
	public ArrayList<Integer> getMappableVlans() throws Exception {
		DefaultLogger._DefLogger.debug("VLANVSANMappingPanel : getMappableVlans() Getting all the vlans from switch which are not mapped.");
		TreeSet<Integer> vlanIds = _tableModel.getVlans(_selectedSwitch, false);
		HashSet<Integer> vlans = _tableModel.getMappedVlans();
		ArrayList<Integer> filteredVlanList = new ArrayList<>();
		if(vlanIds != null) {
			filteredVlanList.addAll(vlanIds);
			if(vlans != null) {
				filteredVlanList.removeAll(vlans);
			}
		}
		return filteredVlanList;
	}

	public void actionPerformed(ActionEvent e) {
		
		Object source = e.getSource();
		
		if(source == _newButton) {
			addNewRowToTable();
			// Fired so the table shows the row that createNewRow just added.
			_tableModel.fireTableDataChanged();
		} else if(source == _applyButton) {
			setBusy(true);
			// The boolean result is not needed here because any error was already shown to the
			// user.
			insertNewVlanVsanMapping();
			_tableModel.fireTableDataChanged();
			setBusy(false);
		} else if(source == _delButton) {
			
			int selectedRow = _vlanVsanMappingTable.getSelectedRow();

			if(selectedRow != -1) {
				
				// An open edit is committed before the dialog so the model reflects what is on
				// screen.
				if(_vlanVsanMappingTable.isEditing())
					_vlanVsanMappingTable.getCellEditor().stopCellEditing();
				int response = JOptionPane.showConfirmDialog(getWizard(),
						"Traffic on the Virtual FC interface(s) associated with " +
						"the selected mapping(s) may be affected.  Are you sure you want to delete the selected mapping(s)? ", 
						"VLAN-VSAN Mapping Deletion Confirmation Dialog", JOptionPane.YES_NO_OPTION);
				if(response == JOptionPane.YES_OPTION) {
					try {
						setBusy(true);
						// Every selected row is deleted, not only the first; Apply stays enabled
						// only while unsaved new rows remain.
						_tableModel.deleteRows(_vlanVsanMappingTable.getSelectedRows());
						_applyButton.setEnabled(_tableModel.hasNewRows());
						_delButton.setEnabled(false);
					}catch(Exception ex) {
						Util.errorMessage(getWizard(),"Failed to delete the selected VLAN-VSAN mapping(s) from the Switch. Details: "+ex.getMessage());
					} finally {
						setBusy(false);
					}
				}
			}
			
		} else if(source == _refreshButton) {
			// Cached VLAN and VSAN lists are cleared so the next New fetches fresh ids from the
			// switch.
			refresh();
			_tableModel.resetVlanList();
			_tableModel.resetVsanList();
		} else if(source == _sameVlanVsanCB) {
			
			// The model is told about the checkbox; the editor separately copies the VLAN id into
			// the VSAN cell when it is selected.
			_tableModel.setSameVlanVsan(_sameVlanVsanCB.isSelected());
		}
	}

	/**
	 * Delete is enabled whenever at least one row is selected.
	 */
	public void valueChanged(ListSelectionEvent e) {
		int count = _vlanVsanMappingTable.getSelectedRowCount();
		_delButton.setEnabled(count > 0);
	}

	
	
	/**
	 * Draws unsaved rows as an editable combo showing the cell value, so they look editable; rows
	 * from the switch are drawn as right-aligned labels.
	 */
	class VlanVsanRenderer extends ChangedCellRenderer {
		
		private static final long serialVersionUID = -6581739617676043057L;
		private JComboBox cmb = new JComboBox();
		public VlanVsanRenderer() {
			cmb.setEditable(true);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			if (_tableModel.isNewRow(row)) {
				cmb.setSelectedItem(value);
				return cmb;
			}
			return super.getTableCellRendererComponent(table, value, isSelected,
					hasFocus, row, column);
		}

		public void setValue(Object value) {
			if (value == null) {
				setText("");
			} else if (value instanceof SnmpOID) {
				int index[] = ((SnmpOID)value).getValue();
				// An SnmpOID value is shown as its second-to-last sub-identifier, so a value
				// ending in 20,7 is displayed as 20.
				setText(String.valueOf(index[index.length-2]));
			} else {
				super.setValue(value);
			}
			setHorizontalAlignment(JLabel.RIGHT);
		}
	}
	
	
	/**
	 * One editor serves both id columns; it remembers the model row and column being edited so
	 * stopCellEditing can act on them.
	 */
	class VlanVsanEditor extends DefaultCellEditor {
		
		private static final long serialVersionUID = 1L;
		private int editingRow;
		private int editingCol;
		
		public VlanVsanEditor(JComboBox comboBox) {
			super(comboBox);
		}

		public Component getTableCellEditorComponent(JTable table,
				Object value, boolean isSelected, int row, int column) {
			
			// Needed because column 0 is hidden from the view, so view and model column numbers
			// differ.
			editingCol = table.convertColumnIndexToModel(column);
			editingRow = row;
			
			if(editingCol == VLANVSANTableModel.VLAN_COL) {
				((JComboBox)editorComponent).setModel(_vlanCmbModel);
			} else if(editingCol == VLANVSANTableModel.VSAN_COL) {
				((JComboBox)editorComponent).setModel(_vsanCmbModel);
			}
			
			// A null value leaves the combo showing whatever it last held.
			if (value != null)
				delegate.setValue(value);
			
			return editorComponent;
		}
		
		/**
		 * After a VLAN cell is committed while the same-id checkbox is selected, the VLAN id is
		 * copied into the VSAN cell; entering 100 as VLAN sets VSAN 100. Edits to the VSAN column
		 * are not copied back.
		 */
		public boolean stopCellEditing() {
			boolean result = super.stopCellEditing();
			if(result && editingCol == VLANVSANTableModel.VLAN_COL) {
				if(_sameVlanVsanCB.isSelected()) {
					Integer vlan = _tableModel.getVLANId(editingRow);
					_tableModel.setValueAt(vlan, editingRow, VLANVSANTableModel.VSAN_COL);
				}
			}
			return result;
		}
	}
	
}
