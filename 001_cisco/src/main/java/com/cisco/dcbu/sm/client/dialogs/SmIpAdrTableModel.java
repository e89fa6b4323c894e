/*
 * Builds each interface address row with the inherited cell conversion, then rewrites column 2 as
 * "label/value", where AndIfIpIndexRenderer makes the label from the row's index OID.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.renderers.AndIfIpIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Table model to view the ip address of an interface
 *
 */

public class SmIpAdrTableModel extends SmTableModel
{

	public SmIpAdrTableModel(){
		super();
	}

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		Object[] row = new Object[vbl.size() + _offset+1];
		_responseData.addElement(row);
		row[0] = node;
		if (index != null)
			row[1] = index;
		for (int i = 0; i < vbl.size(); i++){
			row[i + _offset] = getCellDisplayString(node, _mibNodes[i + _offset], vbl, vbl.getVb(i), _vars[i], _responseData.size()-1, i+_offset, index, 0);
		}
		// index must be non-null here, unlike the check above; for example, a label L and a column
		// value of 24 give "L/24".
		int[] indices = index.getValue();
		AndIfIpIndexRenderer borrowIpRender = new AndIfIpIndexRenderer();
		String strIndex = borrowIpRender.getLabel(indices);
		String mask = strIndex + "/" + row[2].toString();
		row[2] = mask;
		updateGetProgress();
		return (row);
	}
}
