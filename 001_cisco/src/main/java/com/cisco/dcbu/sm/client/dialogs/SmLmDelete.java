/*
 * Uninstalls license files from switches over SNMP and shows the progress of each file in a
 * Switch/License/Status table. The constructor builds that table from the caller's selected rows.
 * Clicking Ok starts a two-second timer, and each tick moves a state machine one step: read the
 * spinlock, send the uninstall set, then poll the command status. Replies arrive asynchronously in
 * callback, which writes the row's status text. That text also carries data between steps, and
 * _state and _pending are shared by the tick and the callback to decide what a reply means and
 * when the next step may run.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;

public class SmLmDelete extends JDialog implements ActionListener, SnmpCallbackIf {

	SmTableModel _tm;
	SnmpTableModel _model;
	SnmpPeer[] _peers;
	Array _data;
	/**
	 * Number of requests sent but not yet answered; timerTick does nothing while it is above zero,
	 * so every reply for one step lands before the next step starts.
	 */
	int _pending;
	/**
	 * Step whose requests are outstanding; callback reads it to interpret a reply, and 0 after a
	 * tick means nothing was sent and the run is over.
	 */
	int _state;
	JScrollPane _sp;
	SnmpKTable _table;
	Timer _timer;
	JButton[] _buttons;

	/**
	 * Resolved from the MIB once when the class loads; instance 0 is appended to each OID when a
	 * request is built.
	 */
	static int[] _spinLockOid = getOids("clmLicenseConfigSpinLock");
	static int[] _licNameOid = getOids("clmLicenseFileTargetName");
	static int[] _licCmdOid = getOids("clmLicenseConfigCommand");
	static int[] _licStatusOid = getOids("clmLicenseConfigCommandStatus");

	static final int START = 1;
	static final int GET_SPIN_LOCK = 2;
	static final int SET_UNINSTALL = 3;
	static final int POLL = 4;

	public SmLmDelete(JFrame parent, int[] rows, SnmpPeer[] peers, SmTableModel tm) {
		super(parent);
		setTitle("/Switches/License Manager/Files - Delete");

		_tm = tm;
		_peers = peers;
		_data = new Array();
		for (int i = 0; i < rows.length; i++) {
			SnmpPeer node = (SnmpPeer)_tm.getValueAt(rows[i], 0);
			SnmpOID oid = (SnmpOID)_tm.getValueAt(rows[i], 1);
			int[] index = oid.getValue();
			// The first index element is the name length; for example, with index[0] = 5 the name
			// is taken from elements 1 to 5.
			String name = SnmpString.toString(index, 1, index[0]+1);
			// Rows whose switch is not among the given peers are dropped.
			int j = searchPeer(node);
			if (j != -1) {
				Object[] row = new Object[]{node, name, ""};
				// A repeated selection of the same switch and file adds only one row.
				int k = searchRow(node, name);
				if (k == -1) _data.addElement(row);
			}
		}
		String[] cols = new String[]{"Switch", "License", "Status"};
		_model = new SnmpTableModel();
		_model.setData(_data);
		_model.setHeaders(cols);
		_table = new SnmpKTable(_model);
		_table.getTableHeader().addMouseListener(new HeaderListener());
		_table.setSortable(true);
		_table.addPopupMenu();
		_table.getColumnModel().getColumn(2).setCellRenderer(new StatusRenderer());
		_sp = new JScrollPane(_table);

		String[] buttons = new String[]{"Ok", "Cancel"};
		JPanel p = new JPanel(new BorderLayout());
		p.add("North", new JLabel("Click Ok to start delete."));
		p.add("Center", _sp);
		_buttons = DialogUtil.buildButtons(buttons, this);
		DialogUtil.buildDialog(this, parent, p, _buttons);

		setSize(400, 200);
		setResizable(true);
	}

	/**
	 * Compares by identity, so the peer must be the same object held in _peers.
	 */
	int searchPeer(SnmpPeer peer) {
		for (int j = 0; j < _peers.length; j++)
			if (_peers[j] == peer)
				return j;
		return -1;
	}

	/**
	 * Matches only rows not yet finished, meaning an empty status or one starting with In
	 * Progress; Success and Failed rows are skipped.
	 */
	int searchRow(SnmpPeer peer, String name) {
		for (int i = 0; i < _data.size(); i++) {
			Object[] row = (Object[])_data.elementAt(i);
			String status = (String)row[2];
			if (row[0].equals(peer) && row[1].equals(name) &&
				(status.length() == 0 || status.startsWith("In Progress")))
				return i;
		}
		return -1;
	}

	/**
	 * Later steps act only on rows still In Progress, so a row that failed at an earlier step
	 * drops out of the run.
	 */
	int searchRowInProgress(SnmpPeer peer) {
		for (int i = 0; i < _data.size(); i++) {
			Object[] row = (Object[])_data.elementAt(i);
			String status = (String)row[2];
			if (row[0].equals(peer) && status.startsWith("In Progress"))
				return i;
		}
		return -1;
	}

	/**
	 * Returns the first unfinished row for a switch. START and callback both use it, so each
	 * switch handles one file at a time, and a reply maps back to the row that sent it.
	 */
	int searchRow(SnmpPeer peer) {
		for (int i = 0; i < _data.size(); i++) {
			Object[] row = (Object[])_data.elementAt(i);
			String status = (String)row[2];
			if (row[0].equals(peer) &&
				(status.length() == 0 || status.startsWith("In Progress")))
				return i;
		}
		return -1;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof Timer) {
			timerTick();
			return;
		}
		String cmd = ((JButton)e.getSource()).getText();
		// Dispatches on the first letter, so the Cancel button still disposes the dialog after it
		// is relabeled Close.
		switch (cmd.charAt(0)) {
			case 'O':
				_state = START;
				_timer = new Timer(2000, this);
				// The first tick runs at once and later ticks every 2000 ms; the Ok button is
				// disabled so the run cannot start twice.
				_timer.setInitialDelay(0);
				_timer.start();
				JButton btn = (JButton)e.getSource();
				btn.setEnabled(false);
				break;
			case 'C':
				if (_timer != null) _timer.stop();
				dispose();
				break;
		}
	}

	void timerTick() {
		// Waits for all replies of the previous step; ticks in the meantime do nothing.
		if (_pending > 0) return;
		switch (_state) {
			case START:
				// Reset first and set again only when some switch gets a request, so a tick that
				// sends nothing falls into the completion block below.
				_state = 0;
				for (int i = 0; i < _peers.length; i++) {
					int j = searchRow(_peers[i]);
					if (j != -1) {
						_state = GET_SPIN_LOCK;
						SnmpPDU pdu = new SnmpPDU((byte)0xA0 /* GetRequest */, new VarBindList());
						pdu.addVar(new SnmpOID(_spinLockOid, 0));
						Object[] row = (Object[])_data.elementAt(j);
						try {
							_pending++;
							_peers[i].send(pdu, this);
							// The In Progress prefix makes this row visible to searchRowInProgress
							// in the next step.
							row[2] = "In Progress - reading spinlock";
						} catch (SnmpException ex) {
							_pending--;
							row[2] = "Failed - " + ex.getMessage();
						}
					}
				}
				break;
			case GET_SPIN_LOCK:
				_state = 0;
				for (int i = 0; i < _peers.length; i++) {
					int j = searchRowInProgress(_peers[i]);
					if (j != -1) {
						Object[] row = (Object[])_data.elementAt(j);
						String status = (String)row[2];
						int spinLock;
						try {
							// Takes the spinlock value back out of the status text written by
							// callback; for example, "In Progress - spinlock value = 42" yields
							// 42.
							int lastSpace = status.lastIndexOf(" ");
							spinLock = Integer.parseInt(status.substring(lastSpace+1));
							SnmpPDU pdu = new SnmpPDU((byte)0xA3 /* SetRequest */, new VarBindList());
							pdu.setIgnoreSetCount(true);
							// The spinlock value just read, the file name and the command go
							// together in one SetRequest.
							pdu.addVar(new SnmpOID(_spinLockOid, 0), new SnmpInt(spinLock));
							pdu.addVar(new SnmpOID(_licNameOid, 0), new SnmpString((String)row[1]));
							pdu.addVar(new SnmpOID(_licCmdOid, 0), new SnmpInt(2)); /* uninstall */
							try {
								_pending++;
								_peers[i].send(pdu, this);
								_state = SET_UNINSTALL;
							} catch (SnmpException ex) {
								_pending--;
								row[2] = "Failed - " + ex.getMessage();
							}
						} catch (NumberFormatException ex) {
							_state = 0;
						}
					}
				}
				break;
			case SET_UNINSTALL:
				_state = 0;
				for (int i = 0; i < _peers.length; i++) {
					int j = searchRowInProgress(_peers[i]);
					if (j != -1) {
						SnmpPDU pdu = new SnmpPDU((byte)0xA0 /* GetRequest */, new VarBindList());
						pdu.addVar(new SnmpOID(_licStatusOid, 0));
						try {
							_pending++;
							_peers[i].send(pdu, this);
							_state = POLL;
						} catch (SnmpException ex) {
							_pending--;
							((Object[])_data.elementAt(j))[2] = "Failed - " + ex.getMessage();
						}
					}
				}
				break;
			// Sends a status GetRequest every tick for each row still In Progress; callback moves
			// a row to Success or Failed, which ends its polling.
			case POLL:
				_state = 0;
				for (int i = 0; i < _peers.length; i++) {
					int j = searchRowInProgress(_peers[i]);
					if (j != -1) {
						SnmpPDU pdu = new SnmpPDU((byte)0xA0 /* GetRequest */, new VarBindList());
						pdu.addVar(new SnmpOID(_licStatusOid, 0));
						try {
							_pending++;
							_peers[i].send(pdu, this);
							_state = POLL;
						} catch (SnmpException ex) {
							_pending--;
							((Object[])_data.elementAt(j))[2] = "Failed - " + ex.getMessage();
						}
					}
				}
				// When no row is left in progress, the machine restarts at START at once to pick
				// up the next pending file on each switch.
				if (_state == 0) {
					_state = START;
					timerTick();
				}
				break;
		}
		// Reached when the step sent nothing, so no rows remain to process.
		if (_state == 0) {
			// Do not reload data if all entries have failed
			boolean allFailed = true;
			for (int i = 0; i < _data.size(); i++) {
				Object[] row = (Object[])_data.elementAt(i);
				String status = (String)row[2];
				if (status.startsWith("Success")) {
					allFailed = false;
					break;
				}
			}
			// The main data view is reloaded only when at least one row reached Success.
			_timer.stop();
			if (!allFailed)
				BrowserFrame.getDataView().refresh();
			// The last button is Cancel; after relabeling, it closes the dialog.
			_buttons[_buttons.length-1].setText("Close");
		}
		_model.fireTableDataChanged();
		_sp.setPreferredSize(_table.calcPreferredSize());
	}

/*
	this function silently removes the rows from data manually (without gui message update).
*/
	void removeRow(SnmpPeer node, String name) {
		// Works on the caller's model; i-- re-examines the element that shifts into the removed
		// slot.
		Array data = _tm.getData();
		for (int i = 0; i < data.size(); i++) {
			Object[] row = (Object[])data.elementAt(i);
			SnmpOID oid = (SnmpOID)row[1];
			int[] index = oid.getValue();
			String fname = SnmpString.toString(index, 1, index[0]+1);
			if (row[0] == node && fname.equals(name))
				data.removeElementAt(i--);
		}
	}

	/**
	 * Returns the label for value in the enumeration of the named MIB object.
	 */
	static String getEnum(String name, int value) {
		MibNode mn = MibNode.get(name);
		return MibEnum.getLabel(mn.getEnums(), value);
	}

	static int[] getOids(String name) {
		return MibNode.get(name).getOid();
	}

	/**
	 * _pending is lowered before any check, so a reply with no matching row still unblocks the
	 * timer.
	 */
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
		_pending--;
		SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
		int k = searchRow(peer);
		if (k == -1)
			return;

		Object[] row = (Object[])_data.elementAt(k);
		// A timeout or SNMP error marks the row Failed, which takes it out of all later steps.
		if (timedOut) {
			row[2] = "Failed - timeout";
		}
		else if (pdu.getError() != 0)
			row[2] = "Failed - " + SnmpException.toError(pdu.getError());
		else {
			VarBindList vbl = pdu.getVariables();
			// _state still names the step that sent this request, because timerTick does not
			// advance while replies are pending.
			switch (_state) {
				case GET_SPIN_LOCK: {
					int spinLock = vbl.intValue(0);
					row[2] = "In Progress - spinlock value = " + spinLock;
					break; }
				case SET_UNINSTALL:
					row[2] = "In Progress - started uninstall";
					break;
				case POLL: {
					int licStatus = vbl.intValue(0);
					String msg = getEnum("clmLicenseConfigCommandStatus", licStatus);
					// Status 2 keeps polling and 1 ends in Success; any other value fails with its
					// enumeration label.
					if (licStatus == 2) // inProgress
						row[2] = "In Progress - polling";
					else if (licStatus == 1) // success
						row[2] = "Success";
					else
						row[2] = "Failed - " + msg;
					break; }
			}
		}

		_model.fireTableDataChanged();
		_sp.setPreferredSize(_table.calcPreferredSize());
	}

	/**
	 * Colors the Status cell by its prefix: yellow for In Progress, light green for Success and
	 * pink for Failed; anything else gets the table background.
	 */
	class StatusRenderer extends BorderCellRenderer {
		public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

			if (value != null) {
				String status = value.toString();
				if (status.startsWith("In Progress"))
					setBackground(Color.yellow);
				else if (status.startsWith("Success"))
					setBackground(new Color(128,255,128));
				else if (status.startsWith("Failed"))
					setBackground(Color.pink);
				else
					setBackground(table.getBackground());
			}
			else
				setBackground(table.getBackground());
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}
}
