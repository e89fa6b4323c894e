/*
 * Shows a modal form for a server address, user name, password, continuous-management flag and
 * optional server node, and passes them to the owning window. The three-argument constructors make
 * an owner that implements EditVirtualCenterIf the receiver, treat a null user name as add mode,
 * and build the form. On OK, each field's getter validates it and throws a message that
 * actionPerformed shows. Then addVirtualCenter or updateVirtualCenter is called; if it fails, the
 * dialog stays open, and if it succeeds, the dialog closes.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.mds.SharedUtil;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.client.ClientController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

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

public class EditVirtualCenterServerDialog extends JDialog implements ActionListener
{
  /**
   * Indices into both the label array and _inputs, so the order of inputLabels must match them;
   * SERVER is 4.
   */
  private static final int IP = 0;
  private static final int USERNAME = IP + 1;
  private static final int PASSWORD = USERNAME + 1;
  private static final int DISCOVER = PASSWORD + 1;
  public static final int SERVER = DISCOVER + 1;
  private List<String> _serverIpList;
  /**
   * True when the dialog is created with a null user name; it picks the labels, whether the IP
   * field can be edited, the checkbox default and which owner method is called.
   */
  private final boolean _new;

  private JComponent[] _inputs;
  private final String[] _buttonLabels = {"OK", "Cancel" };
  private String _ip;
  private String _username;

  private EditVirtualCenterIf _adminDialog;

  /**
   * Returned by getPreferredSize, so pack always sizes the dialog to 300x250 whatever the contents
   * need.
   */
  Dimension _preferredSize = new Dimension(300, 250);

  /**
   * Construct new dialog
   */
  public EditVirtualCenterServerDialog(JDialog parent) {
    // Null address and user name put the dialog in add mode; this path keeps the generic title,
    // and only the JFrame constructor sets an add or edit title.
    this(parent, null, null);
  }

  /**
   * Construct new dialog
   */
  public EditVirtualCenterServerDialog(JFrame parent) {
    this(parent, null, null);
  }
  
  /**
   * Construct a dialog for the given server ip and username.
   * 
   * @param parent
   * @param ip - address of the server
   * @param username - user name, or null for a new server.
   */
  public EditVirtualCenterServerDialog(JDialog parent, String ip, String username) {
    super(parent, "Virtual Server Center - DCNM-SAN", true);
    if (parent instanceof EditVirtualCenterIf) {
    	_adminDialog = (EditVirtualCenterIf)parent;
    }
    if (username == null) {
      _new = true;
    }
    else {
      _new = false;
    }
    _ip = ip;
    _username = username;

    buildGUI();
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    pack();

    setLocationRelativeTo(parent);
  }  
  
  /**
   * Construct a dialog for the given server ip and username.
   * 
   * @param parent
   * @param ip - address of the server
   * @param username - user name, or null for a new server.
   */
  public EditVirtualCenterServerDialog(JFrame parent, String ip, String username) {
    super(parent, "Virtual Server Center - DCNM-SAN", true);
    if (parent instanceof EditVirtualCenterIf) {
    	_adminDialog = (EditVirtualCenterIf)parent;
    }
    if (username == null) {
      _new = true;
      setTitle("Add VCenter Server");
    }
    else {
      _new = false;
      setTitle("Edit VCenter Server");
    }
    _ip = ip;
    _username = username;

    buildGUI();
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    pack();

    setLocationRelativeTo(parent);
  }

  private void buildGUI() {
    String[] inputLabels;
    if (_new) {
      inputLabels = new String[] { "IP Address:", "User Name:", "Password:", "Manage Continuously:", "Server:" };
    }
    else {
      inputLabels = new String[] { "IP Address:", "New User Name:", "New Password:", "Manage Continuously:", "Server:" };
    }

    JLabel[] labels = DialogUtil.buildLabels(inputLabels);
    _inputs = new JComponent[inputLabels.length];

    // In edit mode the address can't be changed, and the labels mark user name and password as new
    // values.
    _inputs[IP] = new KTextField(_ip);
    _inputs[USERNAME] = new KTextField(_username);
    if (!_new) {
        ((KTextField)_inputs[IP]).setEditable(false);        
    }
    _inputs[PASSWORD] = new JPasswordField("");
	_inputs[DISCOVER] = new JCheckBox("");
	// Turn on the checkbox by default for a new server.
	((JCheckBox)_inputs[DISCOVER]).setSelected(_new);
	
	// A null node list is treated as empty.
	List<String> svrNodes = ClientController.getInstance().getServerNodes(); 
	if (svrNodes == null) {
		svrNodes = new ArrayList<String>();
	}

	_serverIpList = svrNodes;
	_inputs[SERVER] = new JComboBox(_serverIpList.toArray());
	// The server choice appears only with two or more nodes; with one or none it is hidden and
	// getServerIp returns null.
	if (_serverIpList == null || _serverIpList.size() < 2) {
		labels[SERVER].setVisible(false);
		_inputs[SERVER].setVisible(false);
	}

    JPanel main = new JPanel(new BorderLayout());
    main.setBorder(DialogUtil._Margin);
    JPanel inputPanel = DialogUtil.buildPanel(labels, _inputs);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = SERVER; 
    gbc.insets = DialogUtil.getInsets();
    
    JButton[] buttons = DialogUtil.buildButtons(_buttonLabels, this);
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
    for (int i = 0; i < buttons.length; i++) {
      buttonPanel.add(buttons[i]);
    }

    main.add(inputPanel, BorderLayout.CENTER);
    main.add(buttonPanel, BorderLayout.SOUTH);

    getContentPane().add(main, BorderLayout.CENTER);
    // Enter triggers OK.
    getRootPane().setDefaultButton(buttons[0]);    
  }

  /**
   * Respond to user input
   */
  public void actionPerformed(ActionEvent e) {
    // Dispatches on the first character of the button command; validation messages thrown by the
    // getters arrive here and are shown over the dialog.
    try {
      String cmd = e.getActionCommand();
      char ch = cmd.charAt(0);
      if (ch == 'C') {
        onClose();
      }
      else if (ch == 'O') {
      	onOK();
      }
    }
    catch (Exception ex) {
      Util.errorMessage(this, ex);
    }
  }

  /**
   * All fields are validated before the owner is called, in the order address, user name,
   * password, so the first invalid field is the one reported.
   */
  private void onOK() throws Exception {
	String ipaddress = getIpAddress();
    String username = getUsername();
    char[] password = getPassword();
    boolean discover = getDiscover();
    try {
      if (_new) {
        _adminDialog.addVirtualCenter(InetAddress.getByName(ipaddress), username, new String(password), discover, getServerIp());
      }
      else {
        _adminDialog.updateVirtualCenter(InetAddress.getByName(ipaddress), username, new String(password), discover, getServerIp());
      }
    }
    catch (Exception ex) {
      // Report the error and keep the dialog open.
    	Util.errorMessage(this, ex);
      // Returning here skips onClose, so the user can correct the input and press OK again.
      return;
    }
    this.onClose();
  }

  /**
   * Trims the text, then rejects an empty entry, any '@', and anything SharedUtil.isIpAddress
   * rejects.
   */
  private String getIpAddress() throws Exception{
    String ipAddress = ((JTextField)_inputs[IP]).getText().trim();
    if (ipAddress == null || ipAddress.length() == 0) {
      throw new Exception("Please enter IP Address");
    }            
    if (ipAddress.contains("@")) {
        throw new Exception("Invalid entry for IP Address - @ is not allowed");
      }  
    
    if (!SharedUtil.isIpAddress(ipAddress, false)) {
        throw new Exception("Invalid entry for IP Address.");
    }
    return ipAddress;
  }  
  
  /**
   * Trims the text, then rejects an empty entry, any '@', and anything GenUtil.validateUsername
   * rejects.
   */
  private String getUsername() throws Exception{
    String username = ((JTextField)_inputs[USERNAME]).getText().trim();
    if (username == null || username.length() == 0) {
      throw new Exception("Please enter user name");
    }
    if (username.contains("@")) {
        throw new Exception("Invalid entry for user name - @ is not allowed");
      } 
    if (!GenUtil.validateUsername(username)) {
        throw new Exception("Invalid entry for user name. Only [A..Z, a..z, 0..9, '.', '-', '_'] are allowed.");
    }
    return username;
  }

  /**
   * Emptiness is checked before trimming, so a password of only spaces passes this check and is
   * returned empty.
   */
  private char[] getPassword() throws Exception {
    char[] password = ((JPasswordField)_inputs[PASSWORD]).getPassword();
    if (password == null || password.length == 0) {
      throw new Exception("Please enter password");
    }

    // Trim the password.
    return (String.valueOf(password).trim().toCharArray());
  }

  private boolean getDiscover() {
	  return ((JCheckBox)_inputs[DISCOVER]).isSelected();
  }

  /**
   * The combo box was built from _serverIpList in list order, so the selected index maps straight
   * back to its address.
   */
  public String getServerIp() {
	  JComboBox svrChoice = (JComboBox)_inputs[SERVER];
	  
	  if (!svrChoice.isVisible()) {
		  return null;
	  }

	  return _serverIpList.get(svrChoice.getSelectedIndex());
  }  
  
  /**
   * Clears the owner reference before hiding and disposing, so this dialog sends nothing more.
   */
  private void onClose() {
    _adminDialog = null;
    setVisible(false);
    super.dispose(); 
  }
  
  public Dimension getPreferredSize() {
    return _preferredSize;
  }
}
