/*
 * Labels a row "IPV4 or IPV6, second element, interface". Element 0 equal to 1 gives IPV4, and any
 * other value gives IPV6. Element 2 becomes an interface name through the given IfIndexIf, and
 * getLabel passes MibVariableFormat._IfIndexIf.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;

public class VrrpOpIndexRenderer extends IndexCellRenderer
{
	boolean _showIpVersion = false;
	
	public String getLabel(int[] index) {
		return getDisplayLabel(MibVariableFormat._IfIndexIf, index);
	}

	/**
	 * Label of an index for the interfaces of the given switch.
	 */
	public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] index) {
		StringBuffer	sb = new StringBuffer();

		sb.append(index[0] == 1 ? "IPV4, " : "IPV6, ");
		sb.append(index[1]);
		sb.append(", ");
		sb.append(ifIndexIf.ifIndexToName(index[2]));
		
		return sb.toString();	
	}
}
