/*
 * Labels a row with the first element, then "IPV4, " when the second is 1 or "IPV6, " otherwise.
 * The trailing separator stays in the label.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class VrrpISLBIndexRenderer extends IndexCellRenderer
{
	boolean _showIpVersion = false;
	
	public String getLabel(int[] index)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(index[0]);
		sb.append(", ");
		
		//1=ipv4, otherwise ipv6
		sb.append(index[1] == 1 ? "IPV4, " :  "IPV6, ");
		
		return sb.toString();
	}
}
