/*
 * Labels a row with the second index element as a plain decimal number, ignoring the first.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class ProcessIndexRenderer extends IndexCellRenderer 
{
	public String getLabel(int[] index) 
	{
		return Integer.toString(index[1]);
	}
}
