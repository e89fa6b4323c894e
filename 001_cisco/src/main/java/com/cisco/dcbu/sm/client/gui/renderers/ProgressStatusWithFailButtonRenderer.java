package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/*
 Colors a progress status: yellow while in progress, light green on success. A failed status is
 pink and drawn as a raised button, which the user double-clicks for the details.
 */
public class ProgressStatusWithFailButtonRenderer extends BorderCellRenderer {
	public ProgressStatusWithFailButtonRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String check = value == null ? "" : value.toString().toLowerCase();
		setHorizontalAlignment(SwingConstants.LEADING);
		if (check.indexOf("fail") != -1) {
			setHorizontalAlignment(SwingConstants.CENTER);
			setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			if (!isSelected)
				c.setBackground(Color.pink);
		} else if (!isSelected) {
			if (check.indexOf("progress") != -1)
				c.setBackground(Color.yellow);
			else if (check.indexOf("success") != -1)
				c.setBackground(new Color(128, 255, 128));
			else
				c.setBackground(table.getBackground());
		}
		return c;
	}
}
