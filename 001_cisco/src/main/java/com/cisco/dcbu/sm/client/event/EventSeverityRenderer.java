package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * Colors the severity of an event: red for emergency, alert, critical and error, orange for
 * warning; the other severities keep the table colors.
 */
public class EventSeverityRenderer extends BorderCellRenderer {
	private static final Color WARNING = new Color(0xff, 0xa5, 0x00);

	public EventSeverityRenderer() {
		super();
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			String text = value == null ? "" : value.toString();
			if (text.equalsIgnoreCase("Emergency") || text.equalsIgnoreCase("Alert")
					|| text.equalsIgnoreCase("Critical") || text.equalsIgnoreCase("Error"))
				c.setBackground(Color.red);
			else if (text.equalsIgnoreCase("Warning"))
				c.setBackground(WARNING);
			else
				c.setBackground(table.getBackground());
		}
		return c;
	}
}
