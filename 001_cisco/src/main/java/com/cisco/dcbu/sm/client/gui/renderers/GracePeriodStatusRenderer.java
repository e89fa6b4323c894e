package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/*
 Paint a license error cell (such as "Grace Expired") on a pink background; an empty cell has no
 error.
 */
public class GracePeriodStatusRenderer extends BorderCellRenderer {
	public GracePeriodStatusRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			boolean empty = value == null || value.toString().trim().length() == 0;
			c.setBackground(empty ? table.getBackground() : Color.pink);
		}
		return c;
	}
}
