/*
 * Read-only table of switches with their model and FCoE status, giving callers the switch object
 * and whether FCoE is enabled for a row.
 */
package com.cisco.dcbu.sm.client.fcoe.model;

import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.fcoe.wizard.SwitchObject;

public class FCoESwitchTableModel extends KTableModel {

	private static final long serialVersionUID = 5532439720706371040L;

    public final int SWITCH_COLUMN = 0;
    
    public final int SWITCH_MODEL_COLUMN = 1;
    
    public final int FCOE_COLUMN = 2;
    
	public FCoESwitchTableModel(){
		String[] headers = {"Switch","Model","FCoE"};
		setHeaders(headers);
		setEditable(new boolean[]{false,false,false});
	}
	public SwitchObject getSwitchAtRow(int row){
		return (SwitchObject)getValueAt(row,0);
	}
	public boolean isFCoEEnabledOnRow(int row){
		// Only an exact match on "Enabled" counts; any other text means not enabled.
		return getValueAt(row, 2).equals("Enabled");
	}
}
