/*
 * Labels a row with the first element in decimal, then ", 0x" and the elements from 1 to the end
 * as hex via SnmpString.toHexString.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class VsanIndexRenderer extends IndexCellRenderer 
{
	public String getLabel(int[] index)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(index[0]);
		sb.append(", 0x");
		sb.append(SnmpString.toHexString(index, 1, index.length, false));
		
		return sb.toString();
	}
}
