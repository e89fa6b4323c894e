package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/*
 Paint cells whose value is none of the ok values on a pink background.
 */
public class ErrorNotOkPinkRenderer extends BorderCellRenderer {
	private final String[] _oks;

	/**
	 * @param oks the values that are ok, compared without case; an empty cell is ok too
	 */
	public ErrorNotOkPinkRenderer(String oks[]) {
		super();
		_oks = oks == null ? new String[0] : oks;
	}

	protected boolean isOk(Object value) {
		String text = value == null ? "" : value.toString().trim();
		if (text.length() == 0)
			return true;
		for (int i = 0; i < _oks.length; i++) {
			if (text.equalsIgnoreCase(_oks[i]))
				return true;
		}
		return false;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected)
			c.setBackground(isOk(value) ? table.getBackground() : Color.pink);
		return c;
	}
}
