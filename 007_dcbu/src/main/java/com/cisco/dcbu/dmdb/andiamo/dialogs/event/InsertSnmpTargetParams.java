/*
 * Insert form for SNMP target parameters whose row index is the base-computed index without its
 * leading sub-identifier.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.SnmpVar;

public class InsertSnmpTargetParams extends InsertForm
{
	public InsertSnmpTargetParams(InsertDialog parent, EditTable table)
	{
		super(parent, table);
	}
	// drop the first sub-identifier of the default index
	protected int [] getInsertIndex(SnmpVar [] values) throws Exception
	{
		int[] index = super.getInsertIndex(values);
		int[] returnIndex = new int[index.length-1];
		// Index [3, 10, 20] becomes [10, 20]; an empty base index makes the array size negative
		// and throws.
		System.arraycopy(index,1,returnIndex,0,returnIndex.length);
		return returnIndex;
	}
}
