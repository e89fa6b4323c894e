package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.sm.common.model.SwitchBase;

/**
 * Shows a switch cell by the name of the switch.
 */
public class SwitchRenderer extends BorderCellRenderer {
	public SwitchRenderer() {
		super();
	}

	protected void setValue(Object value) {
		if (value instanceof SwitchBase)
			setText(((SwitchBase) value).getName());
		else
			super.setValue(value);
	}
}
