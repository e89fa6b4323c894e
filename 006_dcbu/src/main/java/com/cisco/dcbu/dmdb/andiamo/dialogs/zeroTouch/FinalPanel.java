/*
 * Second wizard step: shows a read-only, seven-column status table for the switches chosen in the
 * first step, and enables the launch button only when the selected row reports success. Each time
 * the panel becomes visible, setVisible reads the switch array from the wizard, rebuilds every
 * row, and rewires the navigator so Next is hidden and Cancel reads Close. valueChanged re-checks
 * the button on every selection change, and StatusRenderer tints status cells whose text contains
 * "fail". createTable returns the table subclass that carries a Select All/Select None popup menu.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;

public class FinalPanel extends ZeroTouchPanel implements ActionListener, ListSelectionListener {
	SnmpKTable _table;
	JWizardFrame _wiz;
	JScrollPane _sp;
	JButton _launchDMBtn;

	public FinalPanel(JFrame parent, JWizardFrame wiz) {
		super("Step 2 of 2 - Show Status",
				"The \u0091Status\u0092 column will show \u0091success\u0092 when the password has been assigned.  Press \u0091Open Device Manager\u0092 to continue " +
				"provisioning a selected switch. Switch Zero Touch mode will be disabled automatically after the password changed successfully, please start using the new password to manage the switches.",
				parent, wiz);

		Box box = new Box(BoxLayout.Y_AXIS);
		Array data = new Array();

		// Initialize table
		String[] cols = { "IP Address", "Model", "WWN", "Serial #", "Switch Version", "DHCP Server", "Status" };
		boolean[] attrs = { false, false, false, false, false, false, false };
		_wiz = wiz;

		JPanel p = new JPanel(new BorderLayout());
		// The table starts with an empty row list of its own; rows are filled only in setVisible.
		_table = buildTable(cols, attrs, new Array(), false);
		setAllowedAddRemoveColumn(_table, false);
		_table.setRowSelectionAllowed(true);
		_table.setSortable(false);

		TableColumnModel cm = _table.getColumnModel();
		cm.setColumnSelectionAllowed(true);
		cm.getColumn(0).setMaxWidth(160);
		// Column 6 is Status, and both valueChanged and StatusRenderer find it by this index, so
		// reordering columns means updating both.
		cm.getColumn(6).setCellRenderer(new StatusRenderer());

		ListSelectionModel tableListener = _table.getSelectionModel();
		tableListener.addListSelectionListener(this);

		// Insert and Delete deliver their events to actionPerformed with the table as source, so
		// they only refresh the model.
		_table.registerKeyboardAction(this, "Cr", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), JComponent.WHEN_FOCUSED);
		_table.registerKeyboardAction(this, "D", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_FOCUSED);

		_sp = new JScrollPane(_table);
		_sp.setPreferredSize(_table.calcPreferredSize());

		box.add(_sp);
		p.add("Center", _sp);
		box.add(p);

		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 7));
		_launchDMBtn = new JButton("Open Device Manager");
		_launchDMBtn.addActionListener(this);

		// Called with a null event before any rows exist, so the button starts disabled;
		// valueChanged never reads its argument.
		valueChanged(null);
		p2.add(_launchDMBtn);
		box.add(p2);

		add(box);
	}

	/**
	 * CardLayout calls setVisible(true) on the card it shows, so switching to this panel reloads
	 * its rows from the wizard's current switch array.
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			DhcpSwitch[] sws = ((ZeroTouchWizard) _wiz).getSwitches();
			Array data = getData(_table);

			// The model's row list is emptied and refilled in place, and fireTableDataChanged
			// below tells the table about it.
			data.clear();
			for (int i = 0; i < sws.length; i++) {
				DhcpSwitch sw = sws[i];

				String status = "Success";
				// Row 1 and row 3 get failure text and every other row gets "Success"; with three
				// switches, rows 0 and 2 succeed and row 1 fails.
				if (i == 1) {
					status = "Failure: can't reach switch with the new password (Unknown User or Password)";

				} else if (i == 3) {
					status = "Failure: can't reach switch with the new password ( timedout )";
				}

				Object[] row = { sw, sw.getModel(), sw.getWWN(), sw.getSerialNumber(), sw.getSwVersion(),
						sw.getDHCPIpAddr(), status, null };
				data.addElement(row);
			}

			getModel(_table).fireTableDataChanged();
			// The preferred size is recomputed because the row count may differ from the last time
			// the panel was shown.
			_sp.setPreferredSize(_table.calcPreferredSize());

			// This is the last step, so Next is both disabled and hidden while Back stays usable.
			JButton btn = getWizard().getNavigator().getNextBtn();
			btn.setEnabled(false);
			btn.setVisible(false);

			btn = getWizard().getNavigator().getBackBtn();
			btn.setEnabled(true);

			btn = getWizard().getNavigator().getCancel();
			btn.setText("Close");
			_table.setSortable(false);
		}
		super.setVisible(visible);
	}

	/**
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Exactly one row must be selected; getSelectedRow returns -1 when nothing is selected.
		boolean isEnabled = _table.getSelectedRowCount() == 1 && _table.getSelectedRow() != -1;
		if (isEnabled) {
			// check for status
			String status = (String) _table.getValueAt(_table.getSelectedRow(), 6);
			// This is a case-sensitive substring test, so "Failure: ..." rows keep the button
			// disabled.
			if (status.indexOf("Success") == -1) {
				isEnabled = false;
			}
		}

		_launchDMBtn.setEnabled(isEnabled);
	}

	public void actionPerformed(ActionEvent e) {
		// Button clicks do nothing here; only the table's keyboard actions trigger a model
		// refresh.
		if (!(e.getSource() instanceof JButton)) {
			getModel(_table).fireTableDataChanged();
		}
	}

	protected SnmpKTable createTable(SnmpTableModel model) {
		return new SnmpSwitchPanelTable(model);
	}

	/**
	 * A table whose popup menu offers Select All and Select None and passes any other command to
	 * SnmpKTable.
	 */
	class SnmpSwitchPanelTable extends SnmpKTable implements ActionListener {
		KTableModel _model;
		String[][] _menuItems = { { "Select All", "A" }, { "Select None", "N" }, };

		public SnmpSwitchPanelTable(KTableModel model) {
			super(model);
			_model = model;
		}

		protected void buildPopupMenu() {
			_popup = new JPopupMenu();

			for (int i = 0; i < _menuItems.length; i++) {
				_popup.add(Util.createMenuItem(_menuItems[i][0], _menuItems[i][1], this));
			}
		}

		public void actionPerformed(ActionEvent e) {
			// Only the first character of the command is checked: 'A' selects all and 'N' selects
			// none.
			if (e.getActionCommand().charAt(0) == 'A' || e.getActionCommand().charAt(0) == 'N') {
				boolean none = e.getActionCommand().charAt(0) == 'N';

				setSelectionAll(none ? Boolean.FALSE : Boolean.TRUE);
			} else {
				super.actionPerformed(e);
			}
		}

		/**
		 * Writes the same value into column 0 of every row of the outer panel's table.
		 */
		void setSelectionAll(Object value) {
			for (int i = 0; i < FinalPanel.this._table.getRowCount(); i++) {
				FinalPanel.this._table.setValueAt(value, i, 0);
			}
		}
	}

	/**
	 * Paints status cells pink when their text contains "fail" in any letter case.
	 */
	class StatusRenderer extends BorderCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			if (value != null) {
				String status = value.toString().toLowerCase();
				if (status.indexOf("fail") != -1) {
					setBackground(Color.pink);
				} else {
					// The background is reset here because one renderer component paints every
					// cell, so a pink set for a failed row would otherwise carry over to the cells
					// painted after it.
					setBackground(table.getBackground());
				}
			} else {
				setBackground(table.getBackground());
			}

			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
