/*
 * Labels a row with the second index element in decimal, e.g. index {3, 7} gives "7"; other
 * elements are ignored.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class PsmIndexRenderer extends IndexCellRenderer 
{

	public String getLabel(int[] index) 
	{
		StringBuffer sb = new StringBuffer();
		sb.append(index[1]);
		
		return sb.toString();
	}

	
}
