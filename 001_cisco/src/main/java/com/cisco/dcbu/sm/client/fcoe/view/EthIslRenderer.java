package com.cisco.dcbu.sm.client.fcoe.view;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.sm.client.model.EthIsl;

/**
 * Shows an EthIsl cell by the name of the link.
 */
public class EthIslRenderer extends BorderCellRenderer {
	public EthIslRenderer() {
		super();
	}

	protected void setValue(Object value) {
		if (value instanceof EthIsl)
			setText(((EthIsl) value).getName());
		else
			super.setValue(value);
	}
}
