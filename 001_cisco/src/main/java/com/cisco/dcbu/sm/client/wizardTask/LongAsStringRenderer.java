package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import javax.swing.SwingConstants;

/**
 * Shows a Long as its plain digits, left aligned like text, without grouping separators.
 */
public class LongAsStringRenderer extends BorderCellRenderer {
	public LongAsStringRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	protected void setValue(Object value) {
		setText(value == null ? "" : value.toString());
	}
}
