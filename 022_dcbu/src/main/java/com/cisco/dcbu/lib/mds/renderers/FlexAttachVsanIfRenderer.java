/*
 * Formats a two-item index as a label, resolving the second item to an interface name.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;

public class FlexAttachVsanIfRenderer extends IndexCellRenderer {
	
	@Override
	public String getLabel(int[] index) {
		return getDisplayLabel(MibVariableFormat._IfIndexIf, index);
	}

	public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] index) {
		// A zero first item prints as "all", so {0, n} becomes "all, " followed by the name for n.
		return (index[0] == 0 ? "all" : Integer.valueOf(index[0])) + ", " + ifIndexIf.ifIndexToName(index[1]);
	}

}
