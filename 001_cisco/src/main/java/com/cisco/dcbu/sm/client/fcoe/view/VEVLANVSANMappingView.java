/*
 * Shows and edits VLAN-to-VSAN mappings across two selected switches: a summary row naming both
 * switches above a table backed by a VEVLANVSANTableModel. setSwitches must supply an array of at
 * least two switches before updateSummaryInfo or the no-argument insert runs, since both read
 * indexes 0 and 1. Loading runs on a background thread that holds the view's monitor, sets
 * _refreshComplete and calls notifyAll when done. Inserting validates every new row against the
 * model's mapped VLANs and VSANs, writes to switch 1 and then switch 2, and refreshes only if both
 * succeed.
 */
package com.cisco.dcbu.sm.client.fcoe.view;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.fcoe.model.VEVLANVSANTableModel;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class VEVLANVSANMappingView extends VLANVSANMappingView {

	private static final long serialVersionUID = 7014206905121004472L;
	/**
	 * Stored by setSwitches as the array given; null makes the load thread skip the switch query.
	 */
	protected AbstractSwitch[] _selectedSwitches;
        private JLabel _selSwitch1Lbl;
    	private JLabel _selSwitch2Lbl;
    	/**
    	 * Created in createVlanVsanMappingTable and replaceable through setTableModel; the load
    	 * thread, the insert path and getMappableVsans all read it.
    	 */
    	private VEVLANVSANTableModel _veVlanVsanTableModel;
        


        
        /**
         * Lays out one grid row: caption and value for switch 1 in columns 0 and 1, then switch 2
         * in columns 2 and 3; the value labels stay empty until updateSummaryInfo fills them.
         */
        protected JPanel createSummaryPanel()
	{
		JPanel sumaryPanel = null;
		JLabel lbl = null;
		Font lblFont;
		
		sumaryPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0; //need a weight on a grid bag element for fill to work
		
		gbc.gridy = 0;
		gbc.gridx = 0;
		
		lbl = new JLabel("Selected Switch 1: ");
		lbl.setHorizontalAlignment(SwingConstants.RIGHT);
		sumaryPanel.add(lbl, gbc);
		
		_selSwitch1Lbl = new JLabel();
		_selSwitch1Lbl.setHorizontalAlignment(SwingConstants.LEFT);
                
		// The bold font is derived from the label's own default font, so only the weight changes.
		lblFont = (_selSwitch1Lbl.getFont()).deriveFont(Font.BOLD); 
		_selSwitch1Lbl.setFont(lblFont);
                
		// The same constraints object is reused for every cell; GridBagLayout copies it on each
		// add, so changing gridx or anchor afterwards does not move components already added.
		gbc.gridx++;
                
                gbc.anchor = GridBagConstraints.LINE_START;
		sumaryPanel.add(_selSwitch1Lbl, gbc);
                
                lbl = new JLabel("Selected Switch 2: ");
                lbl.setHorizontalAlignment(SwingConstants.RIGHT);
                
                gbc.gridx++;
                gbc.anchor = GridBagConstraints.EAST;
                sumaryPanel.add(lbl, gbc);
                
                
                _selSwitch2Lbl = new JLabel();
		_selSwitch2Lbl.setHorizontalAlignment(SwingConstants.LEFT);
                
                lblFont = (_selSwitch1Lbl.getFont()).deriveFont(Font.BOLD); 
		_selSwitch2Lbl.setFont(lblFont);
                

		gbc.gridx++;
                
                gbc.anchor = GridBagConstraints.WEST;
                
		sumaryPanel.add(_selSwitch2Lbl, gbc);
		
		return(sumaryPanel);
	}
	
	
	//creates our own Table
	protected  VLANVSANMappingTable createVlanVsanMappingTable()
	{
		String[] vars =	{	"cfcoeVLANOperState",	// 0th
                                
                                "cfcoeVLANOperState",	// 1th
                                "cfcoeVLANOperState"	// 2th
					};
                
 		// The three names go to the model's constructor; the table built on it gets VLAN/VSAN
 		// combo editors from VLANVSANMappingTable.
 		_veVlanVsanTableModel = new VEVLANVSANTableModel(vars);
		_vlanVsanMappingTable = new VLANVSANMappingTable(_veVlanVsanTableModel);
		// Passing this as the listener requires the view to implement ListSelectionListener, so
		// row selection changes reach it.
		_vlanVsanMappingTable.getSelectionModel().addListSelectionListener(this);
		
		return(_vlanVsanMappingTable);
	}
	
	protected void addNewRowToTable()
	{
		// The combo choices such a row offers come from the lists set by getNewRowDataThread.
		_veVlanVsanTableModel.createNewRow();
	}
	
	public void refresh()
	{
		super.refresh();
		// After the inherited refresh, a separate thread recomputes the unmapped VSANs used as
		// combo choices for new rows.
		getNewRowDataThread().start();
	}
        
        //get data from the switch
	protected Thread getTableDataThread()
	{
		Runnable runnable =
			new Runnable()
			{
				public void run()
				{
					// Holding the view's monitor serializes loads with any other code synchronized
					// on this view, and notifyAll below needs this monitor to be held.
					synchronized(VEVLANVSANMappingView.this)
					{
						if( _selectedSwitches != null )
						{
							try
							{
								if ( DefaultLogger._DefLogger.isDebugEnabled() )
									DefaultLogger._DefLogger.debug("VEVLANVSANMappingView : getDataThread() Getting the VLAN VSAN Mappings.");
								
								_veVlanVsanTableModel.getTableVars(_selectedSwitches);
								_veVlanVsanTableModel.fireTableDataChanged();
							}
							catch( SnmpException ex )
							{
								// An SNMP failure is shown in a dialog, and the steps below still
								// run, so the busy state is cleared either way.
								JOptionPane.showMessageDialog(VEVLANVSANMappingView.this, ex.getMessage() );
							}
						}
						
						// Disable the Remove Row button
						_delButton.setEnabled(false);
						// Set even when no switches are selected or the query failed, so threads
						// waiting on the view are released.
						_refreshComplete = true;
						Util.setBusy(false, VEVLANVSANMappingView.this );
						VEVLANVSANMappingView.this.notifyAll();
					}
				}
			};
			
		return( new Thread(runnable) );
	}
		
	//will get called as soon as refresh is called
	protected Thread getNewRowDataThread()
	{
		Runnable runnable =
			new Runnable()
			{
				public void run()
				{
					Util.setBusy(true, VEVLANVSANMappingView.this );
					// One filtered VSAN list feeds both combo models below.
					ArrayList<Integer> vsanList = getMappableVsans();
					_vlanVsanMappingTable.setVsanCmbValues(vsanList);
					_vlanVsanMappingTable.setVlanCmbValues(vsanList);
					Util.setBusy(false, VEVLANVSANMappingView.this );
				}
			};
		return( new Thread(runnable) );
	}
        
	
	/**
	 * Checks every new row before sending anything: the first row rejected by isValidVlanVsan
	 * returns false with no SNMP write made for this switch.
	 */
	public boolean insertNewVlanVsanMapping(AbstractSwitch selectedSwitch)
	{
		if ( DefaultLogger._DefLogger.isDebugEnabled() )
			DefaultLogger._DefLogger.debug("VEVLANVSANMappingView : insertNewVlanVsanMapping() Trying to create new Vlan Vsan mappings on the switch.");
		
		// Commits a cell still being edited so the value being typed is in the model before rows
		// are read.
		if(_vlanVsanMappingTable.isEditing())
			_vlanVsanMappingTable.getCellEditor().stopCellEditing(); 
		
		int[] intInsertArr = getNewRows();
	
		if(intInsertArr.length > 0)
		{
			// Keeps track of all the VLANs and VSANs in the new rows
			HashSet<Integer> newVlans = new HashSet<Integer>();
			HashSet<Integer> newVsans = new HashSet<Integer>();
			
			// Get the VLANs and VSANs in the existing mappings
			HashSet<Integer> mappedVlans = _veVlanVsanTableModel.getMappedVlans();
			HashSet<Integer> mappedVsans = _veVlanVsanTableModel.getMappedVsans();
			
			Integer vlan = null;
			Integer vsan = null;			
		
			/*
			 * Construct a HashMap with vlans as Key and vsans as values. 
			 * This is used to create the Mappings. 
			 */
			HashMap<Integer, Integer> newMappings = new HashMap<Integer, Integer>();			
			for(int count = 0; count < intInsertArr.length; count++)
			{
				// Read the VLAN and VSAN of the new row
				vsan = _veVlanVsanTableModel.getVSANId(intInsertArr[count]);
				vlan = _veVlanVsanTableModel.getVLANId(intInsertArr[count]);

				// Passing newVlans and newVsans lets validation compare a row with earlier rows of
				// the same batch as well as with existing mappings.
				if(!isValidVlanVsan(vlan, vsan, newVlans, newVsans, mappedVlans, mappedVsans))
				{
					return false;
				}

				newVlans.add(vlan);
				newVsans.add(vsan);				
				// One entry per VLAN; rows (VLAN 10, VSAN 10) and (VLAN 20, VSAN 20) become
				// {10=10, 20=20}, sent in one createMappings call.
				newMappings.put(vlan, vsan);
			}
			try
			{
				if ( DefaultLogger._DefLogger.isDebugEnabled() )
					DefaultLogger._DefLogger.debug("VEVLANVSANMappingView : insertNewVlanVsanMapping() Creating the new VLAN VSAN mappings.");
				
				_veVlanVsanTableModel.createMappings(selectedSwitch, newMappings);
			}
			catch(SnmpException ex)
			{
				Util.errorMessage(this.getWizard(), "Failed to create VLAN-VSAN Mapping on switch " + selectedSwitch.getSysName() + ". Reason : " + ex.getMessage());
				return false;
			}
		}
		
		return true;
	}
	
	public ArrayList<Integer> getMappableVsans()
	{
		if ( DefaultLogger._DefLogger.isDebugEnabled() )
			DefaultLogger._DefLogger.debug("VEVLANVSANMappingView : getMappableVsans() Getting all the vsans from switch which are not mapped.");
		
		// Example: switches report VSANs {1, 10, 20} and the table maps 10, giving [1, 20] in
		// ascending order because the source is a TreeSet; a null result gives an empty list.
		TreeSet<Integer> vsanIds = _veVlanVsanTableModel.getVsans(_selectedSwitches);
        HashSet<Integer>  vsans = _veVlanVsanTableModel.getMappedVsans();
        
        ArrayList<Integer> filteredVsanList = new ArrayList<Integer>();
        if( vsanIds != null )
        {
        	filteredVsanList.addAll(vsanIds);
        
        	if(vsans != null)
        		filteredVsanList.removeAll(vsans);
        }
	
        return filteredVsanList;
	}
	
	public VEVLANVSANTableModel getTableModel()
	{
		return _veVlanVsanTableModel;
	}
	
	public void setTableModel(VEVLANVSANTableModel tableModel)
	{
		// The false flag makes the table swap listeners without the superclass setModel; the table
		// is updated before this field.
		_vlanVsanMappingTable.setModel(tableModel, false);
		_veVlanVsanTableModel = tableModel;
	}
        
        protected void updateSummaryInfo()
	{
		AbstractSwitch sw1 = _selectedSwitches[0];
		AbstractSwitch sw2 = _selectedSwitches[1];

		// The labels are null until createSummaryPanel has run, hence the checks.
		if( _selSwitch1Lbl != null )
			_selSwitch1Lbl.setText(sw1.getName());
		
		if ( _selSwitch2Lbl != null )
        	_selSwitch2Lbl.setText(sw2.getName());
	}     
        
        public void setSwitches(AbstractSwitch[] selectedSwitches)
        {
               this._selectedSwitches = selectedSwitches;             
        }
	
	// Inserts new VLAN-VSAN mappings on all the selected switches
	public boolean insertNewVlanVsanMapping()
	{
		if(_vlanVsanMappingTable.isEditing())
			_vlanVsanMappingTable.getCellEditor().stopCellEditing(); 
		
		// With no new rows it returns true without contacting either switch.
		int[] intInsertArr = getNewRows();
	
		if(intInsertArr.length > 0)
		{
			// Switch 2 is only tried when the mappings were created on Switch 1
			boolean insertStatus = insertNewVlanVsanMapping(_selectedSwitches[0]) && insertNewVlanVsanMapping(_selectedSwitches[1]);				
			
			// Refresh the table once the mappings were created on both switches
			if(insertStatus == true)
				refresh();
			return insertStatus;				
		}
		return true;
	}

 
}
