/*
 * Builds and runs the login form for opening a device over SNMP: device name, v3 user or v2c
 * community, passwords, auth-privacy protocol and an optional proxy address. One shared instance
 * starts inside its own JFrame. Once getInstance gets a parent frame, the same panel moves into a
 * JDialog and the frame reference is dropped, so later methods branch on whether _frame or _dialog
 * is set. Saved choices are read from a properties file in the constructor and written back on
 * Open. The Open action then pushes the chosen version, protocol and proxy flag into static fields
 * of DM and Discover before asking DeviceManager to open the device or forking a new process.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpCrypto;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.JFork;
import com.cisco.dcbu.lib.util.JavaVersionCheck;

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

public class OpenDialog implements ActionListener, KeyListener {
    // Constants
    public static final String  SNMP_V3_PARAMS[] = {"MD5", "SHA", "MD5-DES","MD5-AES","SHA-DES","SHA-AES"};
    public static final int     V3_SEC_MD5      = 0;
    public static final int     V3_SEC_SHA      = 1;
    public static final int     V3_SEC_MD5_DES  = 2;
    public static final int     V3_SEC_MD5_AES  = 3;
    public static final int     V3_SEC_SHA_DES  = 4;
    public static final int     V3_SEC_SHA_AES  = 5;

    /**
     * Row labels indexed by the DEVICE_NAME..PROXY constants; rows 4 to 6 hold the SNMP panel and
     * the two checkboxes, which carry their own text, so their label is null. Its length also
     * sizes _value.
     */
    static String _Labels[] = { "Device Name:", "User Name:", "Password:", "Privacy Password:", null,
            null, null, "DCNM Server:" };

    /**
     * Shared instance built lazily by getInstance; the constructor is private.
     */
    static OpenDialog     _Instance;
    /**
     * Set while the form lives in its own top-level window; getInstance nulls it after moving the
     * panel into _dialog, and from then on Close hides rather than exits.
     */
    JFrame          _frame;
    JDialog         _dialog;
    /**
     * Last requested visibility, so a repeated request to show can just raise the frame.
     */
    boolean         _visible;
    JPanel          _main;
    JLabel[]        _labels;
    /**
     * Input components in the same row order as _Labels; several slots are cast back to JComboBox,
     * JTextField or JPasswordField by index, so changing a slot's type breaks those casts.
     */
    JComponent[]    _value;
    JButton[]       _buttons;
    private JLabel  _status;
    JCheckBox       _useSNMPv3;
    JCheckBox       _openNewWindow;
    JCheckBox       _useProxy;
    JComboBox       _v3Protocol;
    JLabel          _v3ProtocolLabel;
    JTextField      _proxyAddr;
    private Properties _dmProperties;

    public static final String USER = "User";

    public static final String  V3 = "UseV3";
    private static final String V3_PROTOCOL = "Auth-Privacy";
    public static final String SHOW_OPTIONS = "ShowOptions";

    //Do not reorder constants in the _labels array as the order is presumed when enabling and disabling
    private static final int    DEVICE_NAME = 0;
    private static final int    USER_NAME = 1;
    private static final int    AUTH_PASSWD = 2;
    private static final int    PRIV_PASSWD = 3;
    private static final int    SNMP_PANEL  = 4;
    private static final int    OPEN_NEW_WINDOW     = 5;
    private static final int    USE_PROXY   = 6;
    private static final int    PROXY       = 7;

    /**
     * Whether the optional rows are expanded; toggled by the Options button and saved as
     * ShowOptions.
     */
    private boolean             _showOptions;
    private boolean             _firstShown = true;
    /**
     * Echo character the JPasswordField had by default, captured in the constructor so the user
     * field can mask a v2c community again after being set to plain text for v3.
     */
    private char        defaultEcho = '*';

    /**
     * The proxy checkbox is enabled only while this is true; the constructor clears it at its end,
     * and the dialog-mode setVisible applies it again.
     */
    public static boolean FIRST_TIME_OPENING = true;

    /**
     * Set on every getInstance call; when false the privacy password row stays hidden and, in v2c
     * mode, so does the write-community row.
     */
    public static boolean IsEnablePriavcyInput = false;

    /**
     * Returns the shared instance, creating it on first use. The first call with a non-null parent
     * while no dialog exists moves the whole _main panel into a new dialog owned by that parent,
     * rewires keys, default button and window closing to it, and drops the frame; this runs once,
     * since _dialog then stays set.
     */
    public static OpenDialog getInstance(JFrame parent, boolean isEnablePrivcyInput) {
        IsEnablePriavcyInput = isEnablePrivcyInput;
        if (_Instance == null) {
            _Instance = new OpenDialog(parent);
        }
        if (parent != null && _Instance._dialog == null) {
            _Instance._dialog = new JDialog(parent, DeviceManager._AppName + " - Open");
            DialogUtil.addKeyListener(_Instance._dialog.getContentPane(), _Instance);
            _Instance._dialog.getRootPane().setDefaultButton(_Instance._buttons[0]);
            // A Swing component has one parent, so the panel is removed from the frame before
            // being added to the dialog.
            _Instance._frame.getContentPane().remove(_Instance._main);
            _Instance._dialog.getContentPane().add(_Instance._main);
            _Instance._dialog.pack();
            _Instance._dialog.setResizable(false);
            _Instance._dialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    _Instance.closeAction();
                }
            });
            // From here on every _frame != null test takes the dialog path.
            _Instance._frame = null;
        }

        return _Instance;
    }

    /**
     * Builds every row, seeds it from saved preferences and lays it out in the frame. The version
     * shown comes from the saved UseV3 value (true when absent), is forced to true when the
     * snmp.v3only system property is set, and to false when DM._UseV3 is already false.
     */
    private OpenDialog(JFrame parent) {
        _frame = new JFrame(DeviceManager._AppName + " - Open");
        _value = new JComponent[_Labels.length];

        _main = new JPanel(new BorderLayout());
        _main.setBorder(DialogUtil._Margin);

        // Editable combo seeded with recent device names, so a name can be typed as well as
        // picked.
        JComboBox cb = new JComboBox(buildMenu());
        cb.setEditable(true);
        _value[DEVICE_NAME] = cb;
        // Read preferences
        _dmProperties = loadProperties(DmPreferences.PROPERTY_FILENAME);
        // Enable SNMP v3 button
        JPanel snmpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        String str = _dmProperties.getProperty(V3);
        boolean useV3 = true;
        if (str != null && str.length() > 0) {
            useV3 = Boolean.valueOf(str).booleanValue();
        }
        // With snmp.v3only set no version checkbox is created; useSnmpV3 then reports v3 because
        // _useSNMPv3 stays null.
        if (System.getProperty("snmp.v3only") == null) {
            _useSNMPv3 = new JCheckBox("SNMPv3", useV3);
            _useSNMPv3.addActionListener(this);
            snmpPanel.add(_useSNMPv3);
        }
        else {
            useV3 = true;
        }

        // The saved user name is used only when DM._UseV3 agrees with the saved version; otherwise
        // the field starts empty. For example, saved UseV3=true with an empty User and DM._UseV3
        // true gives "admin"; saved UseV3=false with DM._UseV3 true gives an empty field.
        String userName = DM._UseV3 != useV3 ? "" : _dmProperties.getProperty(USER);
        if ((userName == null || userName.length() == 0)
                && DM._UseV3 == useV3 && useV3) {
                userName = "admin";
        }
        if (!DM._UseV3) {
            useV3 = DM._UseV3;
        }
        // The user row is a password field so its text can be masked when it holds a v2c
        // community; echo is turned off here so a v3 name shows as typed.
        _value[USER_NAME] = new JPasswordField(userName);
        defaultEcho = ((JPasswordField)_value[USER_NAME]).getEchoChar();
        ((JPasswordField)_value[USER_NAME]).setEchoChar('\0');
        _value[AUTH_PASSWD] = new JPasswordField();
        // the privacy password is optional; the tool tip says so
        _value[PRIV_PASSWD] = new JPasswordField();
        _value[PRIV_PASSWD].setToolTipText("Optional for users with V3 authPriv (encryption) security");

        // The saved value is an index into SNMP_V3_PARAMS; MD5 when absent.
        int v3Protocol = V3_SEC_MD5;
        str = _dmProperties.getProperty(V3_PROTOCOL);
        if (str != null && str.length() > 0) {
            v3Protocol = Integer.parseInt(str);
        }
        snmpPanel.add(_v3ProtocolLabel = new JLabel("    Auth-Privacy:"));
        snmpPanel.add(_v3Protocol = new JComboBox(SNMP_V3_PARAMS));
        _v3Protocol.setSelectedIndex(v3Protocol);
        _value[SNMP_PANEL] = snmpPanel;

        // Dummy check box
        _openNewWindow = new JCheckBox("Open in New Window", false);
        // Kept hidden and unselected; the Open action forks a new process instead of opening in
        // this one only when it is selected.
        _openNewWindow.setVisible(false);
        _value[OPEN_NEW_WINDOW] = _openNewWindow;

        GridBagConstraints gbc = new GridBagConstraints();

        // Enable Proxy SNMP button
        boolean flag = false;
        str = _dmProperties.getProperty("UseSNMPProxy");
        if (str != null && str.length() > 0) {
            flag = Boolean.valueOf(str).booleanValue();
        }
        _useProxy = new JCheckBox("Proxy SNMP through DCNM Server (client can't directly communicate)", flag);
        _value[USE_PROXY] = _useProxy;
        _useProxy.addActionListener(this);

        // Proxy Address
        String proxyAddr = "";
        str = _dmProperties.getProperty("SNMPProxy");
        if (str != null && str.length() > 0) {
            proxyAddr = str;
        }
        _proxyAddr = new JTextField();
        _value[PROXY] = _proxyAddr;
        _proxyAddr.setText(proxyAddr);

        // The proxy row is editable only while FIRST_TIME_OPENING holds, and the address only when
        // the checkbox is also ticked.
        _useProxy.setEnabled(FIRST_TIME_OPENING);
        _proxyAddr.setEnabled(_useProxy.isSelected() && _useProxy.isEnabled());

        _labels = DialogUtil.buildLabels(_Labels);

        JPanel p = DialogUtil.buildPanel(_labels, _value);

        // Labels exist only after buildLabels, so the proxy label's enabled state is set here
        // rather than next to its field.
        _labels[PROXY].setEnabled(_useProxy.isSelected() && _useProxy.isEnabled());

        // Logo
        JLabel logo = new JLabel(Util.loadIcon("icons/logo.gif"));
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets = DialogUtil._MarginInsets;
        DialogUtil.extend(gbc, p, logo);

        // Control
        gbc.insets = DialogUtil.getInsets();
        DialogUtil.constrain(p, cb, gbc, 1, 1, 2, GridBagConstraints.WEST);

        // Options/Troubleshoot settings
        boolean shOptions = false;
        str = _dmProperties.getProperty(SHOW_OPTIONS);
        if (str != null && str.length() > 0) {
            shOptions = Boolean.valueOf(str).booleanValue();
        }
        _main.add(p, BorderLayout.CENTER);

        // Buttons
        String[] buttons = { "Open", "Options >>", "Close" };
        // The Options button sits second from last in this array, which showOptions relies on when
        // relabelling it.
        _buttons = DialogUtil.buildButtons(buttons, this);
        _status = new JLabel(" ");
        JPanel bottom = DialogUtil.buildStatusPanel(_buttons, _status);
        _main.add(bottom, BorderLayout.SOUTH);

        DialogUtil.addKeyListener(_frame.getContentPane(), this);

        _frame.getRootPane().setDefaultButton(_buttons[0]);
        _frame.getContentPane().add(_main);

        // showOptions relabels a button from _buttons, so it must run after the buttons are built.
        showOptions(shOptions);
        setVersionLabels(useV3);

        if (!JavaVersionCheck.isJVMCompatible()) {
            _status.setIcon(Util.loadIcon("icons/warning.png"));
            setStatus("Java version " + System.getProperties().getProperty("java.version") +
                    " detected.  " + "DCNM-SAN is tested with Java " +
                                      JavaVersionCheck.getSupportedVersion() + ".");
        }

        if (_dialog != null) {
            _dialog.pack();
        }
        _frame.pack();
        _frame.setResizable(false);
        _frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeAction();
            }
        });
        _frame.setIconImage(Util.loadIcon("icons/LogoIcon.gif").getImage());

        // Cleared so the dialog-mode setVisible disables the proxy checkbox from then on.
        FIRST_TIME_OPENING = false;
    }

    /**
     * Reads the recent-devices file one entry per line, skipping blank lines and lines starting
     * with '#'; kept entries retain their surrounding spaces. A missing file gives an empty list,
     * and a read error keeps whatever was read before it.
     */
    private Vector buildMenu() {
        Vector items = new Vector();
        BufferedReader br = null;
        String line = null;

        try {
            br = new BufferedReader(new FileReader(LastOpened.FILENAME));
            while ((line = br.readLine()) != null) {
                if (line.trim().length() == 0 || line.charAt(0) == '#') {
                    continue;
                }
                items.addElement(line);
            }
        }
        catch (IOException ex) {
        }
        finally {
            try { if (br != null) br.close(); } catch (IOException ex) {}
        }

        return items;
    }

    /**
     * Without the version checkbox (snmp.v3only) the form is always v3.
     */
    private boolean useSnmpV3() {
        if (_useSNMPv3 == null) {
            return true;
        }
        return _useSNMPv3.isSelected();
    }

    /**
     * The privacy row needs the options expanded, v3 selected and privacy input allowed, while the
     * SNMP panel and proxy rows follow the options flag alone. Repacks whichever window holds the
     * panel and records the flag last.
     */
    private void showOptions(boolean show) {
        boolean useV3 = useSnmpV3();
        _labels[PRIV_PASSWD].setVisible(show && useV3 && IsEnablePriavcyInput);
        _value[PRIV_PASSWD].setVisible(show && useV3 && IsEnablePriavcyInput);
        _value[SNMP_PANEL].setVisible(show);
        _useProxy.setVisible(show);
        _proxyAddr.setVisible(show);
        _labels[PROXY].setVisible(show);

        _buttons[_buttons.length - 2].setText(show ? "Options <<" : "Options >>");
        if (_frame != null) {
            _frame.invalidate();
            _frame.pack();
        }
        else if (_dialog != null) {
            _dialog.pack();
        }
        _showOptions = show;
    }

    /**
     * Switches the credential rows between v3 and v2c wording. In v2c the write-community row
     * appears only when privacy input is allowed; otherwise getAuthPassword falls back to the read
     * community. The privacy row needs privacy input, expanded options and v3, matching
     * showOptions.
     */
    void setVersionLabels(boolean bUseV3) {
        _labels[USER_NAME].setText(bUseV3 ? _Labels[USER_NAME] : "Community:");
        _labels[AUTH_PASSWD].setText(bUseV3 ? _Labels[AUTH_PASSWD] : "Write Community:");
        _labels[AUTH_PASSWD].setVisible(bUseV3 || IsEnablePriavcyInput);
        _value[AUTH_PASSWD].setVisible(bUseV3 || IsEnablePriavcyInput);
        _labels[PRIV_PASSWD].setVisible(IsEnablePriavcyInput && _showOptions && bUseV3);
        _value[PRIV_PASSWD].setVisible(IsEnablePriavcyInput && _showOptions && bUseV3);
        // Keeps the checkbox in step when the constructor passes a version it did not choose.
        if (_useSNMPv3 != null) {
            _useSNMPv3.setSelected(bUseV3);
        }
        _v3ProtocolLabel.setVisible(bUseV3);
        _v3Protocol.setVisible(bUseV3);

        if (_frame != null) {
            _frame.invalidate();
            _frame.pack();
        }
        else if (_dialog != null) {
            _dialog.pack();
        }
    }

    ////////////////////////////////////////////////////////////////////// Properties file I/O //////////////////////////////////////////////////////////////////////////////

    private static Properties loadProperties(String fileName) {
        Properties properties = new Properties();
        FileInputStream fsm = null;
        try {
            fsm = new FileInputStream(fileName);
            properties.load(fsm);
        }
        catch (IOException ex) {
        }
        finally {
            try {
                if (fsm != null) {
                    fsm.close();
                }
            }
            catch (IOException ex1) {
            }
        }
        return properties;
    }

    /**
     * Writes nothing when there is nothing to store, leaving any existing file as it is; otherwise
     * the file is replaced and a write failure reaches the caller.
     */
    private static void saveProperties(String fileName, Properties prop)
            throws IOException {
        if (prop == null || prop.size() <= 0) {
            return;
        }
        FileOutputStream fos = new FileOutputStream(fileName);
        try {
            prop.store(fos, "");
        }
        finally {
            fos.close();
        }
    }

    void setDeviceName(String deviceName) {
        ((JComboBox)_value[DEVICE_NAME]).setSelectedItem(deviceName);
    }

    /**
     * Reads the editor's text rather than the selected item, so a typed but uncommitted name
     * counts; surrounding spaces are dropped and an empty result is an error.
     */
    String getDeviceName() throws Exception {
        String deviceName = ((JComboBox)_value[DEVICE_NAME]).getEditor().getItem().toString().trim();
        if (deviceName.equals("")) {
            throw new Exception("Please enter a device name");
        }
        return deviceName;
    }

    /**
     * Same trimmed read for the user name or read community; the error wording follows DM._UseV3,
     * not the checkbox.
     */
    String getUsername() throws Exception {
        String userName = ((JTextField)_value[USER_NAME]).getText().trim();
        if (userName.length() == 0) {
            String msg = DM._UseV3 ? " user name" : " read community";
            throw new Exception("Please enter a" + msg);
        }
        return userName;
    }

    void setUsername(String userName) {
        ((JTextField)_value[USER_NAME]).setText(userName);
    }

    /**
     * When the auth row is hidden, as in v2c without privacy input, the read community doubles as
     * this value. A visible but empty field is an error only when DM._UseV3 is set, so v2c may
     * leave the write community blank.
     */
    String getAuthPassword() throws Exception {
        if (_value[AUTH_PASSWD].isVisible()) {
            String authPassword = ((JTextField)_value[AUTH_PASSWD]).getText();
            if (authPassword.length() == 0 && DM._UseV3) {
                throw new Exception("Please enter an" + " authentication password");
            }
            //return authentication password from this field
            return authPassword;
        }
        return getUsername();
    }

    void setAuthPassword(String authPassword) {
        ((JTextField)_value[AUTH_PASSWD]).setText(authPassword);
    }

    /***
     * returns true if the current gui selection is one of the privacy types.
     */
    boolean isPrivProtocol() {
        // Indices 2 to 5 carry a privacy cipher; 0 and 1 are authentication only.
        int v3Protocol = _v3Protocol.getSelectedIndex();
        return(v3Protocol == V3_SEC_MD5_DES || v3Protocol == V3_SEC_MD5_AES ||
               v3Protocol == V3_SEC_SHA_AES || v3Protocol == V3_SEC_SHA_DES);
    }

    /***
     * provide priv passwd either from its field or from the auth passwd.
     * Check to be:
     * 1. If priv password field is visible, priv passwd is that field (null if empty)
     * 2. If priv passwd field is not visible but priv protocol is selected, priv passwd is auth passwd (field if visible, else user name)
     * 3. If neither of 1 or 2 are true, return null
     * @return the privacy password or null
     */
    String getPrivPassword() {
        // Example: with the options collapsed and SHA-DES selected, the row is hidden, so the
        // privacy password becomes the auth password; with MD5 selected it is null.
        if (_value[PRIV_PASSWD].isVisible()){
            String privPassword = ((JTextField)_value[PRIV_PASSWD]).getText();
            return (privPassword.length() == 0)?null:privPassword;
        }
        else if (isPrivProtocol()){
            // priv passwd field is not visible, use auth passwd
            try {
                // A missing v3 auth password turns into null here, which the Open action reports
                // as a missing privacy password.
                return getAuthPassword();
            }
            catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    public final void setStatus(String msg) {
        _status.setText(msg);
    }

    public final String getStatus() {
        return _status.getText();
    }

    public static InetSocketAddress getProxyAddress(boolean isUseProxy, String sv) throws Exception {
        if (isUseProxy == false) {
            return null;
        }
        if (sv.trim().length() == 0)
            throw new Exception("Please enter proxy server address.");
        else {
            InetAddress addr = null;
            int port = 9198;
            int del = sv.indexOf(':');
            try {
                String address = (del == -1 ? sv.trim() : sv.substring(0, del).trim());
                if (address.equals("localhost"))
                    address = InetAddress.getLocalHost().getHostAddress();
                if (del == -1)
                    addr = InetAddress.getByName(address);
                else {
                    addr = InetAddress.getByName(address);
                    port = Integer.parseInt(sv.substring(del+1));
                    if (port < 1 || port > 65535)
                        throw new Exception("Invalid Proxy port range (1-65535)");
                }
            }
            catch(Exception ex) {
                throw new Exception("Invalid DCNM Server Proxy: " + sv);
            }
            return new InetSocketAddress(addr, (del == -1 ? port : port));
        }
    }

    /**
     * Showing an already visible form only raises the frame. In dialog mode each other call
     * reloads the proxy controls, reapplies the options state and keeps the new-window checkbox
     * hidden and unselected before repacking.
     */
    public void setVisible(boolean visible) {
        if (visible && _visible) {
            if (_frame != null) {
                _frame.toFront();
            }
            return;
        }
        _visible = visible;

        if (_frame != null) {
            _frame.setVisible(_visible);
        }
        else {
            // Proxy controls are reloaded from Discover's static fields, replacing any edits left
            // in the form.
            _useProxy.setSelected(Discover._UseProxy);
            _useProxy.setEnabled(FIRST_TIME_OPENING);
            _proxyAddr.setText(Discover._ProxyAddrString);
            _proxyAddr.setEnabled(Discover._UseProxy && _useProxy.isEnabled());
            _labels[PROXY].setEnabled(Discover._UseProxy && _useProxy.isEnabled());

            _firstShown = false;

            showOptions(_showOptions);

            _openNewWindow.setVisible(false);

            if (!_openNewWindow.isVisible()) {
                _openNewWindow.setSelected(false);
                _dialog.pack();
            }
            else if (_openNewWindow.isSelected()) {
                _openNewWindow.setSelected(false);
                _dialog.pack();
            }
            _dialog.setVisible(_visible);
        }
    }

    /**
     * Positions whichever window currently holds the panel.
     */
    public void setLocation(int x, int y) {
        if (_frame != null) {
            _frame.setLocation(x, y);
        }
        else {
            _dialog.setLocation(x, y);
        }
    }

    /**
     * Dispatches on the first letter of the source's action command: 'S' for the SNMPv3 checkbox
     * and 'P' for the proxy checkbox, whose commands default to their labels, 'O' for both Open
     * and Options, and 'C' for Close. Combo box events return first because the cast below expects
     * a button.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof JComboBox) {
            return;
        }
        String cmdString = ((AbstractButton)e.getSource()).getActionCommand();
        switch (cmdString.charAt(0)) {
            case 'S' : {
                // Changing version wipes all credentials, since a v3 user and a v2c community do
                // not carry over, and masks the user field only for v2c.
                DM._UseV3 = useSnmpV3();
                ((JTextField)_value[USER_NAME]).setText("");
                if (DM._UseV3) {
                    ((JPasswordField)_value[USER_NAME]).setEchoChar('\0');
                }
                else {
                    ((JPasswordField)_value[USER_NAME]).setEchoChar(defaultEcho);
                }
                //may be used as priv password for v3
                ((JTextField)_value[AUTH_PASSWD]).setText("");
                ((JTextField)_value[PRIV_PASSWD]).setText("");
                setVersionLabels(DM._UseV3);
                break;
            }
            case 'P': {
                // Toggling the proxy updates Discover at once and clears the address.
                Discover._UseProxy = _useProxy.isSelected();
                _proxyAddr.setText("");
                _proxyAddr.setEnabled(Discover._UseProxy && _useProxy.isEnabled());
                _labels[PROXY].setEnabled(Discover._UseProxy && _useProxy.isEnabled());
                break;
            }
            case 'O': {
                //options button
                if (cmdString.charAt(2) == 't') {
                    showOptions(_showOptions = !_showOptions);
                    return;
                }
                //validate priv passwd if relevant by protocol
                if (_v3Protocol.isVisible() && isPrivProtocol() && getPrivPassword() == null) {
                    Util.errorMessage(_buttons[0], "Please provide Privacy password.");
                    return;
                }

                DM._UseV3 = useSnmpV3();
                Discover._UseProxy = _useProxy.isSelected();

                // Example: SHA-AES (index 5) gives _AuthProtocol 1 and _PrivProtocol 1; MD5-DES
                // (index 2) gives 0 and 0.
                int v3Protocol = _v3Protocol.getSelectedIndex();
                // 1 selects SHA authentication, 0 MD5
                DM._AuthProtocol = (v3Protocol == V3_SEC_SHA || v3Protocol == V3_SEC_SHA_AES || v3Protocol == V3_SEC_SHA_DES) ? 1
                        : 0;
                // 1 selects AES privacy, 0 DES
                DM._PrivProtocol= (v3Protocol == V3_SEC_MD5_AES || v3Protocol == V3_SEC_SHA_AES) ? 1
                        : 0;

                try {
                    String userName = getUsername(); // verify username before we open the properties file
                    try {
                        // Preferences are written after the user name passes but before the device
                        // name, passwords and proxy are checked, so they persist even when the
                        // open then fails; a failed write is ignored.
                        _dmProperties.setProperty(USER, userName);
                        _dmProperties.setProperty(V3, Boolean.toString(useSnmpV3()));
                        _dmProperties.setProperty(V3_PROTOCOL, Integer.toString(_v3Protocol.getSelectedIndex()));
                        _dmProperties.setProperty(SHOW_OPTIONS, Boolean.toString(_showOptions));
                        _dmProperties.setProperty("UseSNMPProxy", Boolean.toString(_useProxy.isSelected()));
                        _dmProperties.setProperty("SNMPProxy", _proxyAddr.getText());
                        saveProperties(DmPreferences.PROPERTY_FILENAME, _dmProperties);
                    }
                    catch (IOException ex2) {
                        // We could not write to the file
                        // Ignore.
                    }

                    // The wait cursor is reset after the outer try, whether the open succeeds or
                    // an error is shown.
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    if (_openNewWindow.isSelected()) {
                        forkNewDM();
                    }
                    else {
                        // Arguments go in order device, user, auth password, privacy password or
                        // null, then proxy address or null; any error thrown while gathering them
                        // leaves this form shown.
                        DeviceManager.getInstance().open(getDeviceName(), userName, getAuthPassword(),
                                                        getPrivPassword(),
                                                        getProxyAddress(_useProxy.isSelected(), _proxyAddr.getText()));
                    }

                    // In frame mode this form was the first window, so the main window is shown
                    // before the form hides.
                    if (_frame != null) {
                        DeviceManager.getInstance().setVisible(true);
                    }
                    setVisible(false);
                }
                catch (SnmpException ex) {
                    Util.errorMessage(_buttons[0], ex.getMessage());
                }
                catch (Exception ex) {
                    Util.errorMessage(_buttons[0], ex.getMessage());
                }
                setCursor(Cursor.getDefaultCursor());
                break;
            }
            case 'C': closeAction(); break;
        }
    }

    /**
     * Applies to whichever window holds the panel.
     */
    private void setCursor(Cursor cursor) {
        if (_frame != null) {
            _frame.setCursor(cursor);
        }
        else {
            _dialog.setCursor(cursor);
        }
    }

    /**
     * Starts another DM process with this process's classpath, passing device and credentials as
     * program arguments and carrying over the swing.defaultlaf and mds.nmsAddress system
     * properties when set. Settings in the preference dialog, if one exists, are saved first.
     */
    void forkNewDM() throws Exception, IOException {
        //
        // Fork a new device manager
        //
        if (DeviceManager.getInstance()._prefDialog != null) {
            PrefDialogEM em = DeviceManager.getInstance()._prefDialog;
            em.save();
        }
        // Array size must equal the slots filled below: v2c gives device, -v2c, -user, name (4),
        // plus -auth and value (6) when the write community is not blank; v3 gives device, -v3,
        // -user, name, -auth, value, -digest, name (8), plus -priv, value, -r, cipher (12) with a
        // privacy password.
        int dmLen = 6;
        if (DM._UseV3) {
            dmLen += 2;
            if (getPrivPassword() != null) {
                dmLen += 4;
            }
        }
        else {
            // When the write-community row is hidden getAuthPassword returns the read community,
            // which getUsername has already required to be non-blank, so six slots are used.
            dmLen = getAuthPassword().trim().length() > 0 ? dmLen : dmLen - 2;
        }
        String[] dmArgs = new String[dmLen];
        dmArgs[0] = getDeviceName();
        int index = 1;
        if (DM._UseV3) {
            dmArgs[index] = "-v3";
            dmArgs[index + 1] = "-user";
            dmArgs[index + 2] = getUsername();
            dmArgs[index + 3] = "-auth";
            dmArgs[index + 4] = getAuthPassword();
            index += 5;
            if (getPrivPassword() != null) {
                dmArgs[index] = "-priv";
                dmArgs[index + 1] = getPrivPassword();
                dmArgs[index + 2] = "-r";
                // Cipher follows _PrivProtocol as set by the Open action: 0 is DES, 1 is AES.
                dmArgs[index + 3] = (DM._PrivProtocol == 0) ? "DES" : "AES";
                index += 4;
            }

            dmArgs[index] = "-digest";
            // Digest name is looked up from _AuthProtocol as set by the Open action.
            dmArgs[index + 1] = SnmpCrypto.getDigestName(DM._AuthProtocol);
            index += 2;
        }
        else {
            dmArgs[index] = "-v2c";
            dmArgs[index + 1] = "-user";
            dmArgs[index + 2] = getUsername();
            if (getAuthPassword().trim().length() > 0) {
                dmArgs[index + 3] = "-auth";
                dmArgs[index + 4] = getAuthPassword();
                index += 2;
            }
            else {
                index += 3;
            }
        }
        ArrayList<String> vmArgs = new ArrayList<String>();
        String laf = System.getProperty("swing.defaultlaf");
        if (laf != null) {
            vmArgs.add("-Dswing.defaultlaf=" + laf);
        }
        String localIf = System.getProperty("mds.nmsAddress");
        if (localIf != null) {
            vmArgs.add("-Dmds.nmsAddress=" + localIf);
        }
        // The child runs DM as its main class; vmArgs go to the JVM and dmArgs to the program.
        JFork.fork("com.cisco.dcbu.dm.DM", new String[] { System.getProperty("java.class.path") },
                                        vmArgs.toArray(new String[vmArgs.size()]),
                                        dmArgs);
    }

    /**
     * In frame mode the form is the whole application, so closing calls Vsh.close and exits; in
     * dialog mode it only hides.
     */
    void closeAction() {
        if (_frame != null) {
            Vsh.close();
            System.exit(0);
        }
        else {
            setVisible(false);
        }
    }

    /**
     * Escape hides the form in either mode, unlike Close, which exits in frame mode.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            setVisible(false);
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }
}
