/*
 * Draws boolean table cells as a centred check box or radio button, reconfiguring one shared
 * component on each call. The enabled state and colours come from the model's active flag and the
 * selection. The border marks missing, changed, focused or row-selected cells, and the cell value
 * sets the tick.
 */
package com.cisco.dcbu.lib.ui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class NewChangedBooleanCellRenderer implements TableCellRenderer {
	
	/**
	 * Both toggle components are static, so every renderer of the same style returns the same
	 * object; this only works because each call resets the enabled state, background, border and
	 * selection.
	 */
	private static JCheckBox _CheckBox = new JCheckBox();
	private static JRadioButton _RadioButton = new JRadioButton();
	protected static Border _NoFocusBorder = new EmptyBorder(1, 1, 1, 1);

	protected static Border _ChangedBorder = BorderFactory.createLineBorder(Color.black);
	protected static Border _NoSuchInstanceBorder = BorderFactory.createLineBorder(Color.red);
	
	
	protected JToggleButton _renderer;

	public NewChangedBooleanCellRenderer() {
		this(true);
	}

	public NewChangedBooleanCellRenderer(boolean useCheckBox) {
		// Passing true picks the check box and false the radio button; the centring set here stays
		// on the shared component for all instances.
		_renderer = useCheckBox ? _CheckBox : _RadioButton;
		_renderer.setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// The model is cast to KTableModel, so the table must use one; the view column is
		// converted to a model index because the user may have reordered the columns.
		if(!((KTableModel)table.getModel()).isCellActive(row, table.convertColumnIndexToModel(column))) {
			// inactive cells are shown disabled
			_renderer.setEnabled(false);
		} else {
			_renderer.setEnabled(true);

			if(isSelected) {
				_renderer.setForeground(table.getSelectionForeground());
			}
			else {
				_renderer.setForeground(table.getForeground());
			}
		}
		
		if (isSelected) {
			_renderer.setBackground(table.getSelectionBackground());
		}
		else {
			_renderer.setBackground(table.getBackground());
		}

		_renderer.setBorderPainted(true);
		
		// The first matching case wins: red for no such instance, then black for changed, then the
		// look-and-feel focus border, then the row selection border, else a one-pixel empty
		// border.
		if (((KTableModel)table.getModel()).isNoSuchInstance(row, table.convertColumnIndexToModel(column))) {
            _renderer.setBorder(_NoSuchInstanceBorder);
		}
		else if (((KTableModel)table.getModel()).isChanged(row, table.convertColumnIndexToModel(column))) {
            _renderer.setBorder(_ChangedBorder);
		} else if (hasFocus) {
			_renderer.setBorder( UIManager.getBorder( "Table.focusCellHighlightBorder" ) );
		} else if (table.isRowSelected(row)) {
			_renderer.setBorder(BorderCellRenderer.getRowSelectBorder());
		} else {
			_renderer.setBorder(_NoFocusBorder);
		}

		// A null value renders unticked; any non-null value must be a Boolean, or the cast throws.
		_renderer.setSelected(value != null && ((Boolean) value).booleanValue());	
		return _renderer;
	}
}
