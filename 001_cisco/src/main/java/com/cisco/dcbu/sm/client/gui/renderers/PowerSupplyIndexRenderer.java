/*
 * Labels a power supply index as its first value minus 37.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class PowerSupplyIndexRenderer extends IndexCellRenderer {
	public String getLabel(int index[]) {
		return Integer.toString(index[0] - 37);
	}
}
