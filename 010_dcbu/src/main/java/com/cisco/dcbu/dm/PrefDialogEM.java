/*
 * Edits and persists client preferences such as status polling, SNMP retries and timeout, trace
 * and trap settings, WWN vendor display, tool paths, the CLI session timeout, Physical View
 * options and the table export format. The dialog holds no settings of its own. Showing it copies
 * the current values from static fields of the owning classes into the widgets, and an Apply or OK
 * command validates the widgets and writes them back. Each dialog row lives in _values at the slot
 * named by its int constant. The static load and save either delegate to DmPreferences or use a
 * fixed binary layout in FILENAME that both methods must keep in step.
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
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.ClientCache;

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
 * Listens to its own checkboxes and buttons; actionPerformed tells every command apart by its
 * first letter only.
 */
public class PrefDialogEM extends JDialog implements ActionListener {

	/**
	 * Layout version that save writes first; load uses it to decide which trailing fields exist.
	 */
	static final int VERSION = 9;

	/**
	 * Built once from the ClientCache location; the static load and save use this constant, not
	 * _fileName.
	 */
	static final String FILENAME = ClientCache.getLocation() + "dmpref.dat";

	protected int _version = VERSION;
	protected String _fileName = FILENAME;
	protected String _help = "dmPreferences";
	/**
	 * Their first letters A, O, H and C must stay distinct from the W, T and E commands of the
	 * other controls.
	 */
	final String[] _Buttons = { "Apply", "OK", "Help", "Close" };
	protected JCheckBox _enablePoll;
	protected JLabel _pollUnit;
	protected JLabel _retryLabel;
	protected JLabel _timeoutLabel;
	protected JLabel _retryLabel3;
	protected JTextField _pollInterval;
	protected JTextField _retryCount;
	protected JTextField _timeout;
	/**
	 * One component per dialog row, indexed by the constants below; the constructor fills slots 0
	 * to 2 and buildComponents fills the rest.
	 */
	protected JComponent[] _values;
	protected JPanel _pollingPanel;
	protected JPanel _SnmpPanel;
	/**
	 * Row slots in display order; each must be below _totalNumFields to fit in _values.
	 */
	static final int SNMP_PANEL = 0;
	static final int POLLING_PANEL = 1;
	static final int COMMON_SEPERATOR = 2;
	static final int TRACE_SNMP = 3;
	static final int TRAP_REGISTER = 4;
	static final int SHOW_WWN = 5;
	static final int WWN_CHOICE = 6;
	static final int SHOW_TIME_DT = 7;
	static final int TELNET_PATH = 8;
	static final int USE_SSH = 9;
	static final int SSH_PATH = 10;
	static final int CLI_SESN_TIMEOUT = 11;
	static final int SHOW_TOOLTIP = 12;
	static final int VIEW_PORT_LABEL = 13;
	static final int EXPORT = 14;
	static final int UNIX_BROWSER = 15;
	JTextField _cliTimeout;
	/**
	 * On Windows the array has 15 slots, so UNIX_BROWSER (slot 15) does not exist, and every use
	 * of that slot is guarded by !DM._IsWindows.
	 */
	int _totalNumFields = (DM._IsWindows ? 15 : 16);

	public PrefDialogEM(JFrame frame, String title) {
		super(frame, title + " - Preferences");
		// Must run before buildSnmpPanel, which copies _pollInterval's foreground colour;
		// reversing the order would throw NullPointerException.
		_pollingPanel = buildPollingPanel();
		_SnmpPanel = buildSnmpPanel();
		// Same length as _values; its entries stay null because each row carries its own text.
		String[] labels = new String[_totalNumFields];
		_values = new JComponent[labels.length];
		_values[SNMP_PANEL] = _SnmpPanel;
		_values[POLLING_PANEL] = _pollingPanel;
		_values[COMMON_SEPERATOR] = new DialogSeparator();
		buildComponents(_values);

		JPanel panel = DialogUtil.buildPanel(
				DialogUtil.buildLabels(labels), _values);
		DialogUtil.buildDialog(this, frame, panel,
				DialogUtil.buildButtons(_Buttons, this));
	}

	/**
	 * The checkbox fires "E", which makes actionPerformed enable or disable the interval field to
	 * match it.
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
	 * Precondition: _pollInterval already exists, since every label takes its foreground colour.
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

	/**
	 * Fills every slot from TRACE_SNMP onward into this._values.
	 */
	private void buildComponents(JComponent[] values) {
		_values[TRACE_SNMP] = new JCheckBox("Trace SNMP packets in Message Log");
		// A port of -1 is shown as "n/a" in the checkbox text.
		String encodedPort = ((DM._Port == -1) ? "n/a" : Integer.toString(DM._Port));
		_values[TRAP_REGISTER] = new JCheckBox(
				"Register for Events after Open, listen on Port " + encodedPort);
		_values[SHOW_WWN] = new JCheckBox("Show WorldWideName (WWN) Vendor");
		((JCheckBox) _values[SHOW_WWN]).setActionCommand("WWN");
		((JCheckBox) _values[SHOW_WWN]).addActionListener(this);
		
		// Radio index 0 is replace and 1 is prepend, matching WwnDictionary.isPrepend in
		// setVisible and actionPerformed.
		_values[WWN_CHOICE] = new FieldPanel(new JLabel("       "), new RadioButtonPanel(
	                new String[]{"replace", "prepend"}, 2),25);
		_values[SHOW_TIME_DT] = new JCheckBox("Show Timestamps as Date/Time");
		// Telnet Path 
		JButton browseTelnetPathBtn = new JButton("...");
		browseTelnetPathBtn.setMargin(DialogUtil.getInsets());
		browseTelnetPathBtn.addActionListener(this);
		// The "T" command opens a file chooser and puts the picked path into this row.
		browseTelnetPathBtn.setActionCommand("T");
		FieldPanel telnetFp = new FieldPanel(new JLabel("Telnet Path: "),25);
        telnetFp.add(new Filler(FieldPanel._FillerSize));
		telnetFp.add(browseTelnetPathBtn);
		_values[TELNET_PATH] = telnetFp; 
		((FieldPanel)_values[TELNET_PATH]).setText(ExternalTools._TelnetClient);

		_values[USE_SSH] = new JCheckBox("Use Secure Shell instead of Telnet");
		
		// Hidden and never filled or read here; load and save handle ExternalTools._UseSSH
		// directly.
		_values[USE_SSH].setVisible(false);
		_values[SSH_PATH] = new FieldPanel(new JLabel("SSH Path: "),25);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		p.add(new JLabel("CLI Session Timeout: "));
		_cliTimeout = new JTextField(6);
		p.add(_cliTimeout);
		// The 0 to 525600 range is enforced in actionPerformed.
		p.add(new JLabel(" mins (0=disable)"));
		_values[CLI_SESN_TIMEOUT] = p;

		// PV prefs
		_values[SHOW_TOOLTIP] = new JCheckBox(
				"Show Tooltips in Physical View");
		// Radio index 0 is FICON and 1 is Interface; actionPerformed stores this index in
		// PhysicalView._LabelPort.
		_values[VIEW_PORT_LABEL] = new FieldPanel(new JLabel(
				"Label Physical View Ports With:"), new RadioButtonPanel(
				new String[] { "FICON", "Interface" }, 2),
				25);
		// Index 1 means XML, matching KTable._ExportAsXML.
		_values[EXPORT] = new FieldPanel(new JLabel(
				"Export Table:"), new RadioButtonPanel(
				new String[] { "Tab-Delimited", "XML" }, 2),
				25);
		// Unix Browser
		if ( !DM._IsWindows ) {
			_values[UNIX_BROWSER] = new FieldPanel(new JLabel("Browser: "),25);
			((FieldPanel)_values[UNIX_BROWSER]).setText(ExternalTools._UnixBrowser);
			
		}
	}

	/**
	 * Each time the dialog is shown, the widgets are reloaded from the live settings, so edits
	 * that were never applied are dropped.
	 */
	public void setVisible(boolean value) {
		if (value) {
			_enablePoll.setSelected(PhysicalStatus._StatusPollTimerEnable);
			_pollInterval.setText(Integer
					.toString(PhysicalStatus._StatusPollInterval));
			_retryCount
					.setText(Integer.toString(Discover.getPeer().getRetries()));
			// The peer keeps milliseconds and the field shows seconds, for example 5000 becomes 5.
			_timeout
					.setText(Integer.toString(Discover.getPeer().getTimeout() / 1000));
			((JCheckBox) _values[TRACE_SNMP]).setSelected(SnmpSession.isTrace());
			((JCheckBox) _values[TRAP_REGISTER])
					.setSelected(Discover._IsTrapRegisterNeeded);
			((JCheckBox) _values[SHOW_WWN]).setSelected(WwnDictionary.isEnabled());
			((RadioButtonPanel)((FieldPanel)_values[WWN_CHOICE]).getComponent())
	                .getButton(WwnDictionary.isPrepend() ? 1 : 0).setSelected(true);
			((FieldPanel)_values[WWN_CHOICE]).setEnabled(((JCheckBox)_values[SHOW_WWN]).isSelected());
			((JCheckBox) _values[SHOW_TIME_DT]).setSelected(SnmpTimeticks._ShowDateTime);
			((FieldPanel)_values[TELNET_PATH]).setText(ExternalTools._TelnetClient);
			((FieldPanel)_values[SSH_PATH]).setText(ExternalTools._SSHPath);
			_cliTimeout.setText(Integer.toString(Vsh.getTimeout()));
			((JCheckBox) _values[SHOW_TOOLTIP]).setSelected(PhysicalView._EnableTooltips);
			// This is a String comparison of the switch version, not a numeric one; the row is
			// hidden when it orders before "1.3(4)".
			_values[VIEW_PORT_LABEL].setVisible(
					Discover.getSysVersionWithMinor().compareTo("1.3(4)") >= 0);
			((RadioButtonPanel)((FieldPanel)_values[VIEW_PORT_LABEL]).getComponent())
					.getButton((PhysicalView._LabelPort)).setSelected(true);
			((RadioButtonPanel)((FieldPanel)_values[EXPORT]).getComponent())
				.getButton(KTable._ExportAsXML ? 1 : 0).setSelected(true);
			if ( !DM._IsWindows ) {
				((FieldPanel)_values[UNIX_BROWSER]).setText(ExternalTools._UnixBrowser);
			}
		}
		super.setVisible(value);
	}

	/**
	 * The first character picks the action: W, T and E only update widgets, H opens help, C just
	 * hides, and any other command (Apply, OK) validates and applies.
	 */
	public void actionPerformed(ActionEvent e) {
		char c = e.getActionCommand().charAt(0);
		if (c == 'W') {
			((FieldPanel)_values[WWN_CHOICE]).setEnabled(
					((JCheckBox)_values[SHOW_WWN]).isSelected());
			return;
		} else if (c == 'T') {
			String fName = Util.getFileName(DeviceManager.getInstance(), "Browse Telnet Client Path", "", 0,
					null, true);
			if (fName != null){
			    // On Windows a path containing a space is wrapped in double quotes before it is
			    // stored.
			    if (DM._IsWindows && fName.indexOf(" ") != -1 ) {
					fName = "\""+fName+"\"";
				}
				((FieldPanel)_values[TELNET_PATH]).setText(fName);
			}	
			return;

		} else if (c == 'E') {
			_pollInterval.setEnabled(_enablePoll.isSelected());
			return;
		} else if (c == 'H') {
			helpAction();
			return;
		} else if (c != 'C') {
			// All fields are parsed and range-checked before anything is written, so one bad value
			// leaves every setting unchanged; a non-numeric field throws the same exception from
			// parseInt.
			try {
				boolean isPolling = _enablePoll.isSelected();
				int interval = Integer.parseInt(_pollInterval.getText());
				int retries = Integer.parseInt(_retryCount.getText());
				int timeout = Integer.parseInt(_timeout.getText());
				// For example, timeout 5, retries 2 and interval 60 pass, but an interval of 5
				// with a timeout of 5 fails the check below.
				if (timeout < 3 || timeout > 30) {
					_timeout.grabFocus();
					throw new NumberFormatException(
							"Choose a value between 3 and 30 for timeout");
				}
				if (retries < 0 || retries > 5) {
					_retryCount.grabFocus();
					throw new NumberFormatException(
							"Choose a value between 0 and 5 for retries");
				}
				if (interval <= timeout) {
					_pollInterval.grabFocus();
					throw new NumberFormatException(
							"Poll interval must be greater than timeout");
				}
				// Checked last and without moving focus to the field.
				int vshTimeout = Integer.parseInt(_cliTimeout.getText());
				if (vshTimeout < 0 || vshTimeout > 525600) {
					throw new NumberFormatException(
							"CLI session timeout range is 0-525600");
				}
				// Seconds from the field become milliseconds on the peer, for example 5 becomes
				// 5000.
				Discover.getPeer().setTimeout(timeout * 1000);
				Discover.getPeer().setRetries(retries);
				SnmpSession.setTrace(((JCheckBox) _values[TRACE_SNMP]).isSelected());
				Discover._IsTrapRegisterNeeded = ((JCheckBox) _values[TRAP_REGISTER])
						.isSelected();
				// The new interval is taken only while polling is on and the value has changed;
				// with polling off the typed interval is discarded.
				if (isPolling && interval != PhysicalStatus._StatusPollInterval) {
					PhysicalStatus._StatusPollInterval = interval;
					PhysicalStatus.getInstance().resetStatusTimerInterval();
				}
				PhysicalStatus._StatusPollTimerEnable = isPolling;
				// The timer is switched on or off every time, even when nothing changed.
				PhysicalStatus.getInstance().setStatusTimer(PhysicalStatus._StatusPollTimerEnable);
				WwnDictionary.setEnabled(((JCheckBox) _values[SHOW_WWN]).isSelected());
				WwnDictionary.setPrepend(((RadioButtonPanel)((FieldPanel)_values[WWN_CHOICE]).getComponent())
		                .getSelected() == 1);
				SnmpTimeticks._ShowDateTime = ((JCheckBox) _values[SHOW_TIME_DT]).isSelected();
				ExternalTools._TelnetClient = ((FieldPanel)_values[TELNET_PATH]).getText();
				ExternalTools._SSHPath = ((FieldPanel)_values[SSH_PATH]).getText();
				Vsh.setTimeout(vshTimeout);
				PhysicalView._EnableTooltips = ((JCheckBox) _values[SHOW_TOOLTIP]).isSelected();
				int physicalViewPort = ((RadioButtonPanel)((FieldPanel)_values[VIEW_PORT_LABEL]).getComponent()).getSelected();
				// Port labels are redrawn only on a change: 1 shows interface labels, 0 shows
				// FICON labels.
				if (physicalViewPort != PhysicalView._LabelPort) {
					PhysicalView._LabelPort = physicalViewPort;
					if (PhysicalView._LabelPort == 1) {
						DmSystem.showPortLabelsAsIf(null,
								Discover.getPeer());
					} else {
						DmSystem.showPortLabelsAsFICON(null,
								Discover.getPeer());
					}
				}
				
				KTable._ExportAsXML =
					(((RadioButtonPanel)((FieldPanel)_values[EXPORT]).getComponent())
							.getSelected() == 1);
				
				// If resolving the proxy throws, the proxy is cleared and turned off and the rest
				// of the apply still goes ahead.
				try {
					Discover._ProxyAddr = OpenDialog.getProxyAddress(true, Discover._ProxyAddrString);
				}catch(Exception ex) {
					Discover._ProxyAddr = null;
					Discover._UseProxy = false;
					System.out.println("PrefDialogEM Discover._UseProxy=" + Discover._UseProxy);
				}	

				//Setup the Unix Browser here if it exists
				if ( !DM._IsWindows ) {
					FieldPanel fp = (FieldPanel) _values[UNIX_BROWSER];
					// An empty browser field keeps the previous browser.
					if (fp.getText() != null && fp.getText().length() > 0)
						ExternalTools._UnixBrowser = fp.getText();
				}
				
			} catch (NumberFormatException ex) {
				// On a validation error the dialog stays open, because the return skips the hide
				// below.
				Util.errorMessage(this, ex.getMessage());
				return;
			}
		}
		// Apply keeps the dialog open; OK and Close hide it.
		if (c != 'A') {
			setVisible(false);
		}
	}

	/**
	 * The version string is fixed here, so the branch depends only on how SwitchVersion orders it
	 * against "2.0(0)". The stream branch reads fields in exactly the order save writes them.
	 */
	static protected void load() throws IOException {
		  String NMSVersion = "6.3(1)";
	        if ( NMSVersion.equals("") ||
	              NMSVersion.startsWith("sj") ) {
	           NMSVersion = "2.1(1)";  
	        }
	        SwitchVersion dmVersion =  new SwitchVersion(NMSVersion);

	        if ( !dmVersion.lessThan(new SwitchVersion("2.0(0)")) ) {
	              DmPreferences.load();
	        } else {

	        // Opened outside the try, so a missing file throws before anything is read and there
	        // is nothing to close.
	        DataInputStream is = new DataInputStream(new FileInputStream(FILENAME));

		try {
			int version = is.readInt();
			boolean isPolling = is.readBoolean();
			int interval = is.readInt();
			// The stored interval is adopted only when the stored polling flag is on.
			if (isPolling && interval != PhysicalStatus._StatusPollInterval) {
				PhysicalStatus._StatusPollInterval = interval;
			}
			PhysicalStatus._StatusPollTimerEnable = isPolling;
			// Retries are narrowed to short; the timeout stays in the milliseconds save wrote.
			SnmpPeer._Retries = (short) is.readInt();
			SnmpPeer._Timeout = is.readInt();
			Discover._IsTrapRegisterNeeded = is.readBoolean();
			// trace flag is stored but not applied here
			is.readBoolean();
			WwnDictionary.setEnabled(is.readBoolean());
			WwnDictionary.setPrepend(is.readBoolean());
			SnmpTimeticks._ShowDateTime = is.readBoolean();
			ExternalTools._UseSSH = is.readBoolean();
			ExternalTools._SSHPath = is.readUTF();
			PhysicalView._EnableTooltips = is.readBoolean();
			KTable._ExportAsXML = is.readBoolean();
			// Files of version 9 and 8 carry the CLI timeout, and only version 9 carries the port
			// label. For example, a version 8 file sets Vsh's timeout and leaves _LabelPort as it
			// was.
			if (version == VERSION || version == (VERSION - 1)) {
				Vsh.setTimeout(is.readInt());
			}
			if (version == VERSION) {
				PhysicalView._LabelPort = is.readInt();
			}

		} catch (IOException ex) {
			throw ex;
		} finally {
			is.close();
		}
	}
	}

	/**
	 * Mirrors load's field order and always writes the full current VERSION layout.
	 */
	static protected void save() throws IOException {
		  String NMSVersion = "6.3(1)";
	        if ( NMSVersion.equals("") ||
	              NMSVersion.startsWith("sj") ) {
	           NMSVersion = "2.1(1)";  
	        }
	        SwitchVersion dmVersion =  new SwitchVersion(NMSVersion);

	        if ( !dmVersion.lessThan(new SwitchVersion("2.0(0)")) ) {
	              DmPreferences.save();
	        } else {

		DataOutputStream os = new DataOutputStream(new FileOutputStream(FILENAME));
		try {
			os.writeInt(VERSION);
			os.writeBoolean(PhysicalStatus._StatusPollTimerEnable);
			os.writeInt(PhysicalStatus._StatusPollInterval);
			os.writeInt(Discover.getPeer().getRetries());
			os.writeInt(Discover.getPeer().getTimeout());
			os.writeBoolean(Discover._IsTrapRegisterNeeded);
			// Slot for the trace flag, which load reads and discards.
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
	 * Any exception from showing help is swallowed, so the dialog is left as it was.
	 */
	protected void helpAction() {
		try {
			DeviceManager._Instance.helpDialog(_help);
		} catch (Exception e) {
			// ignore
		}
	}
}
