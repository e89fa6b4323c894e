/*
 * Labels a row "first element minus 21, second element", e.g. {23, 4} gives "2, 4".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class TpcIndexRenderer extends IndexCellRenderer
{
	public String getLabel(int[] index)
	{
		int cardNo = index[0] - 21;
		
		return cardNo + ", " + index[1];
	}
}
