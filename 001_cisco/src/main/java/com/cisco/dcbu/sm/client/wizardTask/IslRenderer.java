package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.sm.client.model.Isl;

/**
 * Shows an Isl cell by the name of the link.
 */
public class IslRenderer extends BorderCellRenderer {
	public IslRenderer() {
		super();
	}

	protected void setValue(Object value) {
		if (value instanceof Isl)
			setText(((Isl) value).getName());
		else
			super.setValue(value);
	}
}
