/*
 * Insert form for a QoS policy row that changes only one thing: it reports the cdsmClfrName column
 * OID as the table's first OID.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertQosPolicy extends InsertForm
{
	public SmInsertQosPolicy( final SnmpPeer[] peers, final InsertDialog parent, final SmTableModel table )
	{
		super( peers, parent, table );
	}
	
	protected int[] getTableFirstOid()
	{
		return MibNode.get("cdsmClfrName").getOid();
	}
}
