/*
 * Labels a row "interface, type, number". The first element becomes an interface name through
 * IfIndexIf, and the second becomes a type word. The third is printed as is. getLabel passes the
 * shared MibVariableFormat._IfIndexIf, while getDisplayLabel lets callers supply another.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;

public class SvcNPortIndexRenderer extends IndexCellRenderer {

	/**
	 * Indexed by the second element minus one, so 1 is "Init", 2 is "Target" and 3 is "Mgmt".
	 */
	private static final String[] TYPES =
		{"Init", "Target", "Mgmt"};
	
	public String getLabel(int[] index) {
		return getDisplayLabel(MibVariableFormat._IfIndexIf, index);
	}

	/**
	 * Label of an index for the interfaces of the given switch.
	 */
	public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] index) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(ifIndexIf.ifIndexToName(index[0]));
		sb.append(", " + getType(index[1]-1) + ", " + index[2]);
		
		return sb.toString();
	}

	private static String getType(int type) 
	{
		// Larger values print as the shifted number, e.g. element 5 prints "4".
		if(type < TYPES.length) 
			return TYPES[type];
		
		return Integer.toString(type);
	}

}
