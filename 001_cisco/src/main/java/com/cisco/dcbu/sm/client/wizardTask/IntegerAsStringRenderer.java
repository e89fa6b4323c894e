package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import javax.swing.SwingConstants;

/**
 * Shows an Integer as its plain digits, left aligned like text, without grouping separators.
 */
public class IntegerAsStringRenderer extends BorderCellRenderer {
	public IntegerAsStringRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	protected void setValue(Object value) {
		setText(value == null ? "" : value.toString());
	}
}
