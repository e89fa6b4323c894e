/*
 * Cell editor for the domain column (column 1) that rebuilds its combo box from the domain display
 * name of every switch in _data each time editing starts. PortOffsetComboCellEditor reads the name
 * chosen here from this column to list ports.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.sm.client.zm.migrate.transfer.SwitchVO;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

class ToDomainComboCellEditor extends DefaultCellEditor
{
	private JComboBox _comboBox = null;
	private ArrayList _data = null;
	
	public ToDomainComboCellEditor(JComboBox cb, ArrayList data)
	{
		super(cb);
		_comboBox = cb;
		_data =  data;
	}
	
	/**
	 * Refills the combo box with the display names of all known switch domains,
	 * then defers to the super class.
	 */
	public synchronized Component getTableCellEditorComponent(JTable table, 
            Object value,
            boolean isSelected,
            int row,
            int column) {
  	
		if(column == 1){
			DefaultComboBoxModel model = (DefaultComboBoxModel)_comboBox.getModel();
	  	    // Entries are not de-duplicated: two switches with the same display name give two
	  	    // identical choices, and a null _data gives none.
	  	    model.removeAllElements();
	  	  
	  	  if(_data != null) {
	  	    for(int i=0; i < _data.size(); i++){
	  	    	SwitchVO next = (SwitchVO)_data.get(i);              
	            	model.addElement(ZonePanel.getDomainDisplayName(next));
	  	    }
	  	  }
		}	
		
	    return super.getTableCellEditorComponent(table, value, isSelected,
	                                        row, column);
  }		  
}
