/*
 * Labels a row "fc1/" plus the second index element, e.g. {0, 4} gives "fc1/4".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class QuailPortIndexRenderer extends IndexCellRenderer 
{
	public String getLabel(int[] index) 
	{
		return "fc1/" + index[1];
	}
}
