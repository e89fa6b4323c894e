/*
 * Edits a per-interface IP filter table whose profile-name column uses a custom editor: a text
 * field plus a "..." button that pops up the profiles known to the switch. Each time an edit
 * starts, the editor fetches the profile list for the row's type and rebuilds the popup only when
 * that list changed. Deleting a row also sends the row's profile name at the row's index.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

public class EditIfIpFilterTable extends EditTable {
	static final int PROFILENAME_COL = 1;
	static final int[] _cippfIfIpProfileNameOid = MibNode.get("cippfIfIpProfileName").getOid();

	public EditIfIpFilterTable(String[] vars) {
		super(vars);
	}

	protected void buildTable() {
		super.buildTable();
		// The column model is read after super.buildTable, so the table has to exist before the
		// editor is attached.
		ProfileCellEditor profileEditor = new ProfileCellEditor(getPeer());
		_table.getColumnModel().getColumn(PROFILENAME_COL).setCellEditor(profileEditor);
	}

	// handle deleted row profile name
	protected SnmpPDU processDeletedRow(SnmpPDU pdu, int rowN) {
		// delete the indexing column
		super.processDeletedRow(pdu, rowN);
		// Besides the inherited delete varbinds, the profile-name column is sent with its current
		// value at the same row index.
		SnmpString profileName = (SnmpString)getValueAt(rowN, PROFILENAME_COL);
		pdu.addVar(new SnmpOID(_cippfIfIpProfileNameOid, _tableModel.getIndex(rowN)), profileName);
		return pdu;
	}

	/**
	 * Editor for the profile name cell; a text field with a button that pops up a menu of the available profiles.
	 */
	static class ProfileCellEditor extends DefaultCellEditor implements ActionListener {
		private JPanel _panel;
		private JTextField _data;
		int _row;
		JTable _table;
		SnmpPeer _peer;

		JPopupMenu _menu;
		/**
		 * Profile names the popup currently shows; each new fetch is compared with them to decide
		 * whether to rebuild.
		 */
		String[] _currentProfiles;
		JButton _button;

		ProfileCellEditor(SnmpPeer peer) {
			super(new JComboBox()); // causes DefaultCellEditor.getCellEditor... to return this as java.awt.Component
			setClickCountToStart(2);
			_peer = peer;
			_panel = new JPanel(new BorderLayout()); // used to display the value of the text field

			// JTextField for profileName
			_data = new JTextField();
			_data.setBorder(BorderFactory.createLineBorder(Color.black));
			_data.setFont(ChangedCellRenderer.getChangeFont());
			_panel.add(_data, BorderLayout.CENTER);

			// JButton for MenuPopup
			_button = new JButton("...");
			_button.setMargin(Util.getNoBorder());
			_button.addActionListener(this);
			_panel.add(_button, BorderLayout.EAST);

			_panel.setBorder(null);
		} // ProfileCellEditor

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			_row = row;
			_table = table;

			_data.setText(value != null ? value.toString() : "");

			// before displaying, enable the dependent components
			Component[] changeListeners = ((SnmpKTable) (Object) _table).getChangeListener();
			if (changeListeners != null)
				for (int i = 0; i < changeListeners.length; i++) {
					changeListeners[i].setEnabled(true);
				}

			String profiles[] = new String[0];
			try {
				int[] oid = ((SnmpOID) table.getModel().getValueAt(row, 0)).getValue();
				// last index element 1 or 2 selects profile type 2, otherwise 3
				int type = (oid[oid.length - 1] == 1 || oid[oid.length - 1] == 2) ? 2
						: 3;
				// get profiles for this router
				profiles = InsertIfIpProfile.getProfiles(_peer, type);
			} catch (Exception ex) {
				// If the lookup throws, the failure is logged at debug level and the empty list
				// stays in use.
				DefaultLogger._DefLogger.debug(ex);
			}
			// The popup is created once per editor and then reused; each item shares this listener
			// so a pick reaches actionPerformed.
			if (_menu == null) {
				_menu = new JPopupMenu();
				for (int j = 0; j < profiles.length; j++) {
					JMenuItem mi = new JMenuItem(profiles[j]);
					_menu.add(mi);
					mi.addActionListener(this);
				}
				// current profile options
				_currentProfiles = new String[profiles.length];
				for (int i = 0; i < profiles.length; i++)
					_currentProfiles[i] = profiles[i];
			} else {
				// check if same
				if (!isProfilesSame(profiles, _currentProfiles)) {
					// add new elements
					_menu.removeAll();
					_currentProfiles = profiles;
					for (int j = 0; j < profiles.length; j++) {
						JMenuItem mi = new JMenuItem(profiles[j]);
						_menu.add(mi);
						mi.addActionListener(this);
					}
				}
			}
			return _panel;
		} // getTableCellEditorComponent

		/**
		 * Equal only when the lengths match and every name matches in order; a reordered list
		 * counts as changed.
		 */
		boolean isProfilesSame(String[] oldProfiles, String[] newProfiles) {
			if (oldProfiles.length != newProfiles.length)
				return false;
			else
				for (int i = 0; i < oldProfiles.length; i++) {
					if (!(oldProfiles[i].equals(newProfiles[i])))
						return false;
				}
			return true;
		}

		public Object getCellEditorValue() {
			// The value is the text field's String, whether it was typed or picked from the popup.
			return _data.getText();
		}

		// support for menu change
		public void actionPerformed(ActionEvent e) {
			// Menu items put their text into the field; the only other source, the "..." button,
			// shows the popup just below itself.
			if (e.getSource() instanceof JMenuItem) {
				String selection = ((JMenuItem) e.getSource()).getText();
				_data.setText(selection);
			} else {
				_menu.show(_button, 0, _button.getHeight());
			}
		} // actionPerformed

	} // ProfileCellEditor
}
