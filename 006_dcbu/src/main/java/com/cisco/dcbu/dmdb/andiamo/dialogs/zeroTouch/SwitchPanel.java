/*
 * First wizard step: lists discovered switches in a table with a checkbox Select column, asks for
 * a password twice, and on finish gives the checked switches to the wizard. The constructor fills
 * the table once from discoverDhcpSws. doFinish validates the selection and the password, copies
 * the checked switches into an array of exact length, stores it with setSwitches, and then shows
 * the card named "finalPanel", whose setVisible reads that array. The table subclass adds a Select
 * All/Select None popup that writes column 0.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class SwitchPanel extends ZeroTouchPanel implements ActionListener {
	SnmpKTable _table;
	JWizardFrame _wiz;
	JTextField _password;
	JTextField _confirmPassword;

	public SwitchPanel(JFrame parent, JWizardFrame wiz) {
		// The description embeds getLocalSubnet, so the wizard must be a ZeroTouchWizard that can
		// answer during construction.
		super("Step 1 of 2 - Set Password on New Switches",
			"Newly installed switches on the local subnet " + ((ZeroTouchWizard) wiz).getLocalSubnet() + " are listed below.  These switches have a DHCP-assigned IP Address and now need a CLI/SNMPv3 password.  You will need to confirm the password to avoid mistakes.  Press \u0091Rediscover\u0092 to refresh this table. You can identify a particular switch by checking \u0091Beacon\u0092 to see a flashing LED.  Press \u0091Finish\u0092 to set password for selected switches.",
			parent, wiz);

		Box box = new Box(BoxLayout.Y_AXIS);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		Array data = new Array();

		// Initialize table
		String[] cols = { "Select", "IP Address", "Model", "Switch WWN", "Serial #", "Switch Version", "DHCP Server" };
		boolean[] attrs = { true, false, false, false, false, false,false };

		_wiz = wiz;

		// The data list is handed to the table while empty, and the rows appended below go into
		// that same list.
		_table = buildTable(cols, attrs, data);
		setAllowedAddRemoveColumn(_table, false);
		TableColumnModel cm = _table.getColumnModel();
		cm.getColumn(0).setMaxWidth(60);

		DhcpSwitch[] sws = discoverDhcpSws();
		for (int i = 0; i < sws.length; i++) {
			DhcpSwitch sw = sws[i];
			// Column 0 is Boolean.TRUE, so every switch starts checked. Column 1 holds the switch
			// object itself, which doFinish casts back to DhcpSwitch.
			Object[] row = { Boolean.TRUE, sw, sw.getModel(), sw.getWWN(),
					sw.getSerialNumber(),sw.getSwVersion(), sw.getDHCPIpAddr(), null };
			data.addElement(row);
		}
		Box box1 = new Box(BoxLayout.Y_AXIS);

		JLabel[] labels = { new JLabel("Password:", JLabel.RIGHT), new JLabel("Confirm Password:", JLabel.RIGHT) };
		_password = new JPasswordField(20);
		_confirmPassword = new JPasswordField(20);
		JPanel panel = DialogUtil.buildPanel(labels, new JComponent[] { _password, _confirmPassword });

		box1.add(panel);

		p.add("North", box1);
		box.add(p);

		JScrollPane sp = new JScrollPane(_table);
		sp.setPreferredSize(_table.calcPreferredSize());
		p = new JPanel(new BorderLayout());
		p.add("Center", sp);

		box.add(p);

		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 7));
		JButton _reDiscoverButton = new JButton("Rediscover");
		_reDiscoverButton.addActionListener(this);

		p2.add(_reDiscoverButton);
		box.add(p2);

		add(box);
	}

	public void doFinish() {
		// Stops an open checkbox edit first so its value is committed before the Select column is
		// read.
		if (_table.isEditing()) {
			_table.editingStopped(null);
		}

		// Collect selected switches
		int num = 0;
		// The array is sized to the total row count and filled from the front. With 5 rows and
		// rows 0, 2 and 4 checked, it holds 3 switches followed by 2 nulls, and num is 3.
		DhcpSwitch[] sws = new DhcpSwitch[getData(_table).size()];
		for (int i = 0; i < _table.getRowCount(); i++) {
			if (((Boolean) _table.getValueAt(i, 0)).booleanValue()) {
				DhcpSwitch sw = (DhcpSwitch) _table.getValueAt(i, 1);
				sws[num++] = sw;
			}
		}

		// The checks run in a fixed order (selection, empty password, confirmation mismatch), and
		// the first failure reports an error and stops.
		if (num == 0) {
			error("You must choose at least one switch.");
			return;
		}

		if (_password.getText().length() ==0) {
			error("You must provide password.");
			return;
		}

		if (!(_password.getText().equals(_confirmPassword.getText()))) {
			error("Confirm password failed.");
			return;
		}

		try {
			DhcpSwitch[] finalSws = new DhcpSwitch[num];
			// Trims to exactly num entries so the final panel receives no null slots.
			System.arraycopy(sws, 0, finalSws, 0, num);

			((ZeroTouchWizard) _wiz).setSwitches(finalSws);
			// Showing this card makes CardLayout call setVisible(true) on the final panel, which
			// rebuilds its table from the switches just stored.
			_wiz.show("finalPanel");

		} catch (Exception ex) {
			System.out.println("here");

		}
	}

	private DhcpSwitch[] discoverDhcpSws() {
		// Returns a five-element array filled in order. An exception during construction is
		// caught, which leaves the remaining slots null.
		DhcpSwitch[] sws = new DhcpSwitch[5];

		try {
			sws[0] = new DhcpSwitch(InetAddress.getByName("172.22.46.220"), "DS-C9509", new Wwn(new byte[] { 0, 1, 2,
					3, 4, 5, 6, 7 }), "FOX06350KW1","6.1","10.10.10.1");
			sws[1] = new DhcpSwitch(InetAddress.getByName("172.22.46.221"), "DS-C9509", new Wwn(new byte[] { 0, 1, 2,
					3, 4, 5, 6, 8 }), "FOX02112KW3","6.1","10.10.10.1");
			sws[2] = new DhcpSwitch(InetAddress.getByName("172.22.46.222"), "DS-C9509", new Wwn(new byte[] { 0, 1, 2,
					3, 4, 5, 6, 9 }), "FOX06420KW1","6.1","10.10.10.1");
			sws[3] = new DhcpSwitch(InetAddress.getByName("172.22.46.223"), "DS-C9509", new Wwn(new byte[] { 0, 1, 2,
					3, 4, 5, 6, 16 }), "FOX03518KW2","6.1","10.10.10.1");
			sws[4] = new DhcpSwitch(InetAddress.getByName("172.22.46.224"), "DS-C9509", new Wwn(new byte[] { 0, 1, 2,
					3, 4, 5, 6, 17 }), "FOX08321KW6","6.1","10.10.10.1");

		} catch (Exception ex) {
		}

		return sws;
	}

	public void actionPerformed(ActionEvent e) {
		// Only non-button sources refresh the model, so the Rediscover click reaches here and
		// returns without changes.
		if (!(e.getSource() instanceof JButton)) {
			getModel(_table).fireTableDataChanged();
		}
	}

	protected SnmpKTable createTable(SnmpTableModel model) {
		return new SnmpSwitchPanelTable(model);
	}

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

		void setSelectionAll(Object value) {
			// Sets the Select column of every row to the given Boolean.
			for (int i = 0; i < SwitchPanel.this._table.getRowCount(); i++) {
				SwitchPanel.this._table.setValueAt(value, i, 0);
			}
		}
	}

	/**
	 * Draws a Boolean cell as a check box, with null shown unchecked.
	 */
	class BeaconRenderer extends JCheckBox implements TableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			setSelected(value == null ? false : ((Boolean) value).booleanValue());

			// Runs on every repaint of a cell that the model flags as changed, so the message is
			// printed each time such a cell is painted.
			if (((KTableModel) table.getModel()).isChanged(row, table.convertColumnIndexToModel(column))) {
				if (((Boolean) value).booleanValue()) {
					System.out.println("send beacon enabled");
				} else {
					System.out.println("send beacon disabled");
				}
			}

			return this;
		}
	}
}
