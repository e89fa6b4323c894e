/*
 * Shows the login window for opening a device, either as a standalone frame or as a dialog owned
 * by an already running window, and hands the entered credentials to DeviceManager or to a newly
 * forked JVM. A single shared instance is built once, filled from a properties file and a list of
 * recently opened names, and converted from frame to dialog by getInstance when a parent first
 * appears. Button and checkbox events go through actionPerformed, which keeps the static settings
 * on DM and Discover in step with the form. On Open it writes the choices back to the properties
 * file before connecting.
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
 * Singleton form that works in one of two modes: while _frame is non-null it is the standalone
 * launch window, and after getInstance converts it, _frame is null and every method acts on
 * _dialog instead.
 */
@SuppressWarnings({"serial", "unchecked", "deprecation"})
    public class OpenDialog implements ActionListener, KeyListener {
	
	// constants
	
	public static final String[]	SNMP_V3_PARAMS		= { "MD5",
			"SHA", "MD5-DES", "MD5-AES", "SHA-DES", "SHA-AES" };
	// Indices into SNMP_V3_PARAMS and into the protocol combo box; the order here must match that
	// array.
	public static final int	          V3_SEC_MD5	= 0;
	public static final int	          V3_SEC_SHA	= 1;
	public static final int	          V3_SEC_MD5_DES	= 2;
	public static final int	          V3_SEC_MD5_AES	= 3;
	public static final int	          V3_SEC_SHA_DES	= 4;
	public static final int	          V3_SEC_SHA_AES	= 5;
	
	// One entry per form row, indexed by the row constants below. The null entries are rows with
	// no label: the SNMP panel, the new-window checkbox and the proxy checkbox.
	static String[]	   _Labels	= { "Device Name:",
			"User Name:", "Password:", "Privacy Password:", null, null, null, "FM Server Proxy:" };

	static OpenDialog  _Instance;
	
	JFrame	           _frame;
	JDialog	           _dialog;
	boolean	           _visible;
	JPanel	           _main;
	JLabel[]	       _labels;
	JComponent[]	   _value;
	JButton[]	       _buttons;
	JCheckBox	       _useSNMPv3;
	JCheckBox	       _openNewWindow;	
	JCheckBox	       _useProxy;

	JComboBox	       _v3Protocol;
	JLabel	           _v3ProtocolLabel;
	JTextField	       _proxyAddr;
	private Properties _dmProperties;
    
	public  static final String USER	 = "User";
	public  static final String V3	     = "UseV3";
	private static final String V3_PROTOCOL = "Auth-Privacy";
	public static final String SHOW_OPTIONS = "ShowOptions";
	
	// Row indices shared by _Labels, _labels and _value, so each constant names the same row in
	// all three arrays.
	private static final int	DEVICE_NAME	  = 0;
	private static final int	USER_NAME	  = 1;
	private static final int	AUTH_PASSWD	  = 2;
	private static final int	PRIV_PASSWD	  = 3;
	private static final int	SNMP_PANEL	  = 4;
	private static final int	OPEN_NEW_WINDOW	  = 5;
	private static final int	USE_PROXY	  = 6;
	private static final int       PROXY                = 7;

	private boolean	                 _showOptions;
	private boolean                  _firstShown	= true;
	
    // Set by every getInstance call. When false, the privacy password row stays hidden, and in v2c
    // the write community row is hidden too.
    public static boolean              IsEnablePriavcyInput = false; 

	// Creates the instance on the first call. The first call with a non-null parent moves _main
	// from the frame into a new JDialog and clears _frame, and from then on the instance stays a
	// dialog. Later calls only update IsEnablePriavcyInput.
	public static OpenDialog getInstance(JFrame parent, boolean isEnablePrivcyInput) {
		IsEnablePriavcyInput = isEnablePrivcyInput;
		if (_Instance == null)
			_Instance = new OpenDialog(parent);

		if (parent != null && _Instance._dialog == null) {
			// If a DM is launching, convert this to a Dialog
			_Instance._dialog = new JDialog(parent, DeviceManager._AppName
					+ " - Open");

			DialogUtil.addKeyListener(_Instance._dialog.getContentPane(),
					_Instance);
			_Instance._dialog.getRootPane()
					.setDefaultButton(_Instance._buttons[0]);

			// The panel is removed from the frame before being added to the dialog, since a Swing
			// component can have only one parent.
			_Instance._frame.getContentPane().remove(_Instance._main);
			_Instance._dialog.getContentPane().add(_Instance._main);
			_Instance._dialog.pack();
			_Instance._dialog.setResizable(false);
			_Instance._dialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					_Instance.closeAction();
				}
			});

			// Nulling the frame switches every later method, such as setVisible, closeAction and
			// setCursor, onto the dialog branch.
			_Instance._frame = null;
		}
		return _Instance;
	}

    //=======================================

    private OpenDialog(JFrame parent) {
        _frame = new JFrame(DeviceManager._AppName + " - Open");
		
        // Sized from _Labels so each row constant indexes both the label and value arrays.
        _value = new JComponent[_Labels.length];
        
        _main = new JPanel(new BorderLayout());
		_main.setBorder(DialogUtil._Margin);

		// Create address menu
		JComboBox	cb		= new JComboBox(buildMenu());

		cb.setEditable(true);
		_value[DEVICE_NAME] = cb;
		
		//================
		_dmProperties = loadProperties(DmPreferences.PROPERTY_FILENAME);

		// Prepare V3 panel
		JPanel snmpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Defaults to v3 when the stored UseV3 preference is missing or empty.
		String value = _dmProperties.getProperty(V3);
		boolean useV3 = true;
		if ( value != null && value.length() > 0 ) {
			useV3 = Boolean.valueOf(value).booleanValue();
		}
		
		// Offer the SNMPv3 choice unless restricted to v3 only
		if ( System.getProperty("snmp.v3only") == null ) {
		  _useSNMPv3 = new JCheckBox("SNMPv3", useV3);
		  _useSNMPv3.addActionListener(this);
		  snmpPanel.add(_useSNMPv3);
		} else {
		  useV3 = true;
		}
		// We should not try to use the last user name 
		// if we changed between v2c and v3.
		// First try to read last used information.
		String userName = (DM._UseV3 != useV3) ? "" : _dmProperties.getProperty(USER);
		// Always provide admin as the default user name for v3 if no user name
		if ( ( userName == null || userName.length() == 0 ) && DM._UseV3 == useV3 && useV3 )
			userName = "admin";
		//
		if ( ! DM._UseV3 ) useV3 = DM._UseV3;
		_value[USER_NAME] = new JTextField(userName);
		_value[AUTH_PASSWD] = new JPasswordField();
		_value[PRIV_PASSWD] = new JPasswordField();
		_value[PRIV_PASSWD].setToolTipText("Optional for users with V3 authPriv (encryption) security");
		// all user are required to provide user name even though it can technically be empty.

		int v3Protocol = 0;
		// The stored value must be an integer index from 0 to 5 into SNMP_V3_PARAMS. When it is
		// missing, the first entry, MD5, is chosen.
		value = _dmProperties.getProperty(V3_PROTOCOL);
		if ( value != null && value.length() > 0 ) {
			v3Protocol = Integer.parseInt(value);
		}

		snmpPanel.add(_v3ProtocolLabel = new JLabel("    Auth-Privacy:"));
		snmpPanel.add(_v3Protocol = new JComboBox(SNMP_V3_PARAMS));
		_v3Protocol.setSelectedIndex(v3Protocol);
		_value[SNMP_PANEL] = snmpPanel;

		// Created hidden and unchecked, so Open normally connects in this process rather than
		// forking.
		_openNewWindow = new JCheckBox("Open in New Window", false);
		_openNewWindow.setVisible(false);

		//
		_value[OPEN_NEW_WINDOW] = _openNewWindow;
		GridBagConstraints gbc = new GridBagConstraints();

		// get persistent settings and
		// create gui for Proxy server options
		boolean flag = false;

		value = _dmProperties.getProperty("UseSNMPProxy");
		if ( value != null && value.length() > 0 ) {
			flag = Boolean.valueOf(value).booleanValue();
		}
		
		_value[USE_PROXY] = _useProxy = new JCheckBox( "Proxy SNMP through FM Server", flag);
		_useProxy.addActionListener(this);

		String proxyAddr = "";
		
		value = _dmProperties.getProperty("SNMPProxy");
		if ( value != null && value.length() > 0 ) {
			proxyAddr = value;
		}
		_value[PROXY] = _proxyAddr = new JTextField();
		_proxyAddr.setText(proxyAddr);
		// The address field and its label are enabled only while the proxy checkbox is ticked. The
		// checkbox handler and setVisible keep them in step.
		_proxyAddr.setEnabled(_useProxy.isSelected());
		
		//==============
		
		_labels = DialogUtil.buildLabels(_Labels);
		JPanel p = DialogUtil.buildPanel(_labels, _value);
		
		_labels[PROXY].setEnabled(_useProxy.isSelected());

		JLabel logo = new JLabel(Util.loadIcon("icons/logo.gif"));

		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = DialogUtil._MarginInsets;
		// Places the logo beside the label grid, then puts the device combo box at grid cell
		// (1,1), spanning two columns.
		DialogUtil.extend(gbc, p, logo);
		gbc.insets = DialogUtil.getInsets();
		DialogUtil.constrain(p, cb, gbc, 1, 1, 2,
				GridBagConstraints.WEST);

		// Open/Options/close buttons

		// Use options saved from last run
		boolean shOptions = false;
		value = _dmProperties.getProperty(SHOW_OPTIONS);
		if ( value != null && value.length() > 0 ) {
			shOptions = Boolean.valueOf(value).booleanValue();
		}
		
		_main.add(p, BorderLayout.CENTER);
		// Order is important
		String[] buttons = { "Open", "Options >>", "Close" };
		_buttons = DialogUtil.buildButtons(buttons, this);
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
		for (int i = 0; i < _buttons.length; i++)
			bottom.add(_buttons[i]);
		_main.add(bottom, BorderLayout.SOUTH);

		// Add listeners
		DialogUtil.addKeyListener(_frame.getContentPane(), this);
		_frame.getRootPane().setDefaultButton(_buttons[0]);
		_frame.getContentPane().add(_main);
		
		// set version label, also sets the options panel
		// visible according to V3 preference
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

    // Reads the recently opened device names, one per line, skipping blank lines and lines whose
    // very first character is '#'. A missing or unreadable file gives an empty menu.
    private Vector buildMenu() {
		Vector items = new Vector();
		BufferedReader br = null;
		String line = null;
		try {
			br = new BufferedReader(new FileReader(LastOpened.FILENAME));
			while ((line = br.readLine()) != null)
				if (line.trim().length() != 0 && line.charAt(0) != '#')
					items.addElement(line);
		} catch (IOException ex) {
		} finally {
			if (br != null)
				try {
					br.close();
				} catch (IOException ex) {
				}
		}
		return items;
    }

    // A null checkbox means v3-only mode, so v3 is assumed.
    private boolean useSnmpV3() {
		if (_useSNMPv3 == null)
			return true;
		return _useSNMPv3.isSelected();
    }

    // Shows or hides the optional rows and flips the Options button text between ">>" and "<<".
    // The privacy row also needs v3 and IsEnablePriavcyInput. It repacks whichever window is
    // active so the size follows the visible rows.
    private void showOptions(boolean show) {
		boolean useV3 = useSnmpV3();
		_labels[PRIV_PASSWD].setVisible(show && useV3 && IsEnablePriavcyInput);
		_value[PRIV_PASSWD].setVisible(show && useV3 && IsEnablePriavcyInput);
		_value[SNMP_PANEL].setVisible(show);
		_useProxy.setVisible(show);
		_proxyAddr.setVisible(show);
		
		_labels[PROXY].setVisible(show);
		
		_buttons[_buttons.length - 2].setText(show ? "Options <<"
				: "Options >>");
		if (_frame != null) {
			_frame.invalidate();
			_frame.pack();
		} else if (_dialog != null) {
			_dialog.pack();
		}
		_showOptions = show;
    }

    // Relabels the credential rows for the chosen version. In v2c the user row becomes
    // "Community:" and the password row becomes "Write Community:", and that row is hidden unless
    // privacy input is enabled. The protocol combo is shown only for v3.
    void setVersionLabels(boolean bUseV3) {
		_labels[USER_NAME].setText(bUseV3 ? _Labels[USER_NAME] : "Community:");
		_labels[AUTH_PASSWD].setText(bUseV3 ? _Labels[AUTH_PASSWD]
				: "Write Community:");
		_labels[AUTH_PASSWD].setVisible(bUseV3 || IsEnablePriavcyInput);
		_value[AUTH_PASSWD].setVisible(bUseV3 || IsEnablePriavcyInput);

		_labels[PRIV_PASSWD].setVisible(IsEnablePriavcyInput && _showOptions && bUseV3);
		_value[PRIV_PASSWD].setVisible(IsEnablePriavcyInput && _showOptions && bUseV3);
		if (_useSNMPv3 != null)
			_useSNMPv3.setSelected(bUseV3);
		_v3ProtocolLabel.setVisible(bUseV3);
		_v3Protocol.setVisible(bUseV3);
		if (_frame != null) {
			_frame.invalidate();
			_frame.pack();
		} else if (_dialog != null) {
			_dialog.pack();
		}
    }

//==================================================================================
    private static Properties loadProperties(String fileName) {
        Properties properties = new Properties();
        FileInputStream inputStream = null;
 
        try {
        	inputStream = new FileInputStream(fileName);
        	properties.load(inputStream);
        }  catch ( IOException e) {
        } finally {
        	if ( inputStream != null) try { inputStream.close(); } catch (IOException f) {}
        }
		
        return properties;

    }

    private static void saveProperties(String fileName, Properties prop) 
    		throws java.io.IOException {
		// An empty property set writes nothing, leaving any existing file untouched.
		if ( prop != null && prop.size() > 0 ) {
			FileOutputStream fos = new FileOutputStream(fileName);
			try {
				prop.store(fos, "");
			} finally {
				fos.close();
			}
		}
    }
	

    //=================================================================

    void setDeviceName(String deviceName) {
		((JComboBox) _value[DEVICE_NAME]).setSelectedItem(deviceName);
    }

    // Trims the typed or selected combo entry. A blank entry is reported through the exception
    // message, which actionPerformed shows to the user.
    String getDeviceName() throws Exception {
		String deviceName = ((JComboBox) _value[DEVICE_NAME]).getSelectedItem()
				.toString().trim();
		if (deviceName.equals(""))
			throw new Exception("Please enter a device name");
		return deviceName;
    }

    String getUsername() throws Exception {
		String userName = ((JTextField) _value[USER_NAME]).getText().trim();
		if (userName.length() == 0) {
			// The error wording follows the global DM._UseV3 flag, matching the "Community:"
			// relabelling.
			String msg = DM._UseV3 ? " user name" : " read community";
			throw new Exception("Please enter a" + msg);
		}
		return userName;
    }

    void setUsername(String userName) {
		((JTextField) _value[USER_NAME]).setText(userName);
    }

    // When the password row is hidden (v2c without privacy input), the read community is returned
    // in its place. An empty password is rejected only in v3.
    String getAuthPassword() throws Exception {
		if (_value[AUTH_PASSWD].isVisible()) {
			String authPassword = ((JTextField) _value[AUTH_PASSWD]).getText();
			if (authPassword.length() == 0 && DM._UseV3)
				throw new Exception("Please enter an authentication password");
			return authPassword;
		} else {
			return getUsername();
		}
    }

    void setAuthPassword(String authPassword) {
		((JTextField) _value[AUTH_PASSWD]).setText(authPassword);
    }

    // True for the four combinations that include a privacy cipher, indices 2 to 5.
    boolean isPrivProtocol() {
		int v3Protocol = _v3Protocol.getSelectedIndex();
		return v3Protocol == V3_SEC_MD5_DES || v3Protocol == V3_SEC_MD5_AES
				|| v3Protocol == V3_SEC_SHA_AES || v3Protocol == V3_SEC_SHA_DES;
    }

    // Uses the privacy field when it is shown, with empty meaning null. When it is hidden and a
    // privacy protocol is chosen, the authentication password is reused, and any validation
    // failure turns into null.
    String getPrivPassword() {
		if (_value[PRIV_PASSWD].isVisible()) {
			String privPassword = ((JTextField) _value[PRIV_PASSWD]).getText();
			return privPassword.length() == 0 ? null : privPassword;
		} else if (isPrivProtocol()) {
			try {
				return getAuthPassword();
			} catch (Exception ex) {
				return null;
			}
		} else {
			return null;
		}
    }

    public static InetSocketAddress getProxyAddress(boolean isUseProxy, String sv) throws Exception {
    	if( ! isUseProxy ) return null;
		
    	if( sv.trim().length() != 0 ) {
	        InetAddress addr = null;
	        int port = 9198;
	                int del = sv.indexOf(':');
	        try {
	            String address = (del == -1) ? sv.trim() : sv.substring(0, del).trim();
	            if(address.equals("localhost"))
	                address = java.net.InetAddress.getLocalHost().getHostAddress();
	            if (del == -1) {
	                addr = InetAddress.getByName(address);
	            } else {
	                addr = InetAddress.getByName(address);
	                port = Integer.parseInt(sv.substring(del + 1));
	                if(port < 1 || port > 65535)
	                    throw new Exception("Invalid Proxy port range (1-65535)");
	            }
	        } catch (java.lang.Exception ex) {
	        	// Every failure, including an unknown host, a non-numeric port or the range check
	        	// above, is reported with this single message that shows the raw input.
	        	throw new Exception("Invalid FM Server Proxy: " + sv);
	        }
	        return new InetSocketAddress(addr, port);
    	}
    	
        // Reached only when the proxy is on but the address is blank.
        throw new Exception("Please enter proxy server address."); 
    }


    // A second request to show is ignored, and in frame mode the frame is only brought to the
    // front.
    public void setVisible(boolean visible) {
    	// Check to ensure repeat opens don't occur
		if (visible && _visible) {
		    if (_frame != null)
		    	_frame.toFront();
		    return;
		}

		_visible = visible;

		if (_frame != null)
			_frame.setVisible(_visible);
		else {
			// In dialog mode the proxy fields are reloaded from Discover's shared settings, so
			// changes made elsewhere show up when the dialog reopens.
			_useProxy.setSelected(Discover._UseProxy);
			_proxyAddr.setText(Discover._ProxyAddrString);
			_proxyAddr.setEnabled(Discover._UseProxy);
			_labels[PROXY].setEnabled(Discover._UseProxy);

			_firstShown = false;
			// fix front panel if opening from Discovery dialog
			showOptions(_showOptions);
			// Show the open in new window in dialogs, not in the open dialog
			_openNewWindow.setVisible(false);

			// The new-window checkbox was just hidden, so it is always cleared here and the dialog
			// is repacked.
			if (!_openNewWindow.isVisible()) {
				_openNewWindow.setSelected(false);
				_dialog.pack();
			} else if (_openNewWindow.isSelected()) {
				_openNewWindow.setSelected(false);
				_dialog.pack();
			}
			_dialog.setVisible(_visible);
		}
    }

    public void setLocation(int x, int y) {
		if (_frame != null)
			_frame.setLocation(x, y);
		else
			_dialog.setLocation(x, y);
    }

    // Combo box edits are ignored. The other sources are dispatched on the first character of
    // their action command; the checkbox commands default to their labels "SNMPv3" and "Proxy
    // SNMP...".
    public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JComboBox)
		    return;
		String cmdString = ((AbstractButton) e.getSource()).getActionCommand();
        switch (cmdString.charAt(0)) {
        case 'S': // SNMPv3 selected
        		// The credential fields are cleared because names and passwords entered for one
        		// version do not carry over to the other.
        		DM._UseV3 = useSnmpV3();
        		// clear fields to avoid obscure login errors
        		// e.g. auth fails when Version is changed
	            ((JTextField)_value[USER_NAME]).setText("");
	            ((JTextField)_value[AUTH_PASSWD]).setText("");
	            ((JTextField)_value[PRIV_PASSWD]).setText("");
	            // then reset labels.
	            setVersionLabels(DM._UseV3);
	            break;
        case 'P': // Proxy checkbox selected
        		Discover._UseProxy = _useProxy.isSelected();
        		_proxyAddr.setEnabled(Discover._UseProxy);
        		_labels[PROXY].setEnabled(Discover._UseProxy);
	            break;
		case 'O':
			// "Options" and "Open" share the first letter, so the third character ('t' versus 'e')
			// tells them apart.
			if (cmdString.charAt(2) == 't') { // options
				showOptions(_showOptions = !_showOptions);
				return;
			} else { // open
				// Check if Priv password is missing.
				if (_v3Protocol.isVisible() && isPrivProtocol()
						&& getPrivPassword() == null) {
					Util.errorMessage(_buttons[0],
							"Please provide Privacy password.");
					return;
				}
				DM._UseV3 = useSnmpV3();
				Discover._UseProxy = _useProxy.isSelected();
				int v3Protocol = _v3Protocol.getSelectedIndex();
				// Maps the combo index to the codes DM uses. SHA, SHA-DES and SHA-AES give auth 1,
				// and the MD5 variants give 0; the AES variants give priv 1. For example,
				// "SHA-AES" (index 5) gives 1 and 1, and "MD5-DES" (index 2) gives 0 and 0.
				DM._AuthProtocol = (v3Protocol == V3_SEC_SHA
						|| v3Protocol == V3_SEC_SHA_AES || v3Protocol == V3_SEC_SHA_DES) ? 1
						: 0;
				DM._PrivProtocol = (v3Protocol == V3_SEC_MD5_AES || v3Protocol == V3_SEC_SHA_AES) ? 1
						: 0;
				try {
					String userName = getUsername();
					try {
						// =============
						_dmProperties.setProperty( USER, userName);
						_dmProperties.setProperty( V3, Boolean.toString(useSnmpV3()) );
						
						_dmProperties.setProperty( V3_PROTOCOL, 
								Integer.toString(_v3Protocol.getSelectedIndex()) );
						_dmProperties.setProperty(SHOW_OPTIONS, Boolean.toString(_showOptions) );
						// proxy settings
						_dmProperties.setProperty("UseSNMPProxy", 
								Boolean.toString(_useProxy.isSelected()) );
						_dmProperties.setProperty("SNMPProxy", _proxyAddr.getText() );
						
						// A failure to write preferences is ignored so that it does not block the
						// connection attempt.
						saveProperties(	DmPreferences.PROPERTY_FILENAME,
										_dmProperties);
					} catch (IOException ex) {
						// Non-fatal
					}
	
					// The wait cursor is set before the possibly slow open and is restored after
					// both the success and the error paths.
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						if(_openNewWindow.isSelected())
						{
							forkNewDM();
						} else {
							DeviceManager.getInstance()
								.open(getDeviceName(),
										userName,
										getAuthPassword(), getPrivPassword(),
										getProxyAddress(_useProxy.isSelected(), _proxyAddr.getText() )
										);
						}

		        // In frame mode the main window is made visible after a successful open, then this
		        // form is hidden.
		        if(_frame != null)
		        	DeviceManager.getInstance().setVisible(true);
				setVisible(false);
			} catch(SnmpException ex) {
			    Util.errorMessage(_buttons[0], ex.getMessage());
			} catch(Exception ex) {
			    Util.errorMessage(_buttons[0], ex.getMessage());
			}
			setCursor(Cursor.getDefaultCursor());
			}
			break;
		case 'C': // close
			    closeAction();
			    break;
		}
    }

    private void setCursor(Cursor cursor) {
		if(_frame != null)
			_frame.setCursor(cursor);
		else
			_dialog.setCursor(cursor);
    }
    
    // Saves any open preferences dialog first, then starts a separate JVM running DM with the
    // current classpath and the same device and credentials as command-line arguments.
    void forkNewDM() throws Exception, IOException
    {
    	if(DeviceManager.getInstance()._prefDialog != null) {
        	PrefDialogEM _em = DeviceManager.getInstance()._prefDialog;
        	_em.save();
    	}
    	
    	// Array size: the base is 6 for device, version flag, -user pair and -auth pair. v3 adds 2
    	// for -digest and 4 more for the -priv and -r pairs, while v2c with a blank write
    	// community drops the -auth pair. For example, v3 with privacy gives 12 entries.
    	int dmLen = 6;
    	
		if( DM._UseV3 ) { 
			dmLen = dmLen + 2;
			if( getPrivPassword()!= null ) dmLen = dmLen + 4;
		} else {
			dmLen = ( getAuthPassword().trim().length() > 0 ) ? dmLen
					: (dmLen - 2);
		}
		
		String [] dmArgs = new String[dmLen];
		
		dmArgs[0] = getDeviceName();
		int index = 1;
		if( DM._UseV3) {
			dmArgs[index] = "-v3";
			dmArgs[index+1] = "-user";
			dmArgs[index+2] = getUsername();
			dmArgs[index+3] = "-auth";
			dmArgs[index+4] = getAuthPassword();
			index = index + 5;
			if( getPrivPassword()!= null ) {
				dmArgs[index] = "-priv"; 
				dmArgs[index+1] = getPrivPassword();
				dmArgs[index+2] = "-r"; 
				dmArgs[index+3] = (DM._PrivProtocol == 0) ? "DES" : "AES"; 
				index = index + 4;
			}
			dmArgs[index] = "-digest";
			dmArgs[index+1] =SnmpCrypto.getDigestName(DM._AuthProtocol);
			index = index + 2;
		} else {
			dmArgs[index] = "-v2c";
			dmArgs[index+1] = "-user";
			dmArgs[index+2] = getUsername();
			// skip -auth if the write community is empty
			if(getAuthPassword().trim().length() > 0) {
				dmArgs[index+3] = "-auth";
				dmArgs[index+4] = getAuthPassword();
				index = index + 2;
			} else {
				index = index + 3;
			}
		}
		
		//==============
		ArrayList vmArgs = new ArrayList();
		// Passes the look-and-feel and the mds.nmsAddress system properties on to the child JVM
		// when they are set.
		String laf = System.getProperty("swing.defaultlaf");
		if (laf != null) vmArgs.add("-Dswing.defaultlaf=" + laf);
		String localIf = System.getProperty("mds.nmsAddress");
		if (localIf != null) vmArgs.add("-Dmds.nmsAddress=" + localIf);

		JFork.fork("com.cisco.dcbu.dm.DM", new String[] { System.getProperty("java.class.path") },
		    (String[])(String[]) vmArgs.toArray(new String[vmArgs.size()]), dmArgs);
    }

//  --------------------------------------
    void closeAction() {
		// In standalone mode, closing the form ends the application after closing Vsh. As a
		// dialog, it is only hidden.
		if (_frame != null) { // Launched from the console.
		    Vsh.close();
		    System.exit(0);
		} else
		    setVisible(false);
    }

    //------------------------------------------------------------------------
    // KeyListener methods
    //------------------------------------------------------------------------

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    // Escape hides the window through setVisible(false). Unlike closeAction, this does not exit in
    // frame mode.
    public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		    setVisible(false);
    }
}
