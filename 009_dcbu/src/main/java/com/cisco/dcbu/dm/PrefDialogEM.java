/*
 * Shows and applies the preferences dialog for SNMP polling, retries and timeout, tracing, WWN
 * vendor display, timestamps, telnet and SSH paths, CLI session timeout, physical view options,
 * table export format and idle logout, and saves and loads those settings. The constructor builds
 * the rows into the `_values` array indexed by the int constants, and `setVisible` refills every
 * row from the current global settings each time the dialog opens. `actionPerformed` validates the
 * typed numbers before it writes anything back to those globals. The static `load` and `save`
 * either delegate to `DmPreferences` or read and write a binary file whose field order must match
 * between them.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.IdleTimeOut;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.ClientCache;

import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class manages the 'preferences' dialog containing the timer and other
 * options.
 * 
 */
public class PrefDialogEM extends JDialog implements ActionListener {
	/**
	 * Format number written at the head of the binary preferences file; `load` uses the version it
	 * reads to decide whether the trailing CLI timeout and port label fields are present.
	 */
	final static int VERSION = 9;
	final static String FILENAME = ClientCache.getLocation() + "dmpref.dat";
	JTextField _cliTimeout;

	protected int _version = VERSION;
	protected String _fileName = FILENAME;
	protected String _help = "dmPreferences";
	final String _Buttons[] = { "Apply", "OK", "Help", "Close" };
	protected JCheckBox _enablePoll;
	protected JLabel _pollUnit;
	protected JLabel _retryLabel;
	protected JLabel _timeoutLabel;
	protected JLabel _retryLabel3;
	protected JTextField _pollInterval;
	protected JTextField _retryCount;
	protected JTextField _timeout;
	protected JComponent[] _values;
	protected JPanel _pollingPanel;
	protected JPanel _SnmpPanel;

	final static int SNMP_PANEL = 0;
	final static int POLLING_PANEL = 1;
	final static int COMMON_SEPERATOR = 2;
	final static int TRACE_SNMP = 3;
	final static int TRAP_REGISTER = 4;
	final static int SHOW_WWN = 5;
	final static int WWN_CHOICE = 6;
	final static int SHOW_TIME_DT = 7;
	final static int TELNET_PATH = 8;
	final static int USE_SSH = 9;
	final static int SSH_PATH = 10;
	final static int CLI_SESN_TIMEOUT = 11;
	final static int SHOW_TOOLTIP = 12;
	final static int VIEW_PORT_LABEL = 13;
	final static int EXPORT = 14;
	final static int IDLE_TIME_OUT = 15;
	final static int UNIX_BROWSER = 16;

	/**
	 * Slots 0 to 15 exist on every platform, and a 17th slot is added off Windows so that
	 * `UNIX_BROWSER` (16) fits.
	 */
	int _totalNumFields = (DM._IsWindows) ? 16 : 17;

	// constructor
	public PrefDialogEM(JFrame parent, String title) {
		// build the dialog
		super(parent, title + " - Preferences");

		// build the polling panel
		_pollingPanel = buildPollingPanel();

		// Must run after `buildPollingPanel`, because the SNMP labels copy their colour from
		// `_pollInterval`, which would still be null otherwise.
		_SnmpPanel = buildSnmpPanel();

		// The label array is only sized here and passed on unfilled, so each row's text comes from
		// the component itself.
		String[] labels = new String[_totalNumFields];
		_values = new JComponent[labels.length];

		// The two composite panels and the separator take the first three slots, and
		// `buildComponents` fills the rest at their named indices.
		_values[SNMP_PANEL] = _SnmpPanel;
		_values[POLLING_PANEL] = _pollingPanel;
		_values[COMMON_SEPERATOR] = new DialogSeparator();

		buildComponents(_values);

		JPanel main = DialogUtil.buildPanel(DialogUtil.buildLabels(labels),
				_values);

		DialogUtil.buildDialog(this, parent, main, DialogUtil.buildButtons(_Buttons, this));
	}

	/**
	 * Lays out the polling checkbox, interval field and unit in one left-aligned row; the checkbox
	 * fires command "E" so that toggling it can enable or disable the interval field.
	 */
	protected JPanel buildPollingPanel() {
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		_enablePoll = new JCheckBox("Enable status polling every");
		_enablePoll.setActionCommand("E");
		_enablePoll.addActionListener(this);
		_pollInterval = new JTextField(5);
		p.add(_enablePoll);
		p.add(_pollInterval);
		_pollUnit = new JLabel(" secs");
		_pollUnit.setForeground(_pollInterval.getForeground());
		p.add(_pollUnit);

		return p;
	}

	/**
	 * Lays out one row of the form "Retry requests [n] time(s) after [t] sec timeout", keeping the
	 * two numeric fields in `_retryCount` and `_timeout`.
	 */
	protected JPanel buildSnmpPanel() {
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		_retryLabel = new JLabel("Retry requests ");
		_retryLabel.setForeground(_pollInterval.getForeground());
		p1.add(_retryLabel);
		_retryCount = new JTextField(2);
		p1.add(_retryCount);
		_timeoutLabel = new JLabel(" time(s) after ");
		_timeoutLabel.setForeground(_pollInterval.getForeground());
		p1.add(_timeoutLabel);

		_timeout = new JTextField(4);
		p1.add(_timeout);
		_retryLabel3 = new JLabel(" sec timeout");
		_retryLabel3.setForeground(_pollInterval.getForeground());
		p1.add(_retryLabel3);

		return p1;
	}

	private void buildComponents(JComponent[] values) {
		_values[TRACE_SNMP] = new JCheckBox("Trace SNMP packets in Message Log");

		// When `DM._Port` is -1, the trap checkbox shows "n/a" instead of a port number.
		String trapPort = (DM._Port == -1) ? "n/a" : Integer.toString(DM._Port);
		_values[TRAP_REGISTER] = new JCheckBox(
				"Register for Events after Open, listen on Port " + trapPort);

		// Its command "WWN" is dispatched on its first letter 'W', which enables or disables the
		// replace/prepend choice below it.
		_values[SHOW_WWN] = new JCheckBox("Show WorldWideName (WWN) Vendor");
		((JCheckBox) _values[SHOW_WWN]).setActionCommand("WWN");
		((JCheckBox) _values[SHOW_WWN]).addActionListener(this);

		// Radio index 0 is replace and 1 is prepend; `setVisible` and Apply rely on this order
		// when mapping it to `WwnDictionary.isPrepend`.
		_values[WWN_CHOICE] = new FieldPanel(new JLabel("       "),
				new RadioButtonPanel(new String[] { "replace", "prepend" },
						2), 25);

		_values[SHOW_TIME_DT] = new JCheckBox("Show Timestamps as Date/Time");

		JButton browseTelnetPathBtn = new JButton("...");
		browseTelnetPathBtn.setMargin(DialogUtil.getInsets());
		browseTelnetPathBtn.addActionListener(this);
		// Command "T" opens a file browser to choose the telnet client.
		browseTelnetPathBtn.setActionCommand("T");
		FieldPanel telnetFp = new FieldPanel(new JLabel("Telnet Path: "), 25);
		telnetFp.add(new Filler(FieldPanel._FillerSize));
		telnetFp.add(browseTelnetPathBtn);

		_values[TELNET_PATH] = telnetFp;
		((FieldPanel) _values[TELNET_PATH]).setText(ExternalTools._TelnetClient);

		_values[USE_SSH] = new JCheckBox("Use Secure Shell instead of Telnet");
		// Stays hidden, so the dialog never edits the `_UseSSH` setting, although `load` and
		// `save` still carry it.
		_values[USE_SSH].setVisible(false);

		_values[SSH_PATH] = new FieldPanel(new JLabel("SSH Path: "), 25);

		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		p.add(new JLabel("CLI Session Timeout: "));
		_cliTimeout = new JTextField(6);
		p.add(_cliTimeout);
		p.add(new JLabel(" mins (0=disable)"));
		_values[CLI_SESN_TIMEOUT] = p;

		_values[SHOW_TOOLTIP] = new JCheckBox("Show Tooltips in Physical View");
		// Radio index 0 is FICON and 1 is Interface, matching `PhysicalView._LabelPort`.
		_values[VIEW_PORT_LABEL] = new FieldPanel(new JLabel(
				"Label Physical View Ports With:"), new RadioButtonPanel(
				new String[] { "FICON", "Interface" },
				2), 25);
		_values[EXPORT] = new FieldPanel(new JLabel("Export Table:"),
				new RadioButtonPanel(new String[] { "Tab-Delimited", "XML" },
						2), 25);

		_values[IDLE_TIME_OUT] = new FieldPanel(new JLabel(
				"Logout after idle (minutes): "), 10);
		// The browser field is created only off Windows, and every later use of `UNIX_BROWSER` is
		// guarded by the same check.
		if (!DM._IsWindows) {
			_values[UNIX_BROWSER] = new FieldPanel(new JLabel("Browser: "), 25);
			((FieldPanel) _values[UNIX_BROWSER]).setText(ExternalTools._UnixBrowser);
		}

	}

	@Override
	public void setVisible(boolean visible) {
		// Reloads every control from the live settings on each show, so edits left by Close or a
		// failed Apply are dropped when the dialog reopens.
		if (visible) {
			_enablePoll.setSelected(PhysicalStatus._StatusPollTimerEnable);
			_pollInterval.setText(Integer.toString(PhysicalStatus._StatusPollInterval));

			_retryCount.setText(Integer.toString(Discover.getPeer().getRetries()));
			// The peer timeout is held in milliseconds and shown in seconds; for example, 5000 is
			// displayed as 5.
			_timeout.setText(Integer.toString(Discover.getPeer().getTimeout() / 1000));

			((JCheckBox) _values[TRACE_SNMP]).setSelected(SnmpSession
					.isTrace());
			((JCheckBox) _values[TRAP_REGISTER])
					.setSelected(Discover._IsTrapRegisterNeeded);

			((JCheckBox) _values[SHOW_WWN]).setSelected(WwnDictionary
					.isEnabled());
			((RadioButtonPanel) ((FieldPanel) _values[WWN_CHOICE]).getComponent())
					.getButton(WwnDictionary.isPrepend() ? 1 : 0)
					.setSelected(true);
			((FieldPanel) _values[WWN_CHOICE]).setEnabled(((JCheckBox) _values[SHOW_WWN])
					.isSelected());
			((JCheckBox) _values[SHOW_TIME_DT])
					.setSelected(SnmpTimeticks._ShowDateTime);

			((FieldPanel) _values[TELNET_PATH]).setText(ExternalTools._TelnetClient);
			((FieldPanel) _values[SSH_PATH]).setText(ExternalTools._SSHPath);

			_cliTimeout.setText(Integer.toString(Vsh.getTimeout()));

			((JCheckBox) _values[SHOW_TOOLTIP])
					.setSelected(PhysicalView._EnableTooltips);

			// The port label choice is offered only when the system version string is at least
			// "1.3(4)"; the test uses `String.compareTo`, so it compares characters, not version
			// numbers.
			_values[VIEW_PORT_LABEL].setVisible(Discover.getSysVersionWithMinor()
					.compareTo("1.3(4)") >= 0);
			((RadioButtonPanel) ((FieldPanel) _values[VIEW_PORT_LABEL])
					.getComponent()).getButton(PhysicalView._LabelPort)
					.setSelected(true);

			((RadioButtonPanel) ((FieldPanel) _values[EXPORT]).getComponent())
					.getButton(KTable._ExportAsXML ? 1 : 0).setSelected(true);

			((FieldPanel) _values[IDLE_TIME_OUT]).setText(String
					.valueOf(IdleTimeOut.getTimeOutInterval()));

			if (!DM._IsWindows) {
				((FieldPanel) _values[UNIX_BROWSER])
						.setText(ExternalTools._UnixBrowser);
			}
		}
		// Called after the refresh so that the controls already hold current values when the
		// window appears.
		super.setVisible(visible);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the first character of the action command; any command not handled by the
		// early branches is treated as Apply or OK.
		char ch = e.getActionCommand().charAt(0);
		FieldPanel fp;

		// buttons
		if (ch == 'W') {
			((FieldPanel) _values[WWN_CHOICE]).setEnabled(((JCheckBox) _values[SHOW_WWN])
					.isSelected());
			return;
		} else if (ch == 'T') {
			// A null name means the user cancelled, so the field is left unchanged.
			String fName = Util.getFileName(DeviceManager.getInstance(),
					"Browse Telnet Client Path", "", FileDialog.LOAD, null, true);

			if (fName != null) {

				// On Windows a path containing a space is wrapped in double quotes; for example,
				// C:\Program Files\t.exe becomes "C:\Program Files\t.exe".
				if (DM._IsWindows && fName.indexOf(" ") != -1) {
					fName = "\"" + fName + "\"";
				}

				((FieldPanel) _values[TELNET_PATH]).setText(fName);
			}
			return;
		} else if (ch == 'E') {
			_pollInterval.setEnabled(_enablePoll.isSelected());
			return;
		} else if (ch == 'H') {
			helpAction();
			return;
		} else if (ch != 'C') {
			// Every number is parsed and range-checked before any setting changes, so a
			// non-numeric or out-of-range entry throws, shows its message and leaves all state as
			// it was.
			try // Apply or OK
			{
				boolean isPolling = _enablePoll.isSelected();
				int interval = Integer.parseInt(_pollInterval.getText());
				int retries = Integer.parseInt(_retryCount.getText());
				int timeout = Integer.parseInt(_timeout.getText());

				// validate data
				if ((timeout < 3) || (timeout > 30)) {
					_timeout.grabFocus();
					throw new NumberFormatException(
							"Choose a value between 3 and 30 for timeout");
				}

				if ((retries < 0) || (retries > 5)) {
					_retryCount.grabFocus();
					throw new NumberFormatException(
							"Choose a value between 0 and 5 for retries");
				}

				// The interval must strictly exceed the SNMP timeout; with a timeout of 5, an
				// interval of 5 is rejected and 6 is accepted.
				if (interval <= timeout) {
					_pollInterval.grabFocus();
					throw new NumberFormatException(
							"Poll interval must be greater than timeout");
				}

				int vshTimeout = Integer.parseInt(_cliTimeout.getText());
				if (vshTimeout < 0 || vshTimeout > 525600) {
					throw new NumberFormatException(
							"CLI session timeout range is 0-525600");
				}

				// Stored back in milliseconds; a timeout of 5 becomes 5000.
				Discover.getPeer().setTimeout(1000 * timeout);
				Discover.getPeer().setRetries(retries);

				SnmpSession.setTrace(((JCheckBox) _values[TRACE_SNMP])
						.isSelected());

				// register for event trap
				Discover._IsTrapRegisterNeeded = ((JCheckBox) _values[TRAP_REGISTER])
						.isSelected();

				// if polling and interval changed reset timer
				if (isPolling && (interval != PhysicalStatus._StatusPollInterval)) {
					PhysicalStatus._StatusPollInterval = interval;
					PhysicalStatus.getInstance().resetStatusTimerInterval();
				}
				// The enable flag is stored before `setStatusTimer` so that the timer call and the
				// saved setting agree.
				PhysicalStatus._StatusPollTimerEnable = isPolling;

				// start/stop polling
				PhysicalStatus.getInstance().setStatusTimer(
						PhysicalStatus._StatusPollTimerEnable);

				WwnDictionary.setEnabled(((JCheckBox) _values[SHOW_WWN])
						.isSelected());
				WwnDictionary
						.setPrepend(((RadioButtonPanel) ((FieldPanel) _values[WWN_CHOICE])
								.getComponent()).getSelected() == 1);

				SnmpTimeticks._ShowDateTime = ((JCheckBox) _values[SHOW_TIME_DT])
						.isSelected();

				ExternalTools._TelnetClient = ((FieldPanel) _values[TELNET_PATH]).getText();

				ExternalTools._SSHPath = ((FieldPanel) _values[SSH_PATH]).getText();

				Vsh.setTimeout(vshTimeout);

				PhysicalView._EnableTooltips = ((JCheckBox) _values[SHOW_TOOLTIP])
						.isSelected();
				int physicalViewPort = ((RadioButtonPanel) ((FieldPanel) _values[VIEW_PORT_LABEL])
						.getComponent()).getSelected();
				// The physical view is relabelled only when the choice actually changed: index 1
				// gives interface labels and 0 gives FICON labels.
				if (physicalViewPort != PhysicalView._LabelPort) {
					PhysicalView._LabelPort = physicalViewPort;
					if (PhysicalView._LabelPort == 1)
						DmSystem.showPortLabelsAsIf(null, Discover
								.getPeer());
					else
						DmSystem.showPortLabelsAsFICON(null, Discover
								.getPeer());
				}

				KTable._ExportAsXML = ((RadioButtonPanel) ((FieldPanel) _values[EXPORT])
						.getComponent()).getSelected() == 1;

				// Unlike the fields above, this value is not range-checked here.
				IdleTimeOut
						.setTimeOutInterval(((FieldPanel) _values[IDLE_TIME_OUT])
								.getInt());

				// get the proxy
				try {
					Discover._ProxyAddr = OpenDialog
							.getProxyAddress(true, Discover._ProxyAddrString);
				} catch (Exception ex) {
					Discover._ProxyAddr = null;
					Discover._UseProxy = false;
					System.out
							.println("PrefDialogEM Discover._UseProxy=" + Discover._UseProxy);
				}

				if (!DM._IsWindows) {
					fp = (FieldPanel) _values[UNIX_BROWSER];

					// An empty browser field keeps the previous browser command.
					if ((fp.getText() != null) && (fp.getText().length() > 0))
						ExternalTools._UnixBrowser = fp.getText();
				}

			} catch (NumberFormatException ex) {
				Util.errorMessage(this, ex.getMessage());
				return;
			} // end catch
		}

		// Apply keeps the dialog open, while OK and Close hide it; an OK with invalid input never
		// reaches this point because the catch returns first.
		if (ch != 'A') {
			setVisible(false); // OK or Close
		}
	}

	/**
	 * Loads the settings into the global fields, either through `DmPreferences` or from
	 * `FILENAME`, depending on how the version string compares with "2.0(0)". Throws `IOException`
	 * if the file is missing or too short.
	 */
	protected static void load() throws IOException {
		// The version string is fixed here; an empty value or one starting with "sj" is replaced
		// with "2.1(1)" before the comparison.
		String NMSVersion = "6.3(2)";

		if (NMSVersion.equals("") || NMSVersion.startsWith("sj")) {
			NMSVersion = "2.1(1)";
		}

		SwitchVersion dmVersion = new SwitchVersion(NMSVersion);

		if (!dmVersion.lessThan(new SwitchVersion("2.0(0)"))) {
			DmPreferences.load();
		} else {
			DataInputStream is = new DataInputStream(new FileInputStream(
					FILENAME));

			try {
				// Fields must be read in exactly the order `save` writes them, because the stream
				// has no field markers.
				int version = is.readInt();
				boolean isPolling = is.readBoolean();
				int interval = is.readInt();
				// As with Apply, a stored interval is adopted only when the stored polling flag is
				// on.
				if (isPolling && (interval != PhysicalStatus._StatusPollInterval)) {
					PhysicalStatus._StatusPollInterval = interval;
				}
				PhysicalStatus._StatusPollTimerEnable = isPolling;

				// retries and timeout
				SnmpPeer._Retries = (short) is.readInt();
				// Stored in milliseconds, the unit that `save` gets from the peer.
				SnmpPeer._Timeout = is.readInt();

				// register for event trap
				Discover._IsTrapRegisterNeeded = is.readBoolean();

				// unused flag, skipped
				is.readBoolean();

				WwnDictionary.setEnabled(is.readBoolean());
				WwnDictionary.setPrepend(is.readBoolean());
				SnmpTimeticks._ShowDateTime = is.readBoolean();
				ExternalTools._UseSSH = is.readBoolean();
				ExternalTools._SSHPath = is.readUTF();
				PhysicalView._EnableTooltips = is.readBoolean();
				KTable._ExportAsXML = is.readBoolean();

				// vsh timeout - version 8 and 9
				if ((version == 9) || (version == 8))
					Vsh.setTimeout(is.readInt());

				// physical view port label - version 9
				if ((version == 9))
					PhysicalView._LabelPort = is.readInt();
			} catch (IOException ex) {
				throw ex;
			} finally {
				is.close();
			}
		}
	}

	/**
	 * Writes the settings in the layout `load` reads, always tagging the file with `VERSION` 9 and
	 * therefore always including the two trailing ints.
	 */
	protected static void save() throws IOException {
		String NMSVersion = "6.3(2)";

		if (NMSVersion.equals("") || NMSVersion.startsWith("sj")) {
			NMSVersion = "2.1(1)";
		}

		SwitchVersion dmVersion = new SwitchVersion(NMSVersion);

		if (!dmVersion.lessThan(new SwitchVersion("2.0(0)"))) {
			DmPreferences.save();
		} else {
			DataOutputStream os = new DataOutputStream(new FileOutputStream(
					FILENAME));

			try {
				os.writeInt(VERSION);
				os.writeBoolean(PhysicalStatus._StatusPollTimerEnable);
				os.writeInt(PhysicalStatus._StatusPollInterval);

				// retries and timeout
				os.writeInt(Discover.getPeer().getRetries());
				os.writeInt(Discover.getPeer().getTimeout());
				os.writeBoolean(Discover._IsTrapRegisterNeeded);

				// unused flag, kept for the file layout
				os.writeBoolean(true);

				os.writeBoolean(WwnDictionary.isEnabled());
				os.writeBoolean(WwnDictionary.isPrepend());
				os.writeBoolean(SnmpTimeticks._ShowDateTime);
				os.writeBoolean(ExternalTools._UseSSH);
				os.writeUTF(ExternalTools._SSHPath);
				os.writeBoolean(PhysicalView._EnableTooltips);
				os.writeBoolean(KTable._ExportAsXML);
				os.writeInt(Vsh.getTimeout());
				os.writeInt(PhysicalView._LabelPort);
				os.close();
			} catch (IOException ex) {
				throw ex;
			} finally {
				os.close();
			}
		}
	}

	/**
	 * Any failure in showing help is ignored, so the Help button never raises an error.
	 */
	protected void helpAction() {
		try {
			DeviceManager._Instance.helpDialog(_help);
		} catch (Exception ex1) {
			// quietly terminate
		}
	}
}
