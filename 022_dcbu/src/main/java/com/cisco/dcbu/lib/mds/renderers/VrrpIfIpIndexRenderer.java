/*
 * Labels a row "interface, second element, address". The first element becomes an interface name,
 * and the address runs from element 2 to the end. An 18-element index, which leaves 16 address
 * elements, is printed via SnmpIpAddress.toHexString; any other length goes through
 * SnmpOID.toString. getLabel passes the shared MibVariableFormat._IfIndexIf.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;

public class VrrpIfIpIndexRenderer extends IndexCellRenderer
{
	public String getLabel(int[] index) {
		return getDisplayLabel(MibVariableFormat._IfIndexIf, index);
	}

	/**
	 * Label of an index for the interfaces of the given switch.
	 */
	public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] index) {
		String	address;
		
		if (18 == index.length)
			address = SnmpIpAddress.toHexString(index, 2, index.length);
		else
			address = SnmpOID.toString(index, 2, index.length);
			
		return ifIndexIf.ifIndexToName(index[0]) + ", " + index[1] + ", " + address;
	}
}
