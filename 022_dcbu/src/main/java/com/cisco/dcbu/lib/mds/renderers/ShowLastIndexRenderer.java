/*
 * Labels a row with the last index element in decimal, e.g. {1, 2, 9} gives "9".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class ShowLastIndexRenderer extends IndexCellRenderer
{

	public String getLabel(int[] index) 
	{
		return Integer.toString(index[index.length - 1]);
	}

	
}
