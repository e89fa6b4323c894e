/*
 * Paints a cell yellow when its trimmed text is non-empty and gives null or blank values the table
 * background; selected cells keep the background the base renderer gave them.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/*
 Paint cells that hold any text (an error) on a yellow background.
 */
public class ErrorNonEmptyYellowRenderer extends BorderCellRenderer {
	public ErrorNonEmptyYellowRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			// Whitespace-only text such as "  " counts as empty, so it is not painted yellow.
			boolean empty = value == null || value.toString().trim().length() == 0;
			c.setBackground(empty ? table.getBackground() : Color.yellow);
		}
		return c;
	}
}
