package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class VacmViewIndexRenderer extends IndexCellRenderer
{
	public String getLabel(int[] index)
	{
		// 1. asn1 string; first element is string length, 
		// and the rest is characters.
		StringBuffer sb = new StringBuffer();
		int len = index[0] + 1;
		sb.append(SnmpString.toString(index, 1, len));
		
		sb.append(", ");
		
		// 2. oid; read to end of index
		int[] oid = new int[index.length - len];
		// With an index of {3, a, b, c, 1, 3, 6}, len is 4, so the OID copied is the final three
		// elements {1, 3, 6}.
		System.arraycopy(index, index[0] + 1, oid, 0, oid.length);
		sb.append(MibNode.oidToName(oid));
		
		return sb.toString();
	}
}
