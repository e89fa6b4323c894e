/*
 * A table cell editor that shows the cell's text in a field with a button beside it. Pressing the
 * button opens the shared port-set dialog, and the dialog's OK writes its choice back into the
 * field. Every instance gets the same PortSetEditor from getInstance, so updateEditor re-points
 * the dialog's target, context, title, filter, slot layout and pre-selection at this editor before
 * each display. The table reads the edited value from the field's text through getCellEditorValue.
 * setNode and the other setters must be called before the button is pressed, because updateEditor
 * reads those fields.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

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
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.table.TableModel;

public class PortSetCellEditor
extends DefaultCellEditor
implements ActionListener, PortSetEditorIf
{
	/**
	 * This dialog is shared with other editors and field panels, so its target is set again before
	 * each display.
	 */
	public PortSetEditor _portSetEditor;
	protected TableModel _model;
	protected JTable _table;
	protected SnmpPeer _node;
	protected IfIndexIf _ifIndexIf;

	protected PortEditorFilter _filter;

	protected PortEditorCardAttribute[] _slotMembers;
	protected int[] _logicalIfs;

	protected boolean _exclusive;
	protected boolean _allowLogicalIf;
	protected PortSet _disabledPorts; // ok to be null
	protected PortSet _cardPortSelected;
	/**
	 * Holds the text field in the centre and the dialog button on the right; the table shows this
	 * panel, not the combo box, while editing.
	 */
	private JPanel _panel;
	protected JTextField _data;
	static private Icon _more = Util.loadIcon("icons/more.gif");
	protected JButton btn;

	//--------------------------------------------------
	public PortSetCellEditor(JTable table, boolean exclusive, PortEditorFilter filter)
	//--------------------------------------------------
	{
		// DefaultCellEditor needs a delegate component, but the combo box is never shown because
		// getTableCellEditorComponent returns _panel.
		super(new JComboBox());
		// two clicks make this table cell editable
		setClickCountToStart(2);
		_exclusive = exclusive;
		_filter =filter;
		_portSetEditor = PortSetEditor.getInstance(Util.getFrameAncestor(table));
		_portSetEditor.setTarget(this);

		this._table = table;
		this._model = table.getModel();
		_panel = new JPanel(new BorderLayout());
		_data = new JTextField();
		_data.setBorder(BorderFactory.createLineBorder(Color.black));
		_data.setFont(ChangedCellRenderer.getChangeFont());
		_panel.add(_data,BorderLayout.CENTER);

		btn = new JButton(_more);
		// The button is as wide as the icon and keeps the height Swing computes for it.
		btn.setPreferredSize(new Dimension(_more.getIconWidth(),
			btn.getPreferredSize().height));
		btn.setBorder(BasicBorders.getButtonBorder());
		btn.addActionListener(this);
		_panel.add(btn, BorderLayout.EAST);
		_panel.setBorder(null);
	}

	//--------------------------------------------------
	public void portSetEditorCB(String ifNames, Object context)
	//--------------------------------------------------
	{
		// The dialog's OK calls this with the comma-joined selection, and the new text becomes the
		// cell value the next time getCellEditorValue is read.
		_data.setText(ifNames);
	}

	//--------------------------------------------------
	@Override
	public Component getTableCellEditorComponent (JTable table, Object value,
					      boolean isSelected, int row, int column)
	//--------------------------------------------------
	{
		// A null cell value starts the edit with an empty field.
		_data.setText(value != null? value.toString() : "");
		// The table must be an SnmpKTable, and each component it lists as a change listener is
		// enabled as soon as editing begins.
		Component cc[] = ((SnmpKTable)_table).getChangeListener();
		if (cc != null)
	       		for (int i=0;i< cc.length;i++)
	      			cc[i].setEnabled(true);
		return _panel;
	}

	//--------------------------------------------------
	@Override
	public Object getCellEditorValue()
	//--------------------------------------------------
	{
		return _data.getText();
	}

	//--------------------------------------------------
	public void updateEditor(int row, int col)
	//--------------------------------------------------
	{
		// Headers are indexed by model column, so the view column is converted first.
		int modelCol = _table.convertColumnIndexToModel(col);

		_portSetEditor.setTarget(this);
		// The context comes back unchanged in portSetEditorCB and identifies the cell that was
		// edited.
		_portSetEditor.setContext(new Cell(row, modelCol));
		_portSetEditor.setTitle(_node.toString()+"-"+
			((KTableModel)_model).getHeaders()[modelCol]);
		_portSetEditor.setIfIndexIf(_ifIndexIf);
		_portSetEditor.setFilter(_filter);
		// The model converts the field text using the table's selected row and column, and the
		// string form of the result seeds the dialog's pre-selection.
		Object value = ((SnmpTableModel)_table.getModel()).
			getSetValueAt(getCellEditorValue(), _table.getSelectedRow(),
			_table.convertColumnIndexToModel(_table.getSelectedColumn()));
		String preSelected = value != null ? value.toString() : null;
		Switch sw = ClientController.findFabricSwitchByIpAddress(_node.getAddress());

		// If either parse throws, the rest of this block is skipped and the shared dialog keeps
		// the selection it held before. A null pre-selection clears the port selection.
		try {

			_portSetEditor.setSelected(preSelected != null?
				(PortSet.parse(preSelected, _slotMembers, new Integer[]{4,8})): null);

			_portSetEditor.setLogicalSelected(SnmpIntList.parse (preSelected, sw));

		} catch (Exception ex) {

		}

		_portSetEditor.setSlotMembers(_slotMembers);
		// Logical interfaces are offered only after setAllowLogicalIf(true); otherwise the dialog
		// receives null.
		_portSetEditor.setLogicalInterfaces(_allowLogicalIf? _logicalIfs: null);
		_portSetEditor.setExclusive(_exclusive);
		// Other callers reconfigure the shared dialog, so the disabled ports are applied again on
		// every display.
		disablePorts();
	}

	protected void setDisablePorts(PortSet ps) { _disabledPorts = ps; }

	//--------------------------------------------------
	private void disablePorts()
	//--------------------------------------------------
	{
		if (_disabledPorts == null)
			return;

		try {
			Integer[] card = _disabledPorts.getCards();
			Integer port[] = _disabledPorts.getPorts();

			// Cards and ports are read as parallel pairs, so a missing array or arrays of unequal
			// length disable nothing.
			if (card==null || port==null)
				return;

			if (card.length != port.length)
				return;

			for (int i=0; i< card.length;i++) {
				try {
					// Numbers are 1-based and the grid is 0-based, so card 2, port 5 disables cell
					// (1, 4). A NullPointerException on one pair is caught here, and the remaining
					// pairs are still processed.
					_portSetEditor.setCellDisabled(card[i].intValue()-1,port[i].intValue()-1);
				} catch (NullPointerException ne){}
			}
		} catch (Exception ex) {}
	}

	//--------------------------------------------------
	public void setNode(SnmpPeer node)
	//--------------------------------------------------
	{
		_node = node;
	}

	//--------------------------------------------------
	public void setIfIndexIf(IfIndexIf ifIndexIf)
	//--------------------------------------------------
	{
		_ifIndexIf = ifIndexIf;
	}

	//--------------------------------------------------
	public void setSelected(PortSet cardPortSelected)
	//--------------------------------------------------
	{
		_cardPortSelected = cardPortSelected;
	}

	//--------------------------------------------------
	public void setLogicalInterfaces(int[] logicalIfs)
	//--------------------------------------------------
	{
		_logicalIfs = logicalIfs;
	}

	//--------------------------------------------------
	public void setSlotMembers(PortEditorCardAttribute[] slotMembers) // default null
	//--------------------------------------------------
	{
		_slotMembers = slotMembers;
	}

	//--------------------------------------------------
	public void setExclusive(boolean exclusive)
	//--------------------------------------------------
	{
		_exclusive = exclusive;
	}

	//--------------------------------------------------
	public void setAllowLogicalIf(boolean allowLogicalIf) // default false
	//--------------------------------------------------
	{
		_allowLogicalIf = allowLogicalIf;
	}

	//--------------------------------------------------
	public void actionPerformed(ActionEvent e)
	//--------------------------------------------------
	{
		// updateEditor must run before displayDlg so that the shared dialog shows this cell's data
		// and reports back to this editor. The dialog opens at the selected cell.
		int row = _table.getSelectedRow();
		int column = _table.getSelectedColumn();
		updateEditor(row, column);
		_portSetEditor.displayDlg(_table, row, column);
	}

	public void setTextable(boolean editable)
	{
		// While editing is off, the port list can be changed only through the dialog.
		_data.setEditable(editable);
	}

}
