package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

/**
 * Model for the DNS client server table.
 */
public class SmDnsClientTableModel extends SmIpAddressTableModel {

	boolean _bNeedRefresh=false;
	

	/**
	 * Ctor. Initialise our 'special columns'.
	 */
	public SmDnsClientTableModel() {
		super("cdcDNSServerAddr", "cdcDNSServerAddrType", 1);
	}

	public boolean applyChanges() throws Exception
	{
		boolean bChangesApplied;
		// Cleared before applying so that only cells processed in this call can request a refresh.
		_bNeedRefresh = false;
		bChangesApplied = super.applyChanges();
		if(_bNeedRefresh)
			BrowserFrame.getDataView().refresh();
		return bChangesApplied;
	}
	
	/**
	 * Checks cells under cdcDNSServerType for the value 2; every cell, flagged or not, is still
	 * passed to the superclass.
	 */
	protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu,
			SnmpOID changedCellOid, int[] index) throws Exception 
	{
		if(changedCellOid.startsWith(MibNode.get("cdcDNSServerType").getOid()))
		{
			SnmpInt serverType = (SnmpInt)getChangedCell(cell._row,cell._col);
			// a server type of 2 requires the data view to be refreshed after applying
			if(serverType.getValue()==2)
				_bNeedRefresh = true;
			
		}
		return super.processChangedCell(cell, pdu, changedCellOid, index);
	}
	
}
