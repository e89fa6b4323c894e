/*
 * Renders the index from element 2 onward as an SNMP string, then appends element 0 in brackets.
 * 1, 2 and 3 give v1, v2 and v3, and any other value gives "()".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class VacmGroupIndexRenderer extends IndexCellRenderer
{

	public String getLabel(int[] index) 
	{
		StringBuffer	sb = new StringBuffer();
		
		sb.append(SnmpString.toString(index, 2, index.length));
		
		sb.append(" (");
		
		switch (index[0])
		{
			case 1: sb.append("v1");
				    break;
			case 2: sb.append("v2");
					break;
			case 3: sb.append("v3");
		}
		
		sb.append(")");

		return sb.toString();
	}

}
