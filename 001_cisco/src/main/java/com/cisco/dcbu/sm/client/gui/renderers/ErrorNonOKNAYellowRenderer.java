/*
 * Paints a cell yellow unless its trimmed text is empty, "ok" or "n/a" in any letter case; null
 * counts as empty, and selected cells keep what the base renderer painted.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/*
 Paint cells whose value is neither "ok" nor "n/a" on a yellow background.
 */
public class ErrorNonOKNAYellowRenderer extends BorderCellRenderer {
	public ErrorNonOKNAYellowRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			String text = value == null ? "" : value.toString().trim();
			// For example, " OK " trims to "ok" and keeps the table background, while "failed"
			// turns yellow.
			boolean ok = text.length() == 0 || text.equalsIgnoreCase("ok") || text.equalsIgnoreCase("n/a");
			c.setBackground(ok ? table.getBackground() : Color.yellow);
		}
		return c;
	}
}
