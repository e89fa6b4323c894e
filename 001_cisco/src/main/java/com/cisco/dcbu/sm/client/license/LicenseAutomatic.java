/*
 * Drives the last wizard step: for each chosen switch it fetches a license from a remote licensing
 * web service, copies the license file to the switch bootflash and installs or updates it over
 * SNMP. build fills a table with one row per eligible switch. doFinish checks the chosen rows,
 * picks TFTP or scp/sftp and starts a two-second Swing timer. Each tick moves one row through a
 * state machine in actionPerformed, but only while _pending is zero. SNMP replies arrive in
 * callback and the HTTPS fetch runs on an OneClickXMLClient thread, and each lowers _pending when
 * done. Progress for each row is kept in the Status object in its status cell, and doNextRow moves
 * to the next chosen row once one reaches DONE.
 */
package com.cisco.dcbu.sm.client.license;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.sun.net.ssl.internal.ssl.Provider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Security;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.TableColumnModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Acts as the Swing timer's and the wizard buttons' ActionListener, and as the SNMP callback
 * target for the set requests it sends without waiting.
 */
public class LicenseAutomatic extends LicenseFinalPanel implements
		ActionListener, SnmpCallbackIf {
	/**
	 * Added to the table header in build so columns can be sorted, and removed when processing
	 * starts so the row order stays fixed while row indexes are in use.
	 */
	HeaderListener _headerListener = new HeaderListener();

	/**
	 * Default host for the licensing servlet and its DTD, used when the mds.licenseServer system
	 * property is empty.
	 */
	static final String DEFAULT_SERVER = "tools.cisco.com";

	/**
	 * Column indexes into each row array and the table model; they match the order of COLS.
	 */
	static final int SELECT = 0;
	static final int SWITCH = 1;
	static final int MODEL = 2;
	static final int HOSTID = 3;
	static final int PAK = 4;

	/**
	 * Shared request fragment; user.name is read once, when the class loads, so every request
	 * carries the same first name.
	 */
	static final String XMLFRAG = "<RequestingUserInformation><UserInformation>"
			+ "<FirstName>"
			+ System.getProperty("user.name")
			+ "</FirstName>"
			+ "</UserInformation>" + "</RequestingUserInformation>"
			+ "<RequestParameters>" + "<EmailRequired>False</EmailRequired>"
			+ "<RequestingSystem>Cisco_Fabric_Manager  "
			+ "</RequestingSystem>" + "</RequestParameters>";

	/**
	 * Column headers; the last two, at INSTALL_UPDATE (5) and STATUS (6), follow the index
	 * constants below.
	 */
	static final String[] COLS = { "Select", "Switch", "Model", "HostId",
			"Product Authorization Key (PAK)", "Install or Update?", "Status" };

	/**
	 * Base editability per column; SmLmTableModel overrides it for PAK and INSTALL_UPDATE so they
	 * are editable only on selected rows.
	 */
	static final boolean[] ATTRS = { true, false, false, false, true, true,
			false };

	/**
	 * Radio button labels; doFinish turns the chosen index into a protocol code as index + 5, so
	 * scp gives 5 and sftp gives 6.
	 */
	static final String[] PROTO = { "scp", "sftp" };

	// ciscoFlashCopyRemotePassword oid used for versions before 6.2(1)
	static final int[] ciscoFlashCopyRemotePasswordOid_pre_6_2_1 = { 1, 3, 6,
			1, 4, 1, 9, 9, 10, 1, 2, 1, 1, 12 };

	/**
	 * OID prefixes looked up once by name; callback compares a reply's first OID against them to
	 * tell which request it answers.
	 */
	static int[] _hostIdOid = getOids("clmHostId");
	static int[] _spinLockOid = getOids("clmLicenseConfigSpinLock");
	static int[] _licUriOid = getOids("clmLicenseFileURI");
	static int[] _licNameOid = getOids("clmLicenseFileTargetName");
	static int[] _licCmdOid = getOids("clmLicenseConfigCommand");
	static int[] _licStatusOid = getOids("clmLicenseConfigCommandStatus");
	static int[] _flashRowStatusOid = getOids("ciscoFlashCopyEntryStatus");
	static int[] _flashStatusOid = getOids("ciscoFlashCopyStatus");

	/**
	 * Static, so one listener is shared by every instance until dispose clears it.
	 */
	static TableMouseListener _lsnr;

	SnmpPeer[] _peers;
	JWizard _wizard;
	TFTP _tftp;
	JFrame _parent;
	/**
	 * Table row now being processed; -1 means none has started, which doNextRow uses to pick the
	 * first chosen row.
	 */
	int _processingRow = -1;

	String[] _availableServers = { DEFAULT_SERVER };

	/**
	 * States of the per-row machine run by the timer, in the order a row passes through them.
	 */
	final static int INIT = 0;
	final static int HTTP = 1;
	final static int START_FLASH_COPY = 2;
	final static int POLL_FLASH_COPY = 3;
	final static int SET_REQ = 4;
	final static int POLL_REQ = 5;
	final static int DONE = 6;

	/**
	 * Column index of the Install/Update combo; getInstallCmd turns its text into the license
	 * command value (Update gives 4, anything else gives 1).
	 */
	final static int INSTALL_UPDATE = 5;
	final static String INSTALL = "Install";
	final static String UPDATE = "Update";
	final static int UPDATE_LIC_CMD = 4;
	final static int INSTALL_LIC_CMD = 1;

	final static int STATUS = 6;

	/**
	 * Removes any wizard panels after this one so this is the last step, builds the table, then
	 * relabels Next as Finish so the navigator calls doFinish.
	 */
	LicenseAutomatic(JWizard wizard, SnmpPeer[] peers) throws Exception {
		super("2 of 2: Fetch and Install License",
				"Enter the PAK for each selected switch.  The licenses will be fetched "
						+ "and stored locally. After that we "
						+ "will transfer the file to the bootflash and do an install.\n"
						+ "NOTE: If we cannot open TFTP port 69, you will need a local SSH "
						+ "server to allow scp/sftp. It is advisable to use the same username "
						+ "as the local user.", wizard);
		_wizard = wizard;
		_peers = peers;
		_wizard.removeAllPanelAfterCurrent();
		build();
		_wizard.getNavigator().getNextBtn().setText("Finish");
		_wizard.getNavigator().getNextBtn().setActionCommand("Finish");
		_wizard.getNavigator().getNextBtn().setMnemonic('F');
		_wizard.getNavigator().getNextBtn().setIcon(null);
	}

	public void setNextToFinish() {
		_wizard.getNavigator().getNextBtn().setText("Finish");
		_wizard.getNavigator().getNextBtn().setActionCommand("Finish");
		_wizard.getNavigator().getNextBtn().setMnemonic('F');
		_wizard.getNavigator().getNextBtn().setIcon(null);
	}

	/**
	 * Stops the timer and any TFTP server before releasing references, so no tick or file transfer
	 * runs against a disposed panel.
	 */
	public void dispose() {
		if (_timer != null) {
			_timer.stop();
			_timer = null;
		}
		if (_tftp != null) {
			_tftp.stopServer();
			_tftp = null;
		}
		_wizard = null;
		_parent = null;
		_lsnr = null;
		super.dispose();
	}

	/**
	 * Creates the shared static listener lazily on first call and returns the same one afterwards.
	 */
	public MouseListener getMouseListener() {
		if (_lsnr == null) {
			_lsnr = new TableMouseListener();
		}
		return _lsnr;
	}

	private void setStatus(String msg) {
		getWizard().setStatus(msg);
	}

	/**
	 * Only switches at version 1.3(0) or later that are not UCS and not VDC get a row. Each row
	 * starts unselected, with an empty PAK, Install chosen and an empty Status. Getting the local
	 * host address fails fast with a wrapped exception.
	 */
	protected void build() throws Exception {
		JPanel panel = new JPanel(new BorderLayout());

		_data = new Array();
		for (int i = 0; i < _peers.length; i++) {
			Switch sw = ClientController
					.findFabricSwitchByIpAddress(_peers[i].getAddress());
			if (sw.isVersionGreaterThanEqual("1.3(0)") && !sw.isUCS()) {
				// Skip VDC switches
				if (!((SwitchBase) sw.getBaseModelObject()).isVdc()) {
					// Row layout: select flag, Switch, model, host id (filled later by callback),
					// PAK, install/update choice, Status, and one further null slot.
					_data.addElement(new Object[] { Boolean.FALSE, sw,
							sw.getModel(), null, "", INSTALL, new Status(""),
							null });
				}
			}
		}

		_model = new SmLmTableModel();
		_model.setData(_data);
		_model.setHeaders(COLS);
		_model.setEditable(ATTRS);
		_table = new SnmpKTable(_model);

		_table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		_table.getTableHeader().addMouseListener(_headerListener);
		_table.setSortable(true);
		_table.addPopupMenu();
		_table.addMouseListener(getMouseListener());

		TableColumnModel cm = _table.getColumnModel();
		cm.getColumn(STATUS).setCellRenderer(new MyStatusRenderer());

		_table.setRowSelectionAllowed(true);
		cm.setColumnSelectionAllowed(true);

		_sp = new JScrollPane(_table);
		cm.getColumn(HOSTID).setPreferredWidth(140);
		cm.getColumn(PAK).setPreferredWidth(200);
		cm.getColumn(STATUS).setPreferredWidth(150);

		// combo box for Install or Update
		JComboBox installCombo = new JComboBox();
		installCombo.addItem(INSTALL);
		installCombo.addItem(UPDATE);
		installCombo.setSelectedItem(INSTALL);
		DefaultCellEditor comboEditor = new DefaultCellEditor(installCombo);
		cm.getColumn(INSTALL_UPDATE).setCellEditor(comboEditor);

		// Keeps the scroll pane at least 150 pixels tall even when there are few rows.
		int height = _table.calcPreferredSize().height;
		if (height < 150) {
			height = 150;
		}
		_sp.setPreferredSize(new Dimension(800, height));
		panel.add("Center", _sp);
		Box box = new Box(BoxLayout.Y_AXIS);

		_licSourceName = new JLabel(getPath(null, null), JLabel.LEFT);
		_licDestinationName = new JLabel("<pak>" + ".lic", JLabel.LEFT);
		JPanel center = null;

		try {
			_localhost = InetAddress.getLocalHost().getHostAddress();
		} catch (Exception ex) {
			throw new Exception("Failed to launch License Manager wizard: "
					+ ex);
		}

		// If a TFTP server cannot be started, the panel asks for a protocol, user name and
		// password, and the switch pulls the file by scp or sftp instead.
		if (!TFTP.canStartServer()) {
			_rbp = new RadioButtonPanel(PROTO, PROTO.length);
			// Preselects sftp (index 1), which gives protocol code 6 in doFinish.
			_rbp.setSelected(1);
			_user = new KTextField(System.getProperty("user.name"), 20);
			_pass = new JPasswordField(20);
			_labels = DialogUtil.buildLabels(new String[] { "Source:",
					"Destination:", "Protocol:", "UserName:", "Password:" });
			center = DialogUtil.buildPanel(_labels, new JComponent[] {
					_licSourceName, _licDestinationName, _rbp, _user, _pass });
			box.add(center);
			// Any value above zero means scp/sftp; doFinish replaces it with the code of the
			// chosen button.
			_proto = 6; // scp or sftp
		} else {
			_labels = DialogUtil.buildLabels(new String[] { "Source:",
					"Destination:" });
			center = DialogUtil.buildPanel(_labels, new JComponent[] {
					_licSourceName, _licDestinationName });
			_proto = 0; // use tftp
		}
		getHostId();

		box.add(center);

		panel.add("South", box);
		add("Center", panel);
	}

	int getStatusCol() {
		return STATUS;
	}

	/**
	 * Reads the combo text shown in the row and maps "Update" to command 4; Install or any other
	 * value gives 1.
	 */
	int getInstallCmd(int row) {
		String cmd = (String) _table.getValueAt(row, INSTALL_UPDATE);
		if (UPDATE.equals(cmd)) {
			return UPDATE_LIC_CMD;
		} else {
			return INSTALL_LIC_CMD;
		}
	}

	/**
	 * Timer ticks arrive every two seconds and add 2 to the elapsed count. The state machine runs
	 * only when _pending is zero, so a tick does nothing while an SNMP reply or the license fetch
	 * is still out. A row that is done or not selected skips each step's work but still moves
	 * through the states to DONE.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof Timer) {
			_timeElapsed += 2;
			if (_pending == 0) {
				switch (_state) {
				case INIT:
					if (!isDone(_processingRow)
							&& ((Boolean) _table.getValueAt(_processingRow,
									SELECT)).booleanValue()) {
						fetchHostId(_processingRow);
					}
					_state = HTTP;
					break;
				case HTTP:
					if (isDone(_processingRow)
							|| ((Boolean) _table.getValueAt(_processingRow,
									SELECT)).booleanValue() == false) {
						_state = START_FLASH_COPY;
						break;
					}
					// The fetch is started only if the row's Status still shows it in progress, so
					// a row that already failed does not go on.
					Status status = (Status) _model.getValueAt(_processingRow,
							STATUS);
					if (status.inProgress()) {
						// Sets the shared license file name from the row's PAK, for example PAK
						// "ABC" gives "ABC.lic"; the copy and install steps reuse this value.
						_licStr = (String) _table.getValueAt(_processingRow,
								PAK)
								+ ".lic";
						fetchLic(_processingRow);
					}
					_state = START_FLASH_COPY;
					break;

				case START_FLASH_COPY:
					if (isDone(_processingRow)
							|| ((Boolean) _table.getValueAt(_processingRow,
									SELECT)).booleanValue() == false) {
						_state = POLL_FLASH_COPY;
						break;
					}
					status = (Status) _model.getValueAt(_processingRow, STATUS);
					if (status.inProgress()) {
						startFlashCopy(_processingRow);
					}
					_state = POLL_FLASH_COPY;
					break;

				// Stays in this state, polling each tick, until the row's Status leaves progress;
				// callback clears it when the copy reports done or an error.
				case POLL_FLASH_COPY:
					int active = 0;
					if (!isDone(_processingRow)
							&& ((Boolean) _table.getValueAt(_processingRow,
									SELECT)).booleanValue()) {
						status = (Status) _model.getValueAt(_processingRow,
								STATUS);
						if (status.inProgress()) {
							active++;
							pollFlashCopy(_processingRow);
						}
					}
					if (active != 0) {
						break;
					}
					// Falls through into SET_REQ in the same tick, so the install request goes out
					// as soon as the copy finishes.
					_state = SET_REQ;
				case SET_REQ:
					if (isDone(_processingRow)
							|| ((Boolean) _table.getValueAt(_processingRow,
									SELECT)).booleanValue() == false) {
						_state = POLL_REQ;
						break;
					}
					installLic(_processingRow);
					_state = POLL_REQ;
					break;
				case POLL_REQ:
					active = 0;
					if (!isDone(_processingRow)
							&& ((Boolean) _table.getValueAt(_processingRow,
									SELECT)).booleanValue()) {
						status = (Status) _model.getValueAt(_processingRow,
								STATUS);
						if (status.inProgress()) {
							active++;
							pollLic(_processingRow);
						}
					}
					// Once the row's Status is no longer in progress, DONE makes the next tick go
					// to doNextRow.
					if (active == 0) {
						_state = DONE;
					}
					break;
				default:
					break;
				}
			}
			// While working, the wizard status line shows the elapsed time; on DONE doNextRow
			// moves on or finishes.
			if (_state != DONE) {
				setStatus("Elapsed " + _timeElapsed + " secs");
			} else {
				doNextRow();
			}

		} else if (e.getSource() instanceof JButton) {
			// Any button whose text starts with 'C' (such as Cancel or Close) stops the timer and
			// TFTP server and closes the parent frame.
			String cmd = ((JButton) e.getSource()).getText();
			switch (cmd.charAt(0)) {
			case 'C':
				if (_timer != null) {
					_timer.stop();
					_timer = null;
				}
				if (_tftp != null) {
					_tftp.stopServer();
					_tftp = null;
				}
				_parent.dispose();
			}
		}
	}

	public void doCancel() {
		if (_timer != null) {
			_timer.stop();
			_timer = null;
		}
		if (_tftp != null) {
			_tftp.stopServer();
			_tftp = null;
		}
		_wizard.setVisible(false);
	}

	public void doPrevious() {
		_wizard.show("basePanel");
	}

	/**
	 * Ends any cell edit first so a PAK still being typed is written to the model before it is
	 * read.
	 */
	public void doFinish() {
		int j = 0;
		if (_table.isEditing()) {
			_table.editingStopped(null);
		}

		setStatus(" ");
		// Sized for all rows; only the first j entries are filled with selected row indexes and
		// then copied into _rows. For example, rows 1 and 3 selected give _rows = {1, 3}.
		int[] selected = new int[_table.getRowCount()];
		for (int i = 0; i < _table.getRowCount(); i++) {
			// Reset status column
			_model.setValueAt(new Status(""), i, STATUS);
			boolean b = ((Boolean) _table.getValueAt(i, SELECT))
					.booleanValue();
			if (b) {
				String pak = (String) _table.getValueAt(i, PAK);
				// A single selected row with a blank PAK stops the whole run before anything
				// starts.
				if (pak.trim().length() == 0) {
					Util.errorMessage(_parent,
							"Please enter PAK for all selected switches");
					return;
				}
				selected[j++] = i;
			}
		}
		if (j == 0) {
			Util.errorMessage(_parent, "No switch chosen");
			return;
		}
		_rows = new int[j];
		System.arraycopy(selected, 0, _rows, 0, j);

		// With scp/sftp both credentials are needed; the protocol code then becomes the selected
		// index plus 5 (scp 5, sftp 6).
		if (_proto > 0) {
			_userStr = _user.getText();
			if (_userStr == null || _userStr.length() == 0) {
				Util.errorMessage(_parent, "Please enter a user name");
				return;
			}
			_passStr = new String(_pass.getPassword());
			if (_passStr == null || _passStr.length() == 0) {
				Util.errorMessage(_parent, "Please enter a password");
				return;
			}
			_proto = _rbp.getSelected() + 5;
		}
		// With TFTP the local server must be running before any switch starts its copy; if it
		// fails to start, the run is abandoned.
		if (_proto == 0) {
			try {
				_tftp = TFTP.getInstance();
				_tftp.startServer(SnmpSession.isTrace());
			} catch (Exception ex) {
				Util.errorMessage(_parent, ex);
				_tftp = null;
				return;
			}
		} else {
			_tftp = null;
		}

		if (_timer == null) {
			// Fires every 2000 ms; an initial delay of 0 makes the first tick come right away.
			_timer = new Timer(2000, this);
		}
		_timeElapsed = 0;
		_timer.setInitialDelay(0);
		_timer.start();

		// Next and Back are disabled during processing so the table and wizard cannot change under
		// the running machine; only Cancel stays usable.
		_wizard.getNavigator().getNextBtn().setEnabled(false);
		_wizard.getNavigator().getBackBtn().setEnabled(false);
		_wizard.getNavigator().getCancel().setEnabled(true);

		doNextRow();
	}

	/**
	 * Needs _rows from doFinish. When the row just processed is the last chosen row, it stops the
	 * timer and TFTP server, refreshes the data view and turns Cancel into Close.
	 */
	void doNextRow() {
		if (_rows.length == 0) {
			return;
		}
		if (_processingRow == _rows[_rows.length - 1]) {
			if (_timer != null) {
				_timer.stop();
			}
			_timer = null;
			if (_tftp != null) {
				_tftp.stopServer();
				_tftp = null;
			}
			BrowserFrame.getDataView().refresh();
			_wizard.getNavigator().getNextBtn().setEnabled(false);
			_wizard.getNavigator().getBackBtn().setEnabled(false);
			_wizard.getNavigator().getCancel().setText("Close");
			_wizard.getNavigator().getCancel().setEnabled(true);
			return;
		}
		_licSourceName.setText("");
		_licDestinationName.setText("");
		// Moves to the entry after the current row in _rows; the last-row check above keeps i + 1
		// in range.
		if (_processingRow != -1) {
			for (int i = 0; i < _rows.length; i++) {
				if (_processingRow == _rows[i]) {
					_processingRow = _rows[i + 1];
					break;
				}
			}
		} else {
			// The first call locks the table and removes the sort listener, so the row indexes in
			// _rows stay valid.
			_table.setEnabled(false);
			_table.getTableHeader().removeMouseListener(_headerListener);
			_processingRow = _rows[0];
		}
		_state = INIT;
	}

	/**
	 * Reads the license spin lock value synchronously and stores it in the row's Status for
	 * installLic to send back. A failed read leaves the stored value unchanged.
	 */
	void fetchHostId(int row) {
		Switch sw = (Switch) _model.getValueAt(row, SWITCH);
		Status status = (Status) _model.getValueAt(row, STATUS);
		SnmpPeer peer = sw.getPeer();

		SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList());
		pdu.addVar(new SnmpOID(_spinLockOid, 0));
		try {
			SnmpPDU respPDU = peer.send(pdu);
			VarBindList vbl = respPDU.getVariables();
			SnmpInt spinLock = (SnmpInt) vbl.getVb(0).getVar();
			status.setSpinLock(spinLock);
		} catch (SnmpException ex) {
		}
	}

	/**
	 * Starts the HTTPS license fetch on its own thread and counts it in _pending, so the timer
	 * waits until the thread finishes.
	 */
	void fetchLic(int row) {
		try {
			String pak = (String) _model.getValueAt(row, PAK);
			String hostid = (String) _model.getValueAt(row, HOSTID);
			// Keep only the part after "VDH="
			int vdhIndex = hostid.indexOf("VDH=");
			// Uses only the text after "VDH=", so " x VDH=1234 " becomes "1234"; a host id without
			// that marker is sent as is.
			if (vdhIndex != -1) {
				hostid = hostid.substring(vdhIndex + 4).trim();
			}
			Switch sw = (Switch) _model.getValueAt(row, SWITCH);
			Status status = (Status) _model.getValueAt(row, STATUS);
			SnmpPeer peer = sw.getPeer();

			OneClickXMLClient client = new OneClickXMLClient(row, peer,
					_licStr, pak, hostid, "Standard", "");
			_pending++;
			status.setStatus("Fetching licenses");
			client.start();
		} catch (Exception ex) {
		}
	}

	/**
	 * Builds one SNMP set that creates a flash copy entry on the switch, pointing it at this host
	 * and at the license file, and sends it without waiting; callback handles the reply.
	 */
	void startFlashCopy(int row) {
		Switch sw = (Switch) _model.getValueAt(row, SWITCH);
		Status status = (Status) _model.getValueAt(row, STATUS);
		SnmpPeer peer = sw.getPeer();
		if (peer == null) {
			status.setStatus("Error could not find peer");
			return;
		}
		// The switch pulls from _localhost by default. With TFTP the address is replaced by the
		// local address facing the switch, if it can be found.
		String server = _localhost;
		String srcFile = peer.toString() + "_" + _licStr;
		String path = getPath(peer, _licStr);
		_licSourceName.setText(path);
		_licSourceName.setSize(new Dimension(path.length() + 2,
				(int) _licSourceName.getPreferredSize().getHeight()));
		String destString = "bootflash:/" + _licStr;
		_licDestinationName.setText(destString);
		_licDestinationName.setSize(new Dimension(destString.length() + 2,
				(int) _licDestinationName.getPreferredSize().getHeight()));

		// With TFTP, the switch is allowed access and the name it asks for, peer + "_" + license
		// name, is mapped to the local file. With scp/sftp the full local path is sent as the
		// source.
		if (_proto == 0) {
			_tftp.addIpAccess(peer.getAddress().getHostAddress(), "true",
					"true", "true");
			_tftp.addFileMapping(srcFile, path);
			try {
				server = NetUtil.detectSourceAddress(peer.getAddress())
						.getHostAddress();
			} catch (Exception ex) {
				if (SnmpSession.isTrace()) {
					DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
				}
			}
		} else {
			srcFile = path;
		}

		// Random table row index between 1 and about 214,748,364, used for every column of the new
		// entry and for the status poll.
		int index[] = { (int) (java.lang.Math.random() * 2.14748364E8) + 1 };
		SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList());
		pdu.setIgnoreSetCount(true);
		// Row status value 4 is written together with the other columns in the same set.
		pdu.addVar(new SnmpOID(_flashRowStatusOid, index),
				new SnmpInt(4));
		try {
			pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyServerAddress"),
					index), new SnmpIpAddress(server));
		} catch (SnmpException ex) {
			status.setStatus("Error " + ex.getMessage());
			return;
		}
		pdu.addVar(new SnmpOID(getOids("ciscoFlashCopySourceName"), index),
				new SnmpString(escapify(srcFile)));
		pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyDestinationName"), index),
				new SnmpString("bootflash:/" + _licStr));
		pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyCommand"), index),
				new SnmpInt(1));
		// TFTP sends protocol 1. Otherwise the chosen code (5 or 6) is sent along with the user
		// name and password.
		if (_proto == 0) {
			pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyProtocol"), index),
					new SnmpInt(1));
		} else {
			pdu.addVar(new SnmpOID(getOids("ciscoFlashCopyProtocol"), index),
					new SnmpInt(_proto));
			pdu.addVar(
					new SnmpOID(getOids("ciscoFlashCopyRemoteUserName"), index),
					new SnmpString(_userStr));
			pdu.addVar(
					new SnmpOID(
							sw.isVersionGreaterThanEqual("6.2(1)") ? getOids("ciscoFlashCopyRemotePassword")
									: ciscoFlashCopyRemotePasswordOid_pre_6_2_1,
							index), new SnmpString(_passStr));
			// Do not log the password in a PDU trace log
			pdu.setVarBindMask(new int[] { pdu.getVariables().size() - 1 });
		}
		// The poll request reads the copy status at the same row index; it is kept in Status for
		// the POLL_FLASH_COPY step.
		SnmpPDU pollPdu = new SnmpPDU((byte) -96, new VarBindList());
		pollPdu.addVar(new SnmpOID(_flashStatusOid, index));
		status.setPollPdu(pollPdu);
		status.setInProgress(true);
		try {
			_pending++;
			status.setStatus("Flash copy started");
			peer.send(pdu, this);
		} catch (SnmpException ex) {
		}
	}

	/**
	 * Sends the spin lock value read earlier, the bootflash URI and target name of the copied
	 * file, and the install or update command in one set, then keeps a poll of the command status
	 * in Status.
	 */
	void installLic(int row) {
		Switch sw = (Switch) _model.getValueAt(row, SWITCH);
		Status status = (Status) _model.getValueAt(row, STATUS);
		SnmpPeer peer = sw.getPeer();
		SnmpPDU pdu = new SnmpPDU((byte) -93, new VarBindList());
		pdu.setIgnoreSetCount(true);
		pdu.addVar(new SnmpOID(_spinLockOid, 0), status.getSpinLock());
		pdu.addVar(new SnmpOID(_licUriOid, 0), new SnmpString("bootflash:/"
				+ _licStr));
		pdu.addVar(new SnmpOID(_licNameOid, 0), new SnmpString(_licStr));
		pdu.addVar(new SnmpOID(_licCmdOid, 0), new SnmpInt(getInstallCmd(row)));
		SnmpPDU pollPdu = new SnmpPDU((byte) -96, new VarBindList());
		pollPdu.addVar(new SnmpOID(_licStatusOid, 0));
		status.setPollPdu(pollPdu);
		status.setInProgress(true);
		try {
			_pending++;
			status.setStatus("Install/Update license");
			peer.send(pdu, this);
		} catch (SnmpException ex) {
		}
	}

	/**
	 * Runs for each SNMP reply or timeout. It finds the row by the reply's peer address and
	 * decrements _pending so the timer can advance. It then updates that row from the reply,
	 * chosen by which known OID prefix the first variable starts with.
	 */
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
			boolean timedOut) {
		SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
		int row = findRow(peer);
		// A reply from a peer with no table row ends the current row's machine and clears _pending
		// so the timer does not wait forever.
		if (row == -1) {
			Util.errorMessage(_parent, peer + " is not manageable, "
					+ "close install dialog and reopen.");
			_state = DONE;
			_pending = 0;
			return;
		}
		_pending--;
		Status status = (Status) _model.getValueAt(row, STATUS);
		if (timedOut) {
			if (_state == POLL_FLASH_COPY && _state == POLL_REQ) {
				status.setStatus("Timeout");
			} else {
				status.setStatus("Error timeout");
			}
		} else if (pdu.getError() != 0) {
			status.setStatus("Error " + SnmpException.toError(pdu.getError()));
		} else {
			VarBindList vbl = pdu.getVariables();
			int[] firstOid = vbl.getVb(0).getOid().getValue();
			if (SnmpOID.startsWith(firstOid, _hostIdOid)) {
				String hostid = vbl.stringValue(0);
				if (hostid.length() != 0) {
					_model.setValueAt(hostid, row, HOSTID);
				} else {
					status.setStatus("Error - no host id");
				}
			} else if (SnmpOID.startsWith(firstOid, _spinLockOid)) {
				SnmpInt spinLock = (SnmpInt) vbl.getVb(0).getVar();
				status.setSpinLock(spinLock);
			} else if (SnmpOID.startsWith(firstOid, _flashRowStatusOid)) {
				status.setStatus("Flash Copy Started");
			} else if (SnmpOID.startsWith(firstOid, _flashStatusOid)) {
				// Copy status 1 keeps polling. Status 2 marks the row done with the copy. Any
				// other value is shown by its enum name and stops the row.
				int flashStatus = vbl.intValue(0);
				switch (flashStatus) {
				case 1:
					status.setStatus("Flash Copy InProgress");
					break;
				case 2:
					status.setStatus("Flash Copy Done");
					status.setInProgress(false);
					break;
				default:
					status.setStatus("Error "
							+ LicenseWizard.getEnum("ciscoFlashCopyStatus",
									flashStatus));
					status.setInProgress(false);
					break;
				}
			} else if (SnmpOID.startsWith(firstOid, _spinLockOid)) {
				status.setStatus("Installing/Updating license");
			} else if (SnmpOID.startsWith(firstOid, _licStatusOid)) {
				int licStatus = vbl.intValue(0);
				String msg = LicenseWizard.getEnum(
						"clmLicenseConfigCommandStatus", licStatus);
				// Status 1 ends the row with success. Status 2 shows the status text and keeps the
				// row in progress so polling goes on. Any other value ends the row with an error.
				switch (licStatus) {
				case 1:
					status.setStatus("Success");
					status.setInProgress(false);
					// Rediscover the fabric once after the first successful
					// install/update
					if (_numOfSuccessInstall == 0) {
						Switch s = (Switch) _model.getValueAt(row, SWITCH);
						try {
							ModelFacadeRif model = ClientController
									.getInstance().assertModelFacade();
							model.rediscoverFabric((FabricPK) (s.getFabric()
									.getPK()));
							_numOfSuccessInstall++;
						} catch (Exception ex) {
							DefaultLogger._DefLogger.error(ex);
						}
					}
					break;
				case 2:
					status.setStatus("Install/Update Status " + msg);
					break;
				default:
					status.setStatus("Error " + msg);
					status.setInProgress(false);
				}
			}
		}
	}

	/**
	 * PAK and install/update cells are editable only while the row's select box is checked; every
	 * other column follows ATTRS.
	 */
	class SmLmTableModel extends SnmpTableModel {
		public boolean isCellEditable(int row, int col) {
			if (col == PAK || col == INSTALL_UPDATE) {
				if (LicenseAutomatic.this._model.getValueAt(row, SELECT) != null
						&& ((Boolean) LicenseAutomatic.this._model.getValueAt(row,
								SELECT)).booleanValue()) {
					return true;
				} else {
					return false;
				}
			} else {
				return super.getEditable()[col];
			}
		}

		/**
		 * The select column is always active; other cells are active only on a selected row.
		 */
		public boolean isCellActive(int row, int col) {
			boolean b = ((Boolean) LicenseAutomatic.this._table.getValueAt(row, SELECT))
					.booleanValue();
			return col == SELECT || b;
		}
	}

	/**
	 * Fetches one license over HTTPS on its own thread, writes it to the local file that
	 * startFlashCopy later serves, and updates the row's Status.
	 */
	class OneClickXMLClient extends Thread {
		private HttpsURLConnection _conn;
		private String _xmlRequest;
		SnmpPeer _peer;
		int _row;
		String _licenseName;
		/**
		 * The mds.licenseServer system property overrides the servlet URL; if it is missing or
		 * empty, the constructor uses the default host.
		 */
		String _uri = System.getProperty("mds.licenseServer");
		String _dtd;

		OneClickXMLClient(int row, SnmpPeer peer, String licenseName, String pak,
				String hostId, String licenseType, String emailAddress) {
			if (_uri == null || _uri.length() == 0) {
				_uri = "https://" + DEFAULT_SERVER
						+ "/SWIFT/Licensing/LicenseRequestServlet";
			}
			_dtd = "'https://" + DEFAULT_SERVER
					+ "/SWIFT/Licensing/DTD/SWIFTLicenseRequest.dtd'";
			_conn = null;
			_xmlRequest = createXmlRequest(pak, // pak,
					hostId, // host id
					licenseType, // license type
					emailAddress); // email

			// Sets a JVM-wide protocol handler property and adds an SSL provider each time a
			// client is built, so this affects the whole process.
			System.setProperty("java.protocol.handler.pkgs",
					"javax.net.ssl.internal.www.protocol");
			Security.addProvider(new Provider());
			_row = row;
			_peer = peer;
			_licenseName = licenseName;
		}

		/**
		 * Builds the request text by plain concatenation, with no escaping of the PAK, host id or
		 * e-mail. An empty e-mail adds only XMLFRAG; otherwise an e-mail block comes before it.
		 */
		String createXmlRequest(String pak, String hostId, String licenseType,
				String emailAddress) {
			StringBuffer buff = new StringBuffer();
			buff
					.append("<?xml version='1.0'?><!DOCTYPE SWIFTLicenseRequest SYSTEM "
							+ _dtd + ">");
			buff.append("<SWIFTLicenseRequest><LicenseRequest>");
			buff.append("<Entitlement>");
			buff.append("<ProductAuthorizationKey>");
			buff.append(pak);
			buff.append("</ProductAuthorizationKey>");
			buff.append("</Entitlement><LicensingParameters>");
			buff.append("<HostId>");
			buff.append(hostId);
			buff.append("</HostId>");
			buff.append("<LicenseType>");
			buff.append(licenseType);
			buff.append("</LicenseType>");
			buff.append("</LicensingParameters>");
			if (emailAddress.length() == 0) {
				buff.append(XMLFRAG);
			} else {
				buff.append("<RequestingUserInformation><UserInformation>" +
						"<Email>" + emailAddress + "</Email></UserInformation></RequestingUserInformation>" + XMLFRAG);
			}
			buff.append("</LicenseRequest></SWIFTLicenseRequest>");
			return buff.toString();
		}

		/**
		 * Writes the license key and a newline to the file given by getPath for this peer and
		 * license name. Status is updated only while the timer exists, so a cancelled run is left
		 * alone. _pending is lowered on success and on failure, which lets the timer move to the
		 * copy step.
		 */
		public void run() {
			Status status = (Status)_model.getValueAt(_row, STATUS);
			try {
				String licKey = getLicenseKey();
				String path = getPath(_peer, _licenseName);
				FileOutputStream out = new FileOutputStream(path);
				out.write(licKey.getBytes(), 0, licKey.length());
				String newLine = "\n";
				out.write(newLine.getBytes());
				out.close();
				if (_timer != null) {
					status.setStatus("Got License");
				}
			} catch (Exception ex) {
				if (_timer != null) {
					status.setStatus("Error " + ex.getMessage());
					status.setInProgress(false);
				}
				if (SnmpSession.isTrace()) {
					DefaultLogger._DefLogger.error(ex.getMessage(), ex);
				}
			}
			if (_pending > 0) {
				_pending--;
			}
		}

		// get License Key
		String getLicenseKey() throws Exception {
			getConnection();
			if (SnmpSession.isTrace()) {
				DefaultLogger._DefLogger.error("Made http connection to " + _uri);
				DefaultLogger._DefLogger.error("Sending request " + _xmlRequest);
			}
			Document replyDoc = issuePost(_xmlRequest);
			String licenseKey = parseReply(replyDoc);
			releaseConnection();
			return licenseKey;
		}

		/**
		 * Opening and connecting are wrapped separately, so the error message tells whether the
		 * URL could not be opened or the connect failed.
		 */
		void getConnection() throws Exception {
			try {
				URL targetURL = new URL(_uri);
				_conn = (HttpsURLConnection) targetURL.openConnection();
			} catch (Exception ex) {
				if (SnmpSession.isTrace()) {
					DefaultLogger._DefLogger.error(ex.toString(), ex);
				}
				throw new Exception("Failed to open SWIFT URL");
			}
			try {
				_conn.setRequestMethod("POST");
				_conn.setRequestProperty("Content-type", "text/xml");
				_conn.setDoOutput(true);
				_conn.setDoInput(true);
				_conn.connect();
			} catch (Exception ex) {
				if (SnmpSession.isTrace()) {
					DefaultLogger._DefLogger.error(ex.toString(), ex);
				}
				throw new Exception("Connect failed");
			}
		}

		/**
		 * Only drops references; the connection itself is not closed here.
		 */
		void releaseConnection() {
			_conn = null;
			_xmlRequest = null;
		}

		/**
		 * Posts the request, then reads the reply in chunks of up to 80 bytes, decoding each as
		 * UTF-8 and joining them. It parses the result with a validating DOM parser and returns
		 * null if reading or parsing fails.
		 */
		Document issuePost(String xmlToPost) throws IOException,
				ProtocolException {
			Document replyDocument = null;
			PrintWriter xmlOut = new PrintWriter(_conn.getOutputStream());
			xmlOut.println(xmlToPost);
			xmlOut.flush();
			InputStream xmlReply = _conn.getInputStream();
			String xmlReplyString = "";
			byte[] b = new byte[100];
			int num_bytes = 0;
			try {
				while ((num_bytes = xmlReply.read(b, 0, 80)) != -1) {
					xmlReplyString += new String(b, 0, num_bytes, "UTF8");
				}
				DefaultLogger._DefLogger.error("Got reply " + xmlReplyString);
				InputStream newIn = new ByteArrayInputStream(
						xmlReplyString.getBytes());
				InputSource insource = new InputSource(newIn);

				// Parse the reply document
				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				factory.setValidating(true);
				// Do not resolve external entities from the reply
				factory.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				factory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				replyDocument = builder.parse(insource);

				return replyDocument;
			} catch (Exception e) {
				DefaultLogger._DefLogger.error("XML Reply was " + xmlReplyString);
				DefaultLogger._DefLogger.error("    issuePost() reply failed: "
						+ e.toString());
				return null;
			}
		}

		/**
		 * Returns the text of the first child of the first element with the tag, or null when the
		 * tag is absent.
		 */
		String getTaggedParameter(Document reqDoc, String parmTag) {
			String parmValue = null;

			NodeList elements = reqDoc.getElementsByTagName(parmTag);
			if (elements.getLength() > 0) {
				Node eleNode = (Element) elements.item(0);
				Node textNode = eleNode.getFirstChild();
				parmValue = textNode.getNodeValue();
			}

			return (parmValue);
		}

		/**
		 * SystemStatus must be 0, then RequestStatus must be 0, before LicenseKey is returned.
		 * Otherwise the reply's Message or the system status is thrown. A null document throws
		 * too, and a non-numeric status makes parseInt throw NumberFormatException.
		 */
		String parseReply(Document replyDoc) throws Exception {
			String systemStatus;
			String requestStatus;
			String message;
			String licenseKey;
			if (replyDoc != null) {
				systemStatus = getTaggedParameter(replyDoc, "SystemStatus");
				if (systemStatus != null
						&& java.lang.Integer.parseInt(systemStatus) == 0) {
					requestStatus = getTaggedParameter(replyDoc,
							"RequestStatus");
					if (requestStatus != null
							&& java.lang.Integer.parseInt(requestStatus) == 0) {
						licenseKey = getTaggedParameter(replyDoc, "LicenseKey");
						return licenseKey;
					} else {
						message = getTaggedParameter(replyDoc, "Message");
						throw new Exception(message);
					}
				} else {
					throw new Exception("System Status " + systemStatus);
				}
			} else {
				throw new Exception("No System Status found ");
			}
		}
	} // end of OneClickXMLClient class
}
