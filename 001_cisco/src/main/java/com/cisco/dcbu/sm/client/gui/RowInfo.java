package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.snmp.SnmpOID;

/**
 * This is just an encapsulation for SNMPOID for the row index 
 * and the actual x-axis data along the row(called the rowData)
 */

class RowInfo 
{
	SnmpOID _indexSOid;
	Object[] _rowData;
	
	/**
	 * Keeps both references as given; the array is not copied.
	 */
	public RowInfo(SnmpOID indexSOid, Object[] rowData)
	{
		_indexSOid = indexSOid;
		_rowData = rowData;
	}
}
