package com.cisco.dcbu.portland.lib.ui.table;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTableModel;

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

/**
 *
 * Render Boolean cells, with a red border for no-such-instance cells and a black border for changed cells
 * 
 */
public class NewChangedBooleanCellRenderer implements TableCellRenderer {
	
	/**
	 * Render as check box
	 */
	private static JCheckBox _CheckBox = new JCheckBox();
	
	/**
	 * render as radio button
	 */
	private static JRadioButton _RadioButton = new JRadioButton();

	/**
	 * No Focus Border
	 */
	protected static Border _NoFocusBorder = new EmptyBorder(1, 1, 1, 1);

	/**
	 * The border for a changed item
	 */
	protected static Border _ChangedBorder = BorderFactory
			.createLineBorder(Color.black);
	/**
	 * The no suchInstance red border 
	 */
	protected static Border _NoSuchInstanceBorder = BorderFactory
	.createLineBorder(Color.red);	
	
	/** 
	 * render a check box or radio button
	 */
	protected JToggleButton _renderer;

	/**
	 * Use a checkbox as the default renderer
	 */
	public NewChangedBooleanCellRenderer() {
		this(true);
	}

	/**
	 * @param useCheckBox
	 *            use a checkbox renderer, otherwise a radio button
	 */
	public NewChangedBooleanCellRenderer(boolean useCheckBox) {
		// The check box and radio button are static, so every renderer with the same flag shares
		// one component. Each call must therefore reset every property it relies on.
		this._renderer = useCheckBox ? _CheckBox : _RadioButton;
		this._renderer.setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Render the component
	 * @param table the table
	 * @param value to render
	 * @param isSelected selection
	 * @param hasFocus focus
	 * @param row on
	 * @param column on
	 * @return the rendered component
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		// The model must be a KTableModel. The view column is converted to the model column so
		// reordered columns query the right cell. Inactive cells are disabled and keep their
		// previous foreground.
		if (!((KTableModel) table.getModel()).isCellActive(row, table
				.convertColumnIndexToModel(column))) {
			this._renderer.setEnabled(false);
		} else {
			// readonly or rw, a check box is rendered either way
			this._renderer.setEnabled(true);
			if (isSelected) {
				this._renderer.setForeground(table.getSelectionForeground());
			} else {
				this._renderer.setForeground(table.getForeground());
			}
		}

		// Background follows selection whether or not the cell is active.
		if (isSelected) {
			this._renderer.setBackground(table.getSelectionBackground());
		} else {
			this._renderer.setBackground(table.getBackground());
		}

		// Check boxes and radio buttons do not paint their border by default, so this must be on
		// for the borders below to show.
		this._renderer.setBorderPainted(true);
		
		//noSuchInstance has the top priority
		if(((KTableModel) table.getModel()).isNoSuchInstance(row,table.convertColumnIndexToModel(column)))
		{
			this._renderer.setBorder( _NoSuchInstanceBorder );			
		}else if (((KTableModel) table.getModel()).isChanged(row,table.convertColumnIndexToModel(column))) {
			//Checking Changed second
			this._renderer.setBorder( _ChangedBorder );
		} else if (hasFocus) {
			// Focus border applies only when the cell is neither missing nor changed.
			this._renderer.setBorder(UIManager
					.getBorder("Table.focusCellHighlightBorder"));
		} else if (table.isRowSelected(row)) {
			// Row selection border applies only when the cell has no focus.
			this._renderer.setBorder(BorderCellRenderer.getRowSelectBorder());
		} else {
			this._renderer.setBorder(_NoFocusBorder);
		}

		// Null shows unchecked; a non-Boolean value throws ClassCastException.
		this._renderer.setSelected((value != null && ((Boolean) value)
				.booleanValue()));
		return this._renderer;
	}
}
