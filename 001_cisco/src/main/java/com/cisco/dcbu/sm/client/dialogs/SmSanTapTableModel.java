package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import javax.swing.ListSelectionModel;

public class SmSanTapTableModel extends SmAsmBaseTableModel {

	public SmSanTapTableModel()
	{
		//asm device support long timeout
		_asmTimeout = 12000;
		//select only one row at a time
	      BrowserFrame.getInstance();
		// Forces single-row selection on the shared data view table until cleanup restores it.
		BrowserFrame.getDataView()._table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
	}
	//do the cleanup
	public void cleanup()
	{
		super.cleanup();
		//allow selecting multiple rows again
	      BrowserFrame.getInstance();
		// This undoes the single selection set in the constructor. It overwrites whatever mode the
		// table had at that point.
		BrowserFrame.getDataView()._table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);				
	}   	
}
