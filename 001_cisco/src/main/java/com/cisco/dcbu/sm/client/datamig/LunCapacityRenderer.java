/*
 * Right-aligns a LUN capacity column and turns each Long cell value into display text with
 * DDMLun.convertLunCapacity.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.sm.common.model.ddm.DDMLun;

import javax.swing.SwingConstants;

class LunCapacityRenderer extends BorderCellRenderer {
	public LunCapacityRenderer() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
	protected void setValue(Object value) {
		long capacity = ((Long)value).longValue();
		setText(DDMLun.convertLunCapacity(capacity));
	}
}
