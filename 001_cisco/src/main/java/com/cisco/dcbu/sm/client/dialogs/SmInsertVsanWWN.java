package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Insert a new entry into a VSAN-indexed table; the VSAN index is taken from
 * the current table and hidden.
 */
public class SmInsertVsanWWN extends InsertForm
{

    int _indexIndex;

    public SmInsertVsanWWN(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
	super(peers, parent, table);
	// Looked up once here. build uses it to fill and hide the VSAN field.
	_indexIndex = getVarIndex("vsanIndex");
    }

    protected void build() throws Exception
    {
	super.build();
	int curIndex = _table.getTableIndex();
	// Filled before hiding so the insert still carries the current table's VSAN.
	setComponentText(_indexIndex, Integer.toString(curIndex));
	setComponentVisibleAt(_indexIndex, false);
    }

}
