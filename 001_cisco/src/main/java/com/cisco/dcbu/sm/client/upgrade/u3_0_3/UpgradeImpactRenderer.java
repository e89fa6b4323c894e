package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * Paints the impact of an upgrade on a module on a pink background when the upgrade disrupts
 * the module's traffic.
 */
public class UpgradeImpactRenderer extends BorderCellRenderer {
	public UpgradeImpactRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			String text = value == null ? "" : value.toString().toLowerCase();
			boolean disruptive = text.indexOf("disruptive") != -1 && text.indexOf("non") == -1;
			c.setBackground(disruptive ? Color.pink : table.getBackground());
		}
		return c;
	}
}
