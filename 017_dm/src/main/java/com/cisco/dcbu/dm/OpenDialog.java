/*
 * Builds and runs one shared form for opening a device. The form takes a device name, SNMPv3 user
 * and passwords (or v1/v2c community strings), SHA/AES choices and an optional FM Server proxy,
 * and saves those choices to a properties file. The constructor lays the form out in its own
 * JFrame. getInstance with a parent moves the same panel into a JDialog and drops the frame, so
 * every later method branches on _frame versus _dialog. actionPerformed routes button commands by
 * their first letter and writes the static flags in DM and Discover. It then either opens the
 * device in the current DeviceManager or starts a new JVM with arguments built by forkNewDM.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpCrypto;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.JFork;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Device Open Dialog
 *
 */
public class OpenDialog implements ActionListener, KeyListener
{
	/**
	 * Row captions, indexed by the DEVICE_NAME..PROXY constants; _value and _labels use the same
	 * indices, and the null slots are rows whose value is a check box or a check-box panel rather
	 * than a captioned field.
	 */
	static String _Labels[] = { "Device Name:", "User Name:", "Password:", "Privacy Password:", null, null, null, "FM Server Proxy:" };

	/**
	 * Single shared instance, created lazily by getInstance and reused on every later call.
	 */
	static OpenDialog _Instance;

	JFrame _frame;		// Not null if main app window (not embedded), else JDialog below is not null

	JDialog _dialog;	// Not null if embedded in another application

	/**
	 * Tracks the requested visibility, so that setVisible(true) on an already visible form only
	 * raises the frame instead of re-running the show logic.
	 */
	boolean _visible;

	JPanel _main;

	/**
	 * Parallel to _value: showOptions and setVersionLabels hide or relabel a row by touching both
	 * arrays at the same index.
	 */
	JLabel _labels[];

	JComponent _value[];

	/**
	 * Built in the order Open, Options, Close; index 0 is the default button and showOptions finds
	 * Options at length-2.
	 */
	JButton _buttons[];

	// snmp versions and options check boxes
	JCheckBox _useSHA, _useAES, _useSNMPv3, _openNewWindow, _useProxy;

	// FM Server Proxy address
	JTextField _proxyAddr;

	private Properties _dmProperties;

	/**
	 * Keys in the preferences file; the proxy keys "UseSNMPProxy" and "SNMPProxy" are written as
	 * literals in the constructor and actionPerformed.
	 */
	public static final String USER = "User";
	public static final String V3 = "UseV3";
	private static final String USE_SHA = "UseSHA";
	private static final String USE_AES = "UseAES";
	public static final String SHOW_OPTIONS = "ShowOptions";

	private static final int DEVICE_NAME = 0;
	private static final int USER_NAME = 1;
	private static final int AUTH_PASSWD = 2;
	private static final int PRIV_PASSWD = 3;
	private static final int SNMP_PANEL = 4; // Show the panel with the check boxes for -v3, SHA, and AES
	private static final int OPEN_NEW_WINDOW = 5; // Show open in new window check box
	private static final int USE_PROXY = 6; // Use Proxy
	private static final int PROXY = 7; // Proxy Address

	/**
	 * Whether the privacy-password row, SNMP check boxes and proxy rows are shown; toggled by the
	 * Options button and saved under SHOW_OPTIONS.
	 */
	private boolean _showOptions;
	private boolean _firstShown = true;

	/**
	 * Embedding happens at most once: after the panel moves into a dialog, _dialog is no longer
	 * null, so later calls, even with another parent, return the same dialog. A null parent never
	 * embeds and keeps the standalone frame.
	 */
	public static OpenDialog getInstance(JFrame parent)
	{
		if (_Instance == null)
		{
			_Instance = new OpenDialog(parent);
		}

		if (parent != null && _Instance._dialog == null)
		{
			_Instance._dialog = new JDialog(parent, DeviceManager._AppName + " - Open");
			DialogUtil.addKeyListener(_Instance._dialog.getContentPane(), _Instance);
			_Instance._dialog.getRootPane().setDefaultButton(_Instance._buttons[0]);
			// A Swing component can have only one parent, so the panel leaves the frame's content
			// pane before joining the dialog.
			_Instance._frame.getContentPane().remove(_Instance._main);
			_Instance._dialog.getContentPane().add(_Instance._main);
			_Instance._dialog.pack();
			_Instance._dialog.setResizable(false);
			_Instance._dialog.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					_Instance.closeAction();
				}
			});
			// From here on closeAction only hides instead of exiting, and setVisible, setLocation
			// and setCursor all act on the dialog.
			_Instance._frame = null;
		}
		return _Instance;

	}

	private OpenDialog(JFrame parent)
	{
		// Create this first, so it can be embedded in parent later if desired.
		_frame = new JFrame(DeviceManager._AppName + " - Open");

		// Values are main components, via sub-panel
		_value = new JComponent[_Labels.length];

		// Main panel
		_main = new JPanel(new BorderLayout());
		_main.setBorder(DialogUtil._Margin);

		// Main device name menu
		JComboBox<String> cb = new JComboBox(buildMenu());
		// Editable so a device not in the history can be typed; getDeviceName reads whatever text
		// is selected or typed.
		cb.setEditable(true);
		_value[DEVICE_NAME] = cb;

		// Get default properties, if available.
		_dmProperties = loadProperties(DmPreferences.PROPERTY_FILENAME);

		JPanel snmpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		String str; // Default values
		boolean useV3 = true; // Initial value of _useSNMPv3 checkbox

		// Configure UI components for SNMP based on jvm -D settings and default
		// SNMP properties file to set initial values.

		// Default checkbox is SNMPv3 unless superseded by property file below.

		str = _dmProperties.getProperty(V3);
		// A missing or empty value keeps the default of true; any value other than "true"
		// (ignoring case) gives false.
		if (str != null && str.length() > 0)
		{
			useV3 = Boolean.valueOf(str);
		}

		// With the snmp.v3only system property set, no SNMPv3 box is created; _useSNMPv3 stays
		// null and useSnmpV3 then always reports true.
		if (System.getProperty("snmp.v3only") == null)
		{
			_useSNMPv3 = new JCheckBox("SNMPv3",useV3);
			_useSNMPv3.addActionListener(this);
			snmpPanel.add(_useSNMPv3);
		}
		else
			useV3 = true;

		// Blank the user name if we changed versions; default it to admin for v3
		// when none is stored.
		String userName = (DM._UseV3 != useV3) ? "" : _dmProperties.getProperty(USER);
		// Example: DM._UseV3 true and stored UseV3 "false" gives useV3 false, so the name is
		// blanked and not defaulted. Both true with no stored user gives "admin".
		if (userName == null || userName.length() == 0)
			if (DM._UseV3 == useV3 && useV3)
				userName = "admin";
		// A non-v3 command-line setting overrides the property value
		if (!DM._UseV3)
			useV3 = DM._UseV3;

		_value[USER_NAME] = new JTextField(userName);
		_value[AUTH_PASSWD] = new JPasswordField();
		_value[PRIV_PASSWD] = new JPasswordField();
		_value[PRIV_PASSWD].setToolTipText("Optional for users with V3 authPriv (encryption) security");

		boolean flag = false; // Initial value of _useSHA checkbox

		str = _dmProperties.getProperty(USE_SHA);
		if (str != null && str.length() > 0)
		{
			flag = Boolean.valueOf(str);
		}
		// The stored choice is only the starting value; setVersionLabels at the end of the
		// constructor disables and clears it when v3 is off.
		snmpPanel.add(_useSHA = new JCheckBox("SHA",flag));

		flag = false; // Initial value of useAES checkbox

		str = _dmProperties.getProperty(USE_AES);
		if (str != null && str.length() > 0)
		{
			flag = Boolean.valueOf(str);
		}
		snmpPanel.add(_useAES = new JCheckBox("AES",flag));
		_value[SNMP_PANEL] = snmpPanel;

		// Created hidden; the dialog branch of setVisible hides and deselects it again before each
		// show, and actionPerformed forks a new process only when it is selected.
		_openNewWindow = new JCheckBox("Open in New Window", false);
		_openNewWindow.setVisible(false);
		_value[OPEN_NEW_WINDOW] = _openNewWindow;

		GridBagConstraints gbc = new GridBagConstraints();

		// FM Server Proxy components
		flag = false; // Initial value of useProxy checkbox

		str = _dmProperties.getProperty("UseSNMPProxy");
		if (str != null && str.length() > 0)
		{
			flag = Boolean.valueOf(str);
		}
		_useProxy = new JCheckBox("Proxy SNMP through FM Server", flag);
		_value[USE_PROXY] = _useProxy;
		_useProxy.addActionListener(this);

		String proxyAddr = ""; // Initial values

		// Use Property settings
		str = _dmProperties.getProperty("SNMPProxy");
		if (str != null && str.length() > 0)
			proxyAddr = str;

		_proxyAddr = new JTextField();
		_value[PROXY] = _proxyAddr;
		_proxyAddr.setText(proxyAddr);
		// The address field and its label are enabled only while the proxy box is ticked; the 'P'
		// action and setVisible keep the three in step.
		_proxyAddr.setEnabled( _useProxy.isSelected() );

		// Labels and sub-panel of values
		_labels = DialogUtil.buildLabels(_Labels);
		JPanel p = DialogUtil.buildPanel(_labels, _value);


		_labels[PROXY].setEnabled( _useProxy.isSelected() );

		JLabel logo = new JLabel(Util.loadIcon("icons/logo.gif"));

		gbc.gridy = 0; gbc.gridx = 0;
		gbc.insets = DialogUtil._MarginInsets;
		DialogUtil.extend(gbc, p, logo);

		gbc.insets = DialogUtil.getInsets();
		DialogUtil.constrain(p, cb, gbc, 1, 1, 2, GridBagConstraints.WEST);

		boolean shOptions = false;
		// Initial options visibility from the properties
		str = _dmProperties.getProperty(SHOW_OPTIONS);
		if (str != null && str.length() > 0)
		{
			shOptions = Boolean.valueOf(str);
		}
		_main.add(p, BorderLayout.CENTER);

		// Buttons
		String[] buttons = new String[] { "Open", "Options >>", "Close" };
		// The buttons route to actionPerformed, which tells them apart by the first letter of the
		// action command and, for "Open" versus "Options", by the third.
		_buttons = DialogUtil.buildButtons(buttons, this);
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
		for (int i = 0; i < _buttons.length; i++)
		{
			bottom.add(_buttons[i]);
		}
		_main.add(bottom, BorderLayout.SOUTH);

		DialogUtil.addKeyListener(_frame.getContentPane(), this);
		_frame.getRootPane().setDefaultButton(_buttons[0]);
		_frame.getContentPane().add(_main);

		// This order matters: setVersionLabels reads _showOptions to decide whether the privacy
		// row is visible, so showOptions must store it first.
		showOptions(shOptions);
		setVersionLabels(useV3);

		_frame.pack();
		_frame.setResizable(false);

		_frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeAction();
			}
		});
		_frame.setIconImage(Util.loadIcon("icons/LogoIcon.gif").getImage());
	}

	/**
	 * Reads the history file line by line and keeps each line that is not blank and does not start
	 * with '#'; kept lines are not trimmed. A missing or unreadable file yields an empty menu.
	 */
	private Vector<String> buildMenu()
	{
		Vector<String> items = new Vector<String>();
		BufferedReader br = null;
		String line = null;
		try
		{
			br = new BufferedReader(new FileReader(LastOpened.FILENAME));
			while ((line = br.readLine()) != null)
			{
				if (line.trim().length() != 0 && line.charAt(0) != '#')
					items.addElement(line);
			}
		}
		catch (IOException ex)
		{
			// No history file yet; start with an empty menu
		}
		finally
		{
			if (br != null)
			{
				try
				{
					br.close();
				}
				catch (IOException ex)
				{
				}
			}
		}
		return items;
	}

	/**
	 * A null box means v3 is forced by the snmp.v3only system property.
	 */
	private boolean useSnmpV3()
	{
		if (_useSNMPv3 == null)
			return true;
		return _useSNMPv3.isSelected();
	}

	/**
	 * The privacy-password row needs both the expanded options and SNMPv3, since a privacy
	 * password only applies to v3. The method repacks whichever window is active so the size
	 * follows the visible rows, and records the new state last.
	 */
	private void showOptions(boolean show)
	{
		boolean useV3 = useSnmpV3();

		_labels[PRIV_PASSWD].setVisible(show && useV3);
		_value[PRIV_PASSWD].setVisible(show && useV3);
		_value[SNMP_PANEL].setVisible(show);
		_useProxy.setVisible(show);
		_proxyAddr.setVisible(show);
		_labels[PROXY].setVisible(show);
		_buttons[_buttons.length-2].setText(show ? "Options <<" : "Options >>");

		if (_frame != null)
		{
			_frame.invalidate();
			_frame.pack();
		}
		else if (_dialog != null)
		{
			_dialog.pack();
		}

		_showOptions = show;
	}

	/**
	 * For v1/v2c the same two fields are relabeled as read and write community. SHA and AES are
	 * disabled and cleared because they only apply to v3, so they cannot be saved or sent as true.
	 */
	void setVersionLabels(boolean bUseV3)
	{
		_labels[USER_NAME].setText(bUseV3 ? _Labels[USER_NAME] : "Read Community:");
		_labels[AUTH_PASSWD].setText(bUseV3 ? _Labels[AUTH_PASSWD] : "Write Community:");
		_labels[PRIV_PASSWD].setVisible(_showOptions && bUseV3 );
		_value[PRIV_PASSWD].setVisible(_showOptions && bUseV3 );
		if (_useSNMPv3 != null) _useSNMPv3.setSelected(bUseV3);

		_useSHA.setEnabled(bUseV3);
		_useAES.setEnabled(bUseV3);
		if (!bUseV3)
		{
			_useSHA.setSelected(false);
			_useAES.setSelected(false);
		}

		if (_frame != null)
		{
			_frame.invalidate();
			_frame.pack();
		}		
		else if (_dialog != null)
		{
			_dialog.pack();
		}
	}

	/**
	 * Any read failure is swallowed and the result is an empty Properties, so each getProperty
	 * call in the constructor returns null and falls back to its default.
	 */
	private static Properties loadProperties(String fileName) {

		Properties properties = new Properties();

		FileInputStream fsm = null;

		try
		{
			fsm = new FileInputStream(fileName);
			properties.load(fsm);
		}
		catch (IOException ignore)
		{
		}
		finally
		{
			if (fsm != null)
			{
				try
				{
					fsm.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		return properties;
	}

	/**
	 * An empty property set writes nothing. A write failure propagates, and actionPerformed
	 * ignores it so that saving never blocks opening.
	 */
	private static void saveProperties(String fileName, Properties prop) throws IOException
	{
		if (prop != null && prop.size() > 0)
		{
			try (FileOutputStream fos = new FileOutputStream(fileName))
			{
				prop.store(fos, "");
			}
		}
	}

	void setDeviceName(String s)
	{
		((JComboBox) _value[DEVICE_NAME]).setSelectedItem(s);
	}

	/**
	 * The selected item of the editable combo is the typed text or a history entry; null or blank
	 * throws with a message that actionPerformed shows to the user.
	 */
	String getDeviceName() throws Exception
	{
		Object selected = ((JComboBox) _value[DEVICE_NAME]).getSelectedItem();
		String deviceName = (selected == null) ? "" : selected.toString().trim();

		if (deviceName.equals(""))
			throw new Exception("Please enter a device name");

		return deviceName;
	}

	String getUsername() throws Exception
	{
		String userName = ((JTextField) _value[USER_NAME]).getText().trim();
		if (userName.length() == 0)
		{
			// The wording depends on DM._UseV3, which actionPerformed sets before calling this.
			String msg = DM._UseV3 ? " user name" : " read community";
			throw new Exception("Please enter a" + msg);
		}
		return userName;
	}

	void setUsername(String s)
	{
		((JTextField) _value[USER_NAME]).setText(s);
	}

	String getAuthPassword() throws Exception
	{
		// Not trimmed. An empty value is accepted for v1/v2c, where it is the optional write
		// community.
		String authPassword = ((JTextField) _value[AUTH_PASSWD]).getText();
		if (authPassword.length() == 0  && DM._UseV3 )
			throw new Exception("Please enter an authentication password");
		return authPassword;
	}

	void setAuthPassword(String s)
	{
		((JTextField) _value[AUTH_PASSWD]).setText(s);
	}

	String getPrivPassword()
	{
		String privPassword = ((JTextField) _value[PRIV_PASSWD]).getText();
		// Empty maps to null, which the callers treat as no privacy, for example when choosing
		// forkNewDM's arguments.
		return (privPassword.length() == 0) ? null : privPassword;
	}

	/**
	 * Gets the FM Server proxy address.
	 * @param isUseProxy - whether the proxy is used
	 * @param sv - the provided server address, optionally with ":port"
	 */
    public static InetSocketAddress getProxyAddress(boolean isUseProxy, String sv) throws Exception
    {
    	// Returns null when the proxy is off, which DeviceManager.open receives as the last
    	// argument.
    	if (!isUseProxy)
    		return null;

    	if (sv.trim().length() == 0)
			throw new Exception("Please enter proxy server address.");

		InetAddress addr = null;
		int port = 9198;
    	int del = sv.indexOf(':');
		try
		{
			String address = (del == -1) ? sv.trim() : sv.substring(0, del).trim();
			// "localhost" is replaced by this machine's own address, from
			// InetAddress.getLocalHost.
			if (address.equals("localhost"))
				address = InetAddress.getLocalHost().getHostAddress();

			if (del == -1)
			{
				addr = InetAddress.getByName(address);
			}
			else
			{
	    		addr = InetAddress.getByName(address);
	    		port = Integer.parseInt(sv.substring(del+1));
	    		if (port < 1 || port > 65535)
	    			throw new Exception("Invalid Proxy port range (1-65535)");
			}
		}
		catch (Exception ex)
		{
			// Every failure, including the port-range check above, is rewrapped, so the user sees
			// this message with the raw input.
			throw new Exception("Invalid FM Server Proxy: " + sv);
		}

		return new InetSocketAddress(addr,port);
    }

	/**
	 * Sets visibility of the open dialog.
	 *
	 * @param visible the visibility
	 */
	public void setVisible(boolean visible)
	{
		// A second show while visible only brings the frame to the front; in embedded mode it does
		// nothing.
		if (visible && _visible)
		{
			if (_frame != null)
				_frame.toFront();
			return;
		}
		_visible = visible;

		if (_frame != null)
		{
			_frame.setVisible(_visible);
		}
		else
		{
			// The embedded form refreshes its proxy controls from Discover's static fields, which
			// the Open and Proxy actions write, each time it is shown.
			_useProxy.setSelected(Discover._UseProxy);
			_proxyAddr.setText(Discover._ProxyAddrString);
			_proxyAddr.setEnabled(Discover._UseProxy);
			_labels[PROXY].setEnabled(Discover._UseProxy);

			_firstShown = false;
			showOptions(_showOptions);

			_openNewWindow.setVisible(false);

			if (!_openNewWindow.isVisible())
			{
				_openNewWindow.setSelected(false);
				_dialog.pack();
			}
			else if (_openNewWindow.isSelected())
			{
				_openNewWindow.setSelected(false);
				_dialog.pack();
			}

			_dialog.setVisible(_visible);
		}
	}

	/**
	 * Sets the location of the open dialog.
	 *
	 * @param x position in x-coordinate
	 * @param y position in y-coordinate
	 */
	public void setLocation(int x, int y)
	{
		if (_frame != null)
			_frame.setLocation(x, y);
		else
			_dialog.setLocation(x, y);
	}

	/**
	 * Events from the combo box are ignored. Commands dispatch as follows: 'S' for the SNMPv3 box,
	 * 'C' for Close, 'O' for Open or Options, and 'P' for the proxy box. SHA and AES have no
	 * listener and are read only on Open.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() instanceof JComboBox)
			return;

		String cmdString = ((AbstractButton) e.getSource ()).getActionCommand();
		switch (cmdString.charAt(0))
		{
			case 'S': 				// SNMP
				DM._UseV3 = useSnmpV3();
				((JTextField) _value[USER_NAME]).setText("");
				((JTextField) _value[AUTH_PASSWD]).setText("");
				((JTextField) _value[PRIV_PASSWD]).setText("");
				setVersionLabels(DM._UseV3);
				break;
			case 'C':				// Close
				closeAction();
				break;
			case 'O': 				// Options or Open
				if (cmdString.charAt(2) == 't')
				{
					showOptions(_showOptions = !_showOptions);
					return;
				}
				// AES needs a privacy password; this is checked before any static state or
				// properties are written.
				if (_useAES.isSelected() && getPrivPassword() == null)
				{
					Util.errorMessage(_buttons[0], "Please provide Privacy password.");
					return;
				}

				// Set before the getters run, so that their messages and forkNewDM's argument
				// layout follow the chosen version.
				DM._UseV3 = useSnmpV3();
				Discover._UseProxy = _useProxy.isSelected();
				// 1 = SHA / AES, 0 = MD5 / DES
				DM._AuthProtocol = _useSHA.isSelected() ? 1
						: 0;
				DM._PrivProtocol = _useAES.isSelected() ? 1
						: 0;

				try
				{
					String userName = getUsername();

					// A blank user name has already thrown before this point, so only validated
					// names are saved; the save happens before the open is attempted.
					try
					{
						_dmProperties.setProperty(USER, userName);
						_dmProperties.setProperty(V3, Boolean.toString(useSnmpV3()));
						_dmProperties.setProperty(USE_SHA, Boolean.toString(_useSHA.isSelected()));
						_dmProperties.setProperty(USE_AES, Boolean.toString(_useAES.isSelected()));
						_dmProperties.setProperty(SHOW_OPTIONS, Boolean.toString(_showOptions));
						_dmProperties.setProperty("UseSNMPProxy", Boolean.toString(_useProxy.isSelected()));
						_dmProperties.setProperty("SNMPProxy", _proxyAddr.getText());
						saveProperties(DmPreferences.PROPERTY_FILENAME, _dmProperties);
					}
					catch (IOException ignore)
					{
					}

					// Restored after the catches, so both success and a reported error return the
					// default cursor.
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					if (_openNewWindow.isSelected())
						forkNewDM();
					else
						DeviceManager.getInstance().open(
								getDeviceName(),
								userName,
								getAuthPassword(),
								getPrivPassword(),
								getProxyAddress(_useProxy.isSelected(), _proxyAddr.getText()) );

					// In standalone mode the main window is first shown after a successful open.
					if (_frame != null)
						DeviceManager.getInstance().setVisible(true);

					// Reached only on success; on an error the form stays open for correction.
					setVisible(false);
				}
				catch (SnmpException ex)
				{
					Util.errorMessage(_buttons[0], ex.getMessage());
				}
				catch (Exception ex)
				{
					Util.errorMessage(_buttons[0], ex.getMessage());
				}
				setCursor(Cursor.getDefaultCursor());
				break;
			// Tracks the box live, so the address field enables as soon as it is ticked.
			case 'P': 				// Proxy (FM Server use checkbox)
				Discover._UseProxy = _useProxy.isSelected();
				_proxyAddr.setEnabled( Discover._UseProxy ) ;
				_labels[PROXY].setEnabled( Discover._UseProxy );
				break;
		}
	}

	private void setCursor(Cursor cursor)
	{
		if (_frame != null)
			_frame.setCursor(cursor);
		else
			_dialog.setCursor(cursor);
	}

	/**
	 * Builds command-line arguments for a new DM process from the current fields. Example lengths:
	 * v3 with a privacy password is 6+2+4 = 12 (name, -v3, -user, u, -auth, a, -priv, p, -r, AES,
	 * -digest, d). v3 without one is 8. v2c with a write community is 6, and without one it is 4
	 * (name, -v2c, -user, u).
	 */
	void forkNewDM() throws Exception, IOException
	{
		// When a preferences dialog exists, PrefDialogEM.save runs before the fork.
		if (DeviceManager.getInstance()._prefDialog != null)
		{
			PrefDialogEM em = DeviceManager.getInstance()._prefDialog;
			PrefDialogEM.save();
		}

		// Fork of a DM
		int dmLen = 6;

		if (DM._UseV3)
		{
		    dmLen += 2;
		    if (getPrivPassword() != null) dmLen += 4;
		}
		else	// V1 or V2
			dmLen = (getAuthPassword().trim().length() > 0) ? dmLen : dmLen-2;

		String dmArgs[] = new String[dmLen];
		dmArgs[0] = getDeviceName();
		int index = 1;
		if (DM._UseV3)
		{
			dmArgs[index] = "-v3";
			dmArgs[index+1] = "-user";
			dmArgs[index+2] = getUsername();
			dmArgs[index+3] = "-auth";
			dmArgs[index+4] = getAuthPassword();
			index += 5;
			if (getPrivPassword() != null)
			{
				dmArgs[index] = "-priv";
				dmArgs[index+1] = getPrivPassword();
				dmArgs[index+2] = "-r";
				// The privacy protocol index matches the Open action: 0 sends DES and 1 sends AES.
				dmArgs[index+3] = (DM._PrivProtocol == 0) ? "DES" : "AES";
				index += 4;
			}
			dmArgs[index] = "-digest";
			dmArgs[index+1] = SnmpCrypto.getDigestName(DM._AuthProtocol);
			index += 2;
		}
		else	// V1 or V2
		{
			dmArgs[index] = "-v2c";
			dmArgs[index+1] = "-user";
			dmArgs[index+2] = getUsername();
			if (getAuthPassword().trim().length() > 0)
			{
				dmArgs[index+3] = "-auth";
				dmArgs[index+4] = getAuthPassword();
				index += 2;
			}
			else
				index += 3;
		}

		// Runtime -D properties must be passed explicitly for JFork to include
		// them in the new VM's arguments
		ArrayList vmArgs = new ArrayList();

		String laf = System.getProperty("swing.defaultlaf");
		if (laf != null)
			vmArgs.add("-Dswing.defaultlaf=" + laf);

		// Pass the specified nms interface, if any
		String localIf = System.getProperty("mds.nmsAddress");
		if (localIf != null)
			vmArgs.add("-Dmds.nmsAddress=" + localIf);

		// Starts DM's main class in a new JVM with the current class path, the collected -D
		// options and dmArgs.
		JFork.fork("com.cisco.dcbu.dm.DM", new String[] { System.getProperty("java.class.path") }, (String[]) vmArgs.toArray(new String[vmArgs.size()]), dmArgs);
	}

	/**
	 * Standalone mode closes Vsh and ends the JVM, since the form is the application's only
	 * window. Embedded mode only hides the dialog.
	 */
	void closeAction()
	{
		if (_frame != null)
		{
			Vsh.close();
			System.exit(0);
		}
		else
		{
			setVisible(false);
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Escape only hides the window and never calls closeAction, so in standalone mode it does not
	 * exit the process.
	 */
	public void keyPressed(KeyEvent e)
	{
		// Close on ESC
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			setVisible(false);
	}
}
