/*
 * Draws a table cell as a centered check box that is checked only for Boolean.TRUE, colored by the
 * table's selection state and enabled only when the table allows editing that cell.
 */
package com.cisco.dcbu.sm.client.fc;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean option as a check box in the middle of the cell.
 */
public class OptionsRenderer extends JCheckBox implements TableCellRenderer {
	private static final long serialVersionUID = 1L;

	public OptionsRenderer() {
		super();
		setHorizontalAlignment(SwingConstants.CENTER);
		// Opaque, so the background set for each cell is painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		// Any value other than Boolean.TRUE, null included, shows unchecked.
		setSelected(Boolean.TRUE.equals(value));
		// A cell the model will not edit shows a disabled box.
		setEnabled(table.isCellEditable(row, column));
		return this;
	}
}
