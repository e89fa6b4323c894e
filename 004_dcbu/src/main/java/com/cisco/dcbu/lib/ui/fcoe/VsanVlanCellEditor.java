/*
 * Edits a table cell that holds a VLAN(VSAN) list. Clicking the cell shows a read-only text field
 * with a button, and the button opens a shared picker dialog preset to the cell's current
 * selection. When the user confirms, the picker calls setUserSelectedData. That method updates the
 * field and writes a new list object straight into the table model. getCellEditorValue wraps the
 * same selection again when editing stops.
 */
package com.cisco.dcbu.lib.ui.fcoe;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicBorders;

public class VsanVlanCellEditor extends DefaultCellEditor implements ActionListener {
	JPopupMenu _menu;
	Object[] _data;
	JTable _table;
	int _row, _column;
	private JPanel _panel;
	private JTextField _dataField;
	private static Icon _more = Util.loadIcon("icons/more.gif");
	
	VsanVlanPicker _vsanVlanPicker = null;
	Object[] _selected;
	boolean _isVfcTrunkingSupported = false;
	
	public VsanVlanCellEditor(Object[] data, boolean isVfcTrunkingSupported) {
		super(new JTextField());
		// A single click starts editing, instead of the default two.
		clickCountToStart = 1;
		_data = data;
		_isVfcTrunkingSupported = isVfcTrunkingSupported;

		_panel = new JPanel(new BorderLayout());
		_dataField = new JTextField();
		_dataField.setBorder(BorderFactory.createLineBorder(Color.black));
		_dataField.setFont(ChangedCellRenderer.getChangeFont());
		// The field is read-only, so the value can change only through the picker button.
		_dataField.setEditable(false);
		_panel.add(_dataField, BorderLayout.CENTER);
		JButton btn =new JButton(_more);
		// Narrows the button to the icon's width while keeping its default height.
		btn.setPreferredSize(new Dimension(_more.getIconWidth(), btn.getPreferredSize().height));
		btn.setBorder(BasicBorders.getButtonBorder());
		btn.addActionListener(this);
		_panel.add(btn, BorderLayout.EAST);
		_panel.setBorder(null);
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		
		_table = table;
		_row = row;
		_column = column;

		_dataField.setText(value != null ? value.toString() : "");
		
		// A String cell value means no list has been chosen yet, so the picker opens with nothing
		// checked. A list object supplies its own array.
		if (value instanceof String) {
			_selected = new Object[0];
		} else if (value instanceof VlanVsanListObj) {
			_selected = ((VlanVsanListObj)value).vlanVsanObjs; 
		}
		
	    return _panel;  
	}

	public void actionPerformed(ActionEvent e) {
		// The dialog is built once, on the first click, with the frame of the table known at that
		// time as its parent. It is reused for every later click.
		if (_vsanVlanPicker == null) {
			_vsanVlanPicker = new VsanVlanPicker(Util.getFrameAncestor(_table), _data, this, _isVfcTrunkingSupported);	
		}
		_vsanVlanPicker.setCellSelected(_selected);
		_vsanVlanPicker.setTitle("FCoE VLAN(VSAN)");
		_vsanVlanPicker.showDialog((JComponent)e.getSource());
	}
	
	public void setUserSelectedData(Object[] selected) {
		_selected = selected;
		
		VlanVsanListObj vvlistObj = new VlanVsanListObj(selected);
		
		_dataField.setText(vvlistObj.toString());

		// _column is a view index, which can differ from the model index after columns are moved,
		// so it is converted before writing.
		int modelcol = _table.convertColumnIndexToModel(_column);
		_table.getModel().setValueAt(vvlistObj, _row, modelcol);
	}

	@Override
	public Object getCellEditorValue() {
		// Returned when editing stops, so the table keeps the latest selection, whether it came
		// from the picker or from the cell as it opened.
		return new VlanVsanListObj(_selected);   
	}
}
