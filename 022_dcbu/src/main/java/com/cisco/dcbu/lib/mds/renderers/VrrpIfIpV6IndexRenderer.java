/*
 * Labels a row "second element, interface, address". Element 0 selects the address form, element 2
 * is the interface index, and the address starts at element 3. When element 0 is 2, the address
 * prints via SnmpIpAddress.toHexString, otherwise via SnmpOID.toString. getLabel supplies
 * MibVariableFormat._IfIndexIf.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;

public class VrrpIfIpV6IndexRenderer extends IndexCellRenderer
{
	public String getLabel(int[] index) {
		return getDisplayLabel(MibVariableFormat._IfIndexIf, index);
	}

	/**
	 * Label of an index for the interfaces of the given switch.
	 */
	public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] index) {
		StringBuffer sb = new StringBuffer();
		sb.append(index[1]);
		sb.append(", ");
		sb.append(ifIndexIf.ifIndexToName(index[2]));
		sb.append(", ");
		
		// The choice rests on element 0, not on the index length as in VrrpIfIpIndexRenderer.
		if (index[0] == 2)
			sb.append(SnmpIpAddress.toHexString(index, 3, index.length));
		else
			sb.append(SnmpOID.toString(index, 3, index.length));

		return sb.toString();
	}
}
