package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/*
 Colors the result of an action: pink when it failed, yellow while it is in progress or pending,
 light green when it succeeded, the table background otherwise.
 */
public class ActionResultRenderer extends BorderCellRenderer {
	public ActionResultRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			String check = value == null ? "" : value.toString().toLowerCase();
			if (check.indexOf("fail") != -1 || check.indexOf("error") != -1)
				c.setBackground(Color.pink);
			else if (check.indexOf("progress") != -1 || check.indexOf("pending") != -1)
				c.setBackground(Color.yellow);
			else if (check.indexOf("success") != -1)
				c.setBackground(new Color(128, 255, 128));
			else
				c.setBackground(table.getBackground());
		}
		return c;
	}
}
