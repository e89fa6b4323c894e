/*
 * Adds the third element to the TpcIndexRenderer form, so {21, 3, 8} gives "0, 3, 8".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class TpcTargetIndexRenderer extends IndexCellRenderer
{
	public String getLabel(int[] index)
	{
		int cardNo = index[0] - 21;
		return cardNo + ", " + index[1] + ", " + index[2];
	}
}
