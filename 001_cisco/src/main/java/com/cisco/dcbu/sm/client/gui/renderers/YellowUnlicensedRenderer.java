package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JTable;

/*
 Paint license state cells on a yellow background when the state is not one of the given
 licensed states.
 */
public class YellowUnlicensedRenderer extends BorderCellRenderer {
	private final List<String> _validStates;

	public YellowUnlicensedRenderer(List<String> validStates) {
		super();
		_validStates = validStates;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			boolean licensed = value != null && _validStates.contains(value.toString());
			c.setBackground(licensed ? table.getBackground() : Color.yellow);
		}
		return c;
	}
}
