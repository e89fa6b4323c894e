/*
 * Draws boolean table cells as check boxes and marks their state through colour and border.
 * Whether a cell is active, missing or changed comes from the table's KTableModel, queried by
 * model column index. A flag can blank out the diagonal cells where row equals column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Table renderer that notifies user of changes.
 *
 */
public class PortsChangeCellRenderer extends ChangedBooleanCellRenderer {
	/**
	 * When false, a cell whose row equals its column renders as an empty label.
	 */
	boolean displayRowLessThanCol;

	public PortsChangeCellRenderer(boolean displayRowLessThanCol) {
		this.displayRowLessThanCol = displayRowLessThanCol;
	}

	JLabel label = new JLabel();

	/**
	 * Implements renderer method.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (!displayRowLessThanCol) {
			if (row == column)
				return label;
		}
		// Inactive cells are disabled, and their foreground is left as it was last set.
		if (!((KTableModel)table.getModel()).isCellActive(row, table.convertColumnIndexToModel(column))) {
			setEnabled(false);
		} else {
			setEnabled(true);
			if (isSelected) {
				setForeground(table.getSelectionForeground());
			} else {
				setForeground(table.getForeground());
			}
		}

		if (isSelected) {
			super.setBackground(table.getSelectionBackground());
		} else {
			setBackground(table.getBackground());
		}

		setBorderPainted(true);

		// Borders are chosen in priority order: no-such-instance, then changed (which also turns
		// the background yellow), then focus, then row selection, then the plain no-focus border.
		if (((KTableModel)table.getModel()).isNoSuchInstance(row, table.convertColumnIndexToModel(column))) {
			setBorder(_NoSuchInstanceBorder);
		} else if (((KTableModel)table.getModel()).isChanged(row, table.convertColumnIndexToModel(column))) {
			setBorder(_ChangedBorder);
			setBackground(Color.YELLOW);
		} else if (hasFocus) {
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			setBackground(table.getBackground());
		} else if ( table.isRowSelected(row)) { 
			setBorder(BorderCellRenderer.getRowSelectBorder());
		} else {
			setBorder(_NoFocusBorder);
		}
		// A null value is drawn as unchecked.
		setSelected(value != null && ((Boolean)value).booleanValue());
		return this;
	}
}
