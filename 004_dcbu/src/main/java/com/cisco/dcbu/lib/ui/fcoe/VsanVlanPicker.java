/*
 * A modal dialog that shows every value of the data array as a check box and is opened beside the
 * cell editor's button. The editor first calls setCellSelected to check the items already in the
 * cell, then calls showDialog. OK hands the checked values back to the editor and hides the
 * dialog. Close hides it without changing anything.
 */
package com.cisco.dcbu.lib.ui.fcoe;

import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class VsanVlanPicker extends JDialog implements ActionListener {
	
	/**
	 * actionPerformed tells the buttons apart by the first letter of these labels, so any new
	 * labels must keep 'O' and 'C' distinct.
	 */
	static final String[] _BtnLabel = {"OK", "Close"};
	CheckBoxListPanel _listPanel;
	JScrollPane _sp;
	Object[] _data;
	VsanVlanCellEditor _editor;
		
	public VsanVlanPicker(JFrame parent, Object[] data, VsanVlanCellEditor editor, boolean isVfcTrunkingSupported) {
		super(parent, true);
		_data = data;
		_editor = editor;
		JPanel main = new JPanel(new BorderLayout());
		main.setBorder(DialogUtil._Margin);

		_sp = new JScrollPane();
		_listPanel = new CheckBoxListPanel(data, !isVfcTrunkingSupported);
		
		_sp = new JScrollPane(_listPanel);
		_listPanel.setUnitIncrement(_sp);
		// Lists of more than 10 items are held to a scroll height of 200 pixels.
		if (data.length > 10) {
			_sp.setPreferredSize(new Dimension(_sp.getPreferredSize().width, 200));
		}
			
		main.add(BorderLayout.CENTER, _sp);
		
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
		for (int i = 0; i < _BtnLabel.length; i++) {
			JButton b = new JButton(_BtnLabel[i]);
			b.addActionListener(this);
			buttons.add(b);
		}
		main.add(BorderLayout.SOUTH, buttons);
		getContentPane().add(main);
		setPreferredSize(new Dimension(200, 200));
		pack();
	}
		
	/**
	 * Each value is matched with equals against the data array, and only its first matching index
	 * is checked. A value not found in the data is ignored. For VlanVsanObj items, both the VLAN
	 * and the VSAN must match.
	 */
	public void setCellSelected(Object[] selectedVsans) {
		if (_listPanel != null) {
			_listPanel.clearSelection();
			// go through by value, add the index of data corresponding to the selected values
			for (Object next : selectedVsans) {
				for (int index = 0; index < _data.length; index++) {
					Object nextData = _data[index];
					if (next.equals(nextData)) {
						_listPanel.setSelected(index);
						break;
					}
				}
			}				
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		char ch = ((JButton)e.getSource()).getText().charAt(0);
		if (ch == 'O') {
			if (_listPanel != null) {
				Object[] selected = _listPanel.getSelectedValues();
				// An empty selection shows an error and leaves the dialog open, so this path never
				// sets a cell to an empty list.
				if (selected == null || selected.length <= 0) {
					Util.errorMessage(super.getParent(), "Please select at least one VLAN(VSAN) mapping.");
					return;
				}
				_editor.setUserSelectedData(selected);
				super.setVisible(false);
			}
		} else if (ch == 'C') {
			super.setVisible(false);
		}
	}
	
	public void showDialog(JComponent c) {
	    // The position is worked out from the point at the top right corner of the given
	    // component.
	    setLocation(DialogUtil.getPointOnScreen(new Point(c.getWidth(), 0), c, getSize()));
	    // Because the dialog is modal, this call blocks until OK or Close hides it.
	    setVisible(true);
	    toFront();
	}
}
