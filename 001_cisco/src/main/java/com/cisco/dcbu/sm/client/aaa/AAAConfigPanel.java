/*
 * Builds the second wizard step, where the user enters a primary and an optional secondary AAA
 * server and, for LDAP, a root DN, its password and a search map. refresh rebuilds the layout for
 * the protocol reported by the AAAManager singleton and fills empty address fields with the
 * manager's defaults. The ServerData and SearchMapData holders are created once, so their widgets
 * keep typed values across rebuilds. On Next, doNext validates the forms, turns them into
 * AAAServer and AAASearchMap models and stores them in AAAManager for the status step; Previous
 * resets that model. Each Verify Address button checks its server directly for LDAP, or first asks
 * for test credentials otherwise.
 */
package com.cisco.dcbu.sm.client.aaa;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
 * Wizard step that collects the primary and secondary AAA server settings.
 */
public class AAAConfigPanel extends WizardPanel {

	/**
	 * Form state for each server and the search map; refresh lays these same widgets out again
	 * rather than creating new ones.
	 */
	ServerData primaryServer;
	ServerData secondaryServer;
	SearchMapData searchMap;
	/**
	 * Row captions by position: 0 address, 1 key (non-LDAP rows only), 2 root DN and 3 password
	 * (LDAP rows only).
	 */
	static String[] _Labels = new String[] {
			"Server Address:", "Key:", "Root DN:", "Password:" };

	public AAAConfigPanel() {
		super(
				"2 of 3: Configure AAA servers",
				"Please enter the primary and secondary server information.  Press Next to start the confguration and view status.",
				AAAWizard.AAA_ICON);
		// The holders must exist before refresh runs, because refresh reads their address fields.
		primaryServer = new ServerData();
		secondaryServer = new ServerData();
		searchMap = new SearchMapData();
		refresh();
	}

	/**
	 * Refresh the displayed information.
	 */
	public boolean refresh() {

		// Clear the panel
		removeAll();

		String protocol = AAAManager.getInstance().getProtocol().toString();
		boolean ldap = AAAManager.getInstance().isLDAP();
		// Only an empty address is replaced by the manager's default, so a value the user typed
		// survives later refreshes.
		if (primaryServer.addr.getText() == null
				|| primaryServer.addr.getText().equals(""))
		{
			primaryServer.addr.setText(AAAManager.getInstance().getDefaultPrimaryServerAddr());
		}
		JPanel primaryPanel = buildServerPanel(primaryServer);
		primaryPanel.setBorder(new TitledBorder(protocol
				+ " Primary Server (required)"));
		if (secondaryServer.addr.getText() == null
				|| secondaryServer.addr.getText().equals(""))
		{
			secondaryServer.addr.setText(AAAManager.getInstance().getDefaultSecondaryServerAddr());
		}
		JPanel secondaryPanel = buildServerPanel(secondaryServer);
		secondaryPanel.setBorder(new TitledBorder(protocol
				+ " Secondary Server (optional)"));
		JPanel searchMapPanel = buildSearchMapPanel(searchMap);

		// One column of equal-height rows. For non-LDAP, blank panels take the first and last
		// rows, so each server panel gets one quarter of the height instead of one half.
		JPanel p = new JPanel(new GridLayout(0, 1));
		if (!ldap) {
			JPanel p1 = new JPanel();
			p1.setMinimumSize(new Dimension(200, 400));
			p.add(p1);
		}
		p.add(primaryPanel);
		p.add(secondaryPanel);
		if (ldap) {
			searchMapPanel.setBorder(new TitledBorder("LDAP Search Map"));
			p.add(searchMapPanel);
		} else {
			JPanel p2 = new JPanel();
			p2.setMinimumSize(new Dimension(200, 400));
			p.add(p2);
		}
		add(p);
		return true;
	}

	private JPanel buildServerPanel(ServerData server) {
		// Three columns filled row by row, so the add order sets positions: caption, input, then a
		// third cell holding the verify button, the Encrypted checkbox or a blank label.
		JPanel p = new JPanel(new GridLayout(0, 3, 10, 10));
		p.setMaximumSize(new Dimension(200, 205));
		JLabel l = new JLabel(_Labels[0], SwingConstants.TRAILING);
		p.add(l);
		p.add(server.addr);
		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.add(server.verifyButton, BorderLayout.WEST);
		p.add(buttonPanel);

		// The Encrypted checkbox panel is added in exactly one of the two branches: on the key row
		// for non-LDAP, or on the password row for LDAP.
		JPanel typePanel = new JPanel(new BorderLayout());
		typePanel.add(server.keyType, BorderLayout.CENTER);
		if (!AAAManager.getInstance().isLDAP()) {
			l = new JLabel(_Labels[1], SwingConstants.TRAILING);
			p.add(l);
			p.add(server.key);
			p.add(typePanel);
		}

		if (AAAManager.getInstance().isLDAP()) {
			l = new JLabel(_Labels[2], SwingConstants.TRAILING);
			p.add(l);
			p.add(server.rootDN);
			p.add(new JLabel()); // spare grid cell

			l = new JLabel(_Labels[3], SwingConstants.TRAILING);
			p.add(l);
			p.add(server.rootDNPassword);
			p.add(typePanel);
		}
		return p;
	}

	private JPanel buildSearchMapPanel(SearchMapData searchMap) {
		JLabel[] labels = DialogUtil.buildLabels(new String[] { "Type:",
				"BaseDN:", "Filter:", "Attribute" });
		JPanel p = DialogUtil.buildPanel(labels, new JComponent[] {
				searchMap.searchMapType, searchMap.baseDN, searchMap.filter,
				searchMap.attribute });
		p.setPreferredSize(new Dimension(200, 190));
		return p;
	}

	/**
	 * The busy flag is cleared in finally on every exit. Any exception shows an error and skips
	 * super.doNext, so the wizard stays on this page. The primary server is already stored in the
	 * manager if a later check fails.
	 */
	public void doNext() {
		getWizard().setBusy(true);
		try {
			primaryServer.validate();
			AAAServer pServer = primaryServer.getModel();
			// getModel builds each server with index 0, so the primary receives 64 and the
			// secondary 63 here, before they are stored.
			pServer.index = 64;
			AAAManager.getInstance().setPrimaryServer(pServer);
			// A blank secondary address means no secondary server is set. A non-blank one needs a
			// key when the protocol is not LDAP.
			if (secondaryServer.addr.getText().length() > 0) {
				if (!AAAManager.getInstance().isLDAP()
						&& (secondaryServer.key.getPassword() == null || secondaryServer.key
								.getPassword().length == 0)) {
					throw new Exception("Invalid Key");
				}
				AAAServer secServer = secondaryServer.getModel();
				secServer.index = 63;
				AAAManager.getInstance().setSecondaryServer(secServer);
			}
			if (AAAManager.getInstance().isLDAP()) {
				// Only the primary server's root DN and password are required. All three search
				// map text fields must be non-empty.
				if (primaryServer.rootDN.getText().length() == 0
						|| primaryServer.rootDNPassword.getPassword().length == 0) {
					throw new Exception("Invalid rootDN/password");
				}
				if (searchMap.baseDN.getText().length() == 0
						|| searchMap.filter.getText().length() == 0
						|| searchMap.attribute.getText().length() == 0) {
					throw new Exception("Invalid search map");
				}
				AAAManager.getInstance().setSearchMap(searchMap.getModel());
			}
			super.doNext();
		} catch (NumberFormatException e) {
			Util.errorMessage(getWizard(), "Invalid Server address: " + e);
		} catch (SnmpException e) {
			Util.errorMessage(getWizard(), e);
		} catch (Exception e) {
			Util.errorMessage(getWizard(), e);
		} finally {
			getWizard().setBusy(false);
		}
	}

	public void doPrevious() {
		// Clears the model an earlier Next stored, so values from it are not reused after going
		// back.
		AAAManager.getInstance().resetModel();
		super.doPrevious();
	}

	/**
	 * For non-IpAddress nodes the text is wrapped as a string and its value length is checked
	 * against the node's widths. For example, with a maxWidth of 64, a 70-long value throws "
	 * maximum length is 64".
	 */
	protected SnmpVar getVarFromString(String text,

	MibNode mibNode) throws NumberFormatException, SnmpException {

		// 64 is the IpAddress node type
		if (mibNode.getType() == 64) {
			return new SnmpIpAddress(text);
		} else {

			SnmpString s = new SnmpString(text);

			if (mibNode.getMaxWidth() < s.getValue().length) {
				throw new NumberFormatException(" maximum length is "
						+ mibNode.getMaxWidth());
			}
			if (mibNode.getMinWidth() > s.getValue().length) {
				throw new NumberFormatException(" minimum length is "
						+ mibNode.getMinWidth());
			}
			return s;
		}
	}

	/**
	 * Input widgets for one server. Each instance listens to its own Verify button and turns its
	 * fields into an AAAServer model.
	 */
	private class ServerData implements ActionListener {

		/**
		 * Both nodes are looked up by name once per instance. getComponentValue picks its branch
		 * by comparing against them by identity.
		 */
		MibNode addressNode = MibNode.get("cAAAServerAddr");
		MibNode keyTypeNode = MibNode.get("cAAAServerKeyEncrType");
		RadioButtonPanel addrType;
		KTextField addr;
		JCheckBox keyType;
		JPasswordField key;
		JButton verifyButton = new JButton("Verify Address");
		KTextField rootDN;
		JPasswordField rootDNPassword;
		/**
		 * Address type sent with the server. getAddress sets it to 1 for IPv4, 2 for IPv6 or 16
		 * for a name; it starts at 1.
		 */
		int _addrType = 1;

		ServerData() {
			addr = new KTextField(60);
			keyType = new JCheckBox("Encrypted");
			key = new JPasswordField(60);
			rootDN = new KTextField(60);
			rootDNPassword = new JPasswordField(32);

			verifyButton.addActionListener(this);
			Dimension buttonSize = new Dimension(150, 22);
			verifyButton.setPreferredSize(buttonSize);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			String address = addr.getText();
	
			if (addr.getText() == null || addr.getText().length() == 0) {
				Util.infoMessage(getWizard(),
						"Please enter a valid address to verify.", false);
				return;
			}
			try {
				if (!AAAManager.getInstance().isLDAP()) {
					if (key.getPassword() == null || key.getPassword().length == 0) {
						Util.infoMessage(getWizard(),
								"Please enter a valid key to verify.", false);
						return;
					}
					JTextField username = new JTextField();
					JPasswordField password = new JPasswordField();
					Component[] fields = new Component[4];
					fields[0] = new JLabel("Username: ");
					fields[1] = username;
					fields[2] = new JLabel("Password: ");
					fields[3] = password;
					String[] options = new String[] { "OK", "Cancel" };
					int opt = JOptionPane.showOptionDialog(getWizard(), fields,
							"Authenticate user", JOptionPane.DEFAULT_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
					// OK is options[0], so its index 0 matches JOptionPane.OK_OPTION. Cancel or
					// closing the dialog starts nothing.
					if (opt == JOptionPane.OK_OPTION) {
						// Non-LDAP servers are verified by authenticating with
						// a username/password entered by the user.
						VerifyThread v = new VerifyThread(address, 
								new String(key.getPassword()),
								username.getText(),
								new String(password.getPassword()));
						// invokeLater runs the Runnable's run method on the Swing event thread; no
						// separate thread is started. The finally block below clears busy as soon
						// as the task is queued.
						SwingUtilities.invokeLater(v);
					}
				} else {
					getWizard().setBusy(true);
					String result = AAAManager.verifyAddress(address);
					JOptionPane.showMessageDialog(getWizard(), result);
				}
			} catch (Exception e1) {
				JOptionPane.showMessageDialog(getWizard(),
						"Verify address failed for " + address + ": "
								+ e1.getMessage());
			} finally {
				getWizard().setBusy(false);
			}
		}

		/**
		 * Get the model from this panel.
		 */
		AAAServer getModel() throws NumberFormatException, SnmpException {
			// getAddress sets _addrType as a side effect, so it must run before the next line
			// reads it. For example, four address bytes give type 1, sixteen give type 2, and text
			// that fails to parse gives 16 with the raw text.
			SnmpVar address = getAddress(addr.getText());
			SnmpVar addressType = new SnmpInt(_addrType);

			// The index is 0 here; doNext assigns the real index after building. The key and root
			// DN password go in as the fields' char arrays.
			AAAServer server = new AAAServer(0, addressType, address,
					getComponentValue(keyType, keyTypeNode), key.getPassword(),
					new SnmpString(rootDN.getText()), rootDNPassword.getPassword());
			return server;
		}

		/**
		 * Returns SnmpInt 1 or 2 for the key-type node. For the address node it returns a string
		 * value. For any other node it returns null.
		 */
		private SnmpVar getComponentValue(Object comp,
				MibNode mibNode) throws NumberFormatException, SnmpException {
			SnmpVar var = null;

			if (mibNode == keyTypeNode) {
				boolean selected = ((JCheckBox) comp).isSelected();
				// 1 = unencrypted key, 2 = encrypted key
				var = new SnmpInt(1);
				if (selected) {
					var = new SnmpInt(2);
				}
			} else if (mibNode == addressNode) {
				String addr = ((KTextField) comp).getText();
				try {
					// Checks the text against the node's width limits first, which can throw
					// NumberFormatException. Then it sends the parsed address bytes, or the raw
					// text when parsing raises SnmpException.
					AAAConfigPanel.this.getVarFromString(addr, mibNode);
					byte[] ipaddress = SnmpIpAddress.parse(addr);
					var = new SnmpString(ipaddress);
				} catch (SnmpException ex) {
					var = new SnmpString(addr);
				}
			}
			return var;
		}

		private SnmpVar getAddress(String address)
				throws NumberFormatException, SnmpException {
			try {
				// get IPv4 as 4 octets (type 1), IPv6 as 16 octets (type 2)
				_addrType = 1;
				byte[] addrB = SnmpIpAddress.parse(address);
				if (addrB.length == 16) {
					_addrType = 2;
				}

				return new SnmpString(addrB);
			} catch (SnmpException ex) {
				// not an IP address: treat as a DNS name (type 16)
				_addrType = 16;
				return new SnmpString(address);
			}
		}

		/**
		 * Checks only for presence: a non-empty address and, for non-LDAP, a non-empty key. The
		 * address format is handled later by getModel.
		 */
		void validate() throws Exception {
			if (addr.getText() == null || addr.getText().length() == 0) {
				throw new Exception("Invalid address");
			}
			if (!AAAManager.getInstance().isLDAP()
					&& (key.getPassword() == null || key.getPassword().length == 0)) {
				throw new Exception("Invalid Key");
			}
		}
	}

	private class SearchMapData {

		/**
		 * The position in this array defines the type number sent, because getModel adds one to
		 * the panel's selection. For example, a selection of 0 is sent as 1.
		 */
		String[] TYPE = { "User role", "Trusted certificate", "CRL lookup",
				"User switch bind", "User certificate bind" };

		RadioButtonPanel searchMapType;
		KTextField baseDN;
		KTextField filter;
		KTextField attribute;

		SearchMapData() {
			baseDN = new KTextField();
			// Input caps of 64, 128 and 64 characters. doNext separately rejects empty base DN,
			// filter and attribute values.
			baseDN.setMaxLength(64);
			baseDN.setPreferredSize(new Dimension(200, 20));
			filter = new KTextField();
			filter.setMaxLength(128);
			filter.setPreferredSize(new Dimension(200, 20));
			attribute = new KTextField();
			attribute.setMaxLength(64);
			attribute.setPreferredSize(new Dimension(200, 20));
			searchMapType = new RadioButtonPanel(TYPE, 6);
		}

		AAASearchMap getModel() throws NumberFormatException, SnmpException {
			// Builds the three text values as SnmpString objects. The type is the selection plus
			// one, so 2 selects "CRL lookup" and is sent as 3.
			AAASearchMap searchMap = new AAASearchMap(new SnmpString(baseDN
					.getText()), new SnmpString(filter.getText()), new SnmpString(
					attribute.getText()), searchMapType.getSelected() + 1);

			return searchMap;
		}
	}
	
	/**
	 * Verifies a server address by authenticating with user credentials.
	 */
	private class VerifyThread extends Thread {
		
		/**
		 * String copies of the address, key and credentials, taken when the user pressed OK.
		 */
		String _address;
		String _key;
		String _username;
		String _password;
		
		VerifyThread(String address, String key, String username, String password) {
			_address = address;
			_key = key;
			_username = username;
			_password = password;
		}
		
		@Override
		public void run() {
			try {
				String result = AAAManager.verifyAddress(
						_address,
						_key,
						_username,
						_password);
	        JOptionPane.showMessageDialog(getWizard(),
	        		result);
			}
			catch (Exception e) {
				e.printStackTrace();
        JOptionPane.showMessageDialog(getWizard(),
        		"Verify address failed for " +
        		_address + ": " + e.getMessage());				
			}			
		}		
	}
}
