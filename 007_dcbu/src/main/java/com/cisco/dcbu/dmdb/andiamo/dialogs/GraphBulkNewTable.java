package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.GraphBulkTable;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

/**
	Graph of table entries that require an additional index.
	Index is specified in _parent._multipleIndeces.

	Overrides get and getNumObjects; buildData builds the rows
	and is called from get.
*/
public class GraphBulkNewTable extends GraphBulkTable
{
	public GraphBulkNewTable(String[] vars)
	{
		super(vars);
	}

	protected void get()
	{
		// build the data before calling super
		getTableModel().setData(_data = buildData());
		super.get();
	}

	// one object per fetched row
	protected int getNumObjects()
	{
		return _data.size();
	}

	// return the oid in the buildData rowIndex.
	protected int[] getMultipleIndex(int row)
	{
		// Column 0 of each row holds the entry index set in buildDataVbl.
		SnmpOID oid = (SnmpOID)((Object[])_data.elementAt(row))[0];
		return oid.getValue();
	}

	// fix table rows so index is correct
	protected Array buildData()
	{
		Array data = null;

		try
		{
			VarBindList vbl = new VarBindList();

			// the first polled object is at _mibNodes[1]
			int oidLen = _mibNodes[1].getOid().length;

			if (isMultiple())
			{
				data = new Array();

				// One bulk fetch per extra index; rows from all fetches are appended in index
				// order.
				for (int i = 0; i < _parent._multipleIndeces.length; i++)
				{
					// add new index to the oid to create multiplex
					// get each object with this new index
					vbl.add(new SnmpVarBind(new SnmpOID(
						_mibNodes[1].getOid(), _parent._multipleIndeces[i])));

					SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);

					// note with multiple indexes, the buildTable model
					// data is filled in here
					buildDataVbl(data, resp.getVariables(), oidLen);

					// Cleared so that each request carries only the current index.
					vbl.clear();
				}
			}
			else
			{
				vbl.add(new SnmpVarBind(new SnmpOID(
					_mibNodes[1].getOid(), getIndex())));

				SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);

				vbl = resp.getVariables();

				data = new Array(vbl.size());

				buildDataVbl(data, vbl, oidLen);
			}
		}
		catch(Exception ex)
		{
			// The error is shown and whatever was built so far is returned, possibly null.
			Util.errorMessage(getParent(), ex);
		}

		return data;
	}

	// add one row per varbind, holding the index of the entry
	private void buildDataVbl(Array data, VarBindList vbl, int oidLen)
	{
		for (int i = 0; i < vbl.size(); i++)
		{
			// Only row[0] is filled here; the other cells stay null for super.get.
			Object[] row = new Object[_vars.length + 1];

			// the index is the part of the oid after the column oid
			int[] oid = vbl.getVb(i).getOid().getValue();
			// e.g. column OID length 12 and response OID length 14 give a two-subidentifier index
			// starting at 12.
			row[0] = new SnmpOID(oid, oidLen, oid.length - oidLen);

			data.addElement(row);
		}
	}
}
