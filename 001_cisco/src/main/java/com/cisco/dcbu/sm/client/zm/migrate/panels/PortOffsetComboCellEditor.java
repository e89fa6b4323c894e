/*
 * Cell editor for the port column (column 2). Each time editing starts, it refills its combo box
 * with the ports of the first switch whose domain display name equals the row's column 1 text.
 * Editing any other column leaves the list as it was.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.sm.client.zm.migrate.transfer.SwitchVO;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

class PortOffsetComboCellEditor extends DefaultCellEditor
{
	private JComboBox _comboBox = null;
	private ArrayList _data = null;
	
	public PortOffsetComboCellEditor(JComboBox cb, ArrayList data)
	{
		super(cb);
		_comboBox = cb;
		_data =  data;
	}
	
	/**
	 * Refills the combo box with the ports of the switch whose domain is chosen
	 * in column 1 of the same row, then defers to the super class.
	 */
	public synchronized Component getTableCellEditorComponent(JTable table, 
            Object value,
            boolean isSelected,
            int row,
            int column) {
  	
		if(column == 2){
			DefaultComboBoxModel model = (DefaultComboBoxModel)_comboBox.getModel();
	  	    // Clearing first means that a null _data, or a domain that matches no switch, gives an
	  	    // empty list instead of the previous row's ports.
	  	    model.removeAllElements();
	  	  
	  	    	if(_data != null) {
		  	    	String toDomain = (String)table.getModel().getValueAt(row, 1);
		  	    	for(int i=0; i < _data.size(); i++){
		  	    		SwitchVO next = (SwitchVO)_data.get(i);		  	    		
		  	    		if(ZonePanel.getDomainDisplayName(next).equals(toDomain)) {
		  	    			//add switch ports
	  	    				ArrayList offsets = next.getSwitchPorts();
	  	    				if(offsets != null){
	  	    					for(int j = 0; j < offsets.size(); j++)
	  	    						model.addElement(offsets.get(j));
	  	    				}
		  	    			// Only the first matching switch supplies ports; a later switch with
		  	    			// the same display name is never read.
		  	    			break;		  	    			
		  	    		}
		  	    	}
	  	    	}	  	    		  	    
		}	
		
	    return super.getTableCellEditorComponent(table, value, isSelected,
	                                        row, column);
  }		  
}
