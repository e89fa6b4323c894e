/*
 * Table model that holds a VSAN id, given directly or taken from a Vsan object; setSpecialAttr
 * hides the first column of the browser frame's shared table.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Vsan;

public class SmVsanIndexBasedTableModel extends SmTableModel{
	protected int _vsanId=0;
	protected Vsan _vsan;
	public SmVsanIndexBasedTableModel(int vsanId){
		_vsanId=vsanId;
	}
	
	public SmVsanIndexBasedTableModel(Vsan vsan){
		_vsan=vsan;
		_vsanId=_vsan.getId();
	}
	
	protected void setSpecialAttr(){
    	SnmpKTable pane=BrowserFrame.getTable();
       	// Each call removes whichever column is first in the view at that moment.
       	pane.removeColumn(pane.getColumnModel().getColumn(0));
	}

}
