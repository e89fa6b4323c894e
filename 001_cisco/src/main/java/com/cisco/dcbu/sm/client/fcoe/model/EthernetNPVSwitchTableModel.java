/*
 * Backs a checkbox table of switches that shows each switch's model and NPV/Ethernet NPV status
 * text. Callers read the checked rows back either as switch objects or as a yes/no answer about
 * Ethernet NPV.
 */
package com.cisco.dcbu.sm.client.fcoe.model;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.fcoe.wizard.SwitchObject;

import java.util.ArrayList;

public class EthernetNPVSwitchTableModel extends KTableModel{
	private static final long	serialVersionUID	= 1L;
	
	public final int SELECT_COLUMN = 0;
    
    public final int SWITCH_COLUMN = 1;
    
    public final int SWITCH_MODEL_COLUMN = 2;
    
    public final int ETH_NPV_COLUMN = 3;
    
    public EthernetNPVSwitchTableModel(){
		String[] headers = {"Select","Switch","Model","NPV/Ethernet NPV"};
		setHeaders(headers);
		// Only the checkbox column is editable.
		setEditable(new boolean[]{true,false,false,false});
	}	

	public SwitchObject[] getSelectedSwitches(){
		int rowCount = getRowCount();
		ArrayList<SwitchObject> selectedSwitches = new ArrayList<SwitchObject>();
		for(int i=0;i<rowCount;i++){
			Boolean selectVal = (Boolean)getValueAt(i,0);
			if(selectVal){
				selectedSwitches.add((SwitchObject)getValueAt(i,1));
			}
		}
		// Switches come back in row order; with nothing checked the array is empty.
		return selectedSwitches.toArray(new SwitchObject[selectedSwitches.size()]);
	}

	public boolean isEthNPVEnabledOnSelectedSwitch(){
		for(int i=0; i < getRowCount(); i++){
			Boolean selectVal = (Boolean)getValueAt(i,0);
			if(selectVal){
				// Only the first checked row decides. Any status text containing "Enabled" counts,
				// and when no row is checked the result is false.
				return ((String)getValueAt(i,3)).contains("Enabled");
			}
		}
		return false;
	}
}
