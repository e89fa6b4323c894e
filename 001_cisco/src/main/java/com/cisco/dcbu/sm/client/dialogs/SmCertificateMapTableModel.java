/*
 * Table model for certificate maps that keeps the shared filter-name cache current. Each full load
 * clears the FILTERS map in SmCacheUtil, and each added row records its name under the row's peer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmCertificateMapTableModel extends SmTableModel
{
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
	{
		SmCacheUtil.getInstance().clearEntries(SmCacheUtil.FILTERS);
		return super.getTableVars(nodes);
	}

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		int[] indexOid = index.getValue();
		// The name is built from the index elements starting at position 1, and addEntry ignores a
		// repeat of the same name for the same peer.
		SmCacheUtil.getInstance().addEntry(SmCacheUtil.FILTERS, node, SnmpString.toString(indexOid,1,indexOid.length));
		return super.addElement(vbl, node, index);
	}

}
