package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/*
 Paint the expiration date of a license in red. A license without one (an empty cell) never
 expires and keeps the table's colour.
 */
public class RedLicenseExpiringRenderer extends BorderCellRenderer {
	public RedLicenseExpiringRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			boolean expiring = value != null && value.toString().trim().length() != 0;
			c.setForeground(expiring ? Color.red : table.getForeground());
		}
		return c;
	}
}
