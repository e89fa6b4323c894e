/*
 * Draws each PercentBarInterface value with one shared JProgressBar, resetting its range, fill,
 * label and background on every call, and hands every other value to the base renderer unchanged.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.sm.client.gui.PercentBarInterface;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;

/*
 Paint a PercentBarInterface cell as a bar filled to value/max, labelled with its display text.
 Other values are shown as plain text.
 */
public class PercentBarCellRenderer extends BorderCellRenderer {
	private final JProgressBar _bar = new JProgressBar();

	public PercentBarCellRenderer() {
		super();
		_bar.setStringPainted(true);
		_bar.setBorderPainted(false);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		if (!(value instanceof PercentBarInterface)) {
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		PercentBarInterface bar = (PercentBarInterface) value;
		_bar.setMinimum(0);
		// A negative max is raised to 0, so the bar's range never runs below its minimum.
		_bar.setMaximum(Math.max(bar.getMax(), 0));
		// The fill is clamped into 0..max: a value of 150 with max 100 fills 100, and -5 fills 0.
		_bar.setValue(Math.max(0, Math.min(bar.getValue(), bar.getMax())));
		_bar.setString(bar.getDisplayText());
		_bar.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		return _bar;
	}
}
