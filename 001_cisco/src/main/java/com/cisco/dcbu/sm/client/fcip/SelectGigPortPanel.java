/*
 * Second step of a five-step wizard: the user picks one Ethernet port on each of two switches and
 * can ask for IPsec security and jumbo MTU. refresh reads PEER_A and PEER_B from the shared wizard
 * model, walks each switch over SNMP with getEtherPorts, fills both lists and builds the security
 * controls the first time. List selection changes and the security check box both run
 * setIkeControls, which decides whether the IKE key field can be used. doNext validates the
 * choice, checks licenses and security settings, and writes the results back into the model before
 * advancing; any change that matters to later steps calls setDataValid(false).
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectGigPortPanel extends WizardPanel implements ActionListener, ListSelectionListener {
	JList _gigPrtLst1;
	JList _gigPrtLst2;
	JLabel _fromPort;
	JLabel _toPort;

	/**
	 * Both arrays keep ports in the same order as the matching list model, so a list's selected
	 * index can be used directly as an index into them.
	 */
	Array _ether1; // EtherPort objects
	Array _ether2; // EtherPort objects
	/**
	 * Slot 0 holds the port chosen on PEER_A and slot 1 the port on PEER_B; doNext stores this
	 * array under ETHER_PORTS.
	 */
	EtherPort[] _selEther = new EtherPort[2];

	/**
	 * createPanel runs once, on the first refresh that finds ports on both switches; until then
	 * _security, _ikeKey and _ikeKeyLabel are null, which is why refresh and setIkeControls check
	 * for null.
	 */
	boolean _panelCreated = false;

	private JCheckBox _security;
	private JCheckBox _setJumboMtu;
	private JPasswordField _ikeKey;
	private JLabel _ikeKeyLabel;

	/**
	 * Table columns walked by getEtherPorts; the length of _phyOid is also the offset at which the
	 * row index begins in each returned address OID.
	 */
	final SnmpOID _phyOid = new SnmpOID(MibNode.get("ciiIPIfAddressPrefixLength").getOid());
	final SnmpOID _ifOid = new SnmpOID(MibNode.get("ifOperStatus").getOid());
	final SnmpOID _ifAdminOid = new SnmpOID(MibNode.get("ifAdminStatus").getOid());
	final SnmpOID _pchMemLstOid = new SnmpOID(MibNode.get("portChannelMemberList").getOid());

	@SuppressWarnings("unused")
	private SelectGigPortPanel() {
		this(null);
	}

	public SelectGigPortPanel(JWizard wizard) {
		super("2 of 5: Select Ethernet Ports", "Please select ethernet port pair to be used for FCIP link. Security can be enforced " +
					"for unconfigured 14+2 & 18+4 ethernet ports.", wizard, FcipWizard._ImageFcip);

		// Single selection keeps one port per side, which doNext and setIkeControls rely on when
		// reading the selection.
		_gigPrtLst1 = new JList(new DefaultListModel());
		_gigPrtLst1.addListSelectionListener(this);
		_gigPrtLst1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		_gigPrtLst2 = new JList(new DefaultListModel());
		_gigPrtLst2.addListSelectionListener(this);
		_gigPrtLst2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		_fromPort = new JLabel();
		_toPort = new JLabel();
	}

	/**
	 * Puts the two labelled lists side by side in the centre, and the security check box, IKE key
	 * field and jumbo MTU box along the bottom.
	 */
	void createPanel() {
		JScrollPane scp1 = new JScrollPane(_gigPrtLst1);
		JScrollPane scp2 = new JScrollPane(_gigPrtLst2);

		JPanel p1 = buildPanel(_fromPort, scp1);
		JPanel p2 = buildPanel(_toPort, scp2);

		JPanel pnl1 = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = DialogUtil.getInsets();
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weighty = 1;
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		pnl1.add(p1, gbc);
		gbc.gridx = 2;
		pnl1.add(p2, gbc);
		add(pnl1, BorderLayout.CENTER);

		JPanel secPanel = new JPanel(new BorderLayout());
		_security = new JCheckBox("Enforce IPSEC Security");
		_security.addActionListener(this);
		_ikeKey = new JPasswordField(15);
		_ikeKeyLabel = new JLabel("IKE Auth Key:");

		secPanel.add(_security, BorderLayout.WEST);
		secPanel.add(DialogUtil.buildPanel(new JComponent[]{_ikeKeyLabel}, new JComponent[]{_ikeKey}), BorderLayout.EAST);
		_setJumboMtu = new JCheckBox("Use Large MTU Size (Jumbo Frames)");
		_setJumboMtu.setSelected(false);

		secPanel.add(_setJumboMtu, BorderLayout.SOUTH);

		add(secPanel, BorderLayout.SOUTH);
	}

	/**
	 * The label row stretches only horizontally; the second component fills both ways and takes
	 * all the vertical weight, so the list grows with the dialog.
	 */
	JPanel buildPanel(JComponent cmp1, JComponent cmp2) {
		JPanel p = new JPanel(new GridBagLayout());
		JComponent[] fields = new JComponent[2];
		fields[0] = cmp1;
		fields[1] = cmp2;
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.insets = DialogUtil.getInsets();
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		DialogUtil.extend(gbc, p, fields[0]);

		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1;

		p.add(fields[1], gbc);

		return p;
	}

	/**
	 * Returns false and steps the wizard back when SNMP fails or either switch has no usable port;
	 * the error is shown to the user.
	 */
	public boolean refresh() {
		try {
			// Security starts disabled and cleared on every refresh, and is switched on again
			// further down only if the pair supports it.
			if (_security != null) {
				_security.setEnabled(false);
				_security.setSelected(false);
			}

			SnmpPeer peer1 = (SnmpPeer) getModelValue("PEER_A");
			SnmpPeer peer2 = (SnmpPeer) getModelValue("PEER_B");
			String desc = "Please select ethernet ports to be used in FCIP ISL between " + peer1 + " and " + peer2 + ".  Down ports should be enabled to function correctly. ";
			PerspectiveIf view = PerspectiveManager.getInstance().getView();
			if (view.isVisible("feature", "cpt"))
				desc = desc + "Security can be enforced for unconfigured 14+2, 18+4, 9250i & SSN16 ethernet ports.";
			setDescription(desc);

			_fromPort.setText(peer1 + ":");
			_toPort.setText(peer2 + ":");

			_ether1 = getEtherPorts(peer1);
			_ether2 = getEtherPorts(peer2);
			// Building the message from both sizes names every switch that lacks ports; the thrown
			// exception is caught below, so no list is filled.
			if (_ether1.size() == 0 || _ether2.size() == 0) {
				StringBuffer bf = new StringBuffer("No IPS/GE ports are available on ");
				if (_ether1.size() == 0) {
					bf.append(peer1);
					bf.append(" ");
				}

				if (_ether2.size() == 0)
					bf.append(peer2);

				throw new SnmpException(bf.toString());
			}

			DefaultListModel listModel = (DefaultListModel) _gigPrtLst1.getModel();
			listModel.removeAllElements();
			int maxi = _ether1.size();
			for (int i = 0; i < maxi; i++)
				listModel.addElement(_ether1.elementAt(i));

			listModel = (DefaultListModel) _gigPrtLst2.getModel();
			listModel.removeAllElements();
			int maxi1 = _ether2.size();
			for (int i = 0; i < maxi1; i++)
				listModel.addElement(_ether2.elementAt(i));

			// Selecting row 0 fires valueChanged; on the first refresh _ikeKey is still null, so
			// setIkeControls returns at once.
			_gigPrtLst1.setSelectedIndex(0);
			_gigPrtLst2.setSelectedIndex(0);

			if (!_panelCreated) {
				createPanel();
				_panelCreated = true;
			}

			Object ob = getModelValue("SECURITY_CAPABLE");
			// Security needs both the SECURITY_CAPABLE model flag and the "cpt" feature being
			// visible in the current view.
			boolean supportsSecurity = ob != null && ob instanceof Boolean && (Boolean) ob;
			if (!view.isVisible("feature", "cpt"))
				supportsSecurity = false;
			_security.setEnabled(supportsSecurity);
			_security.setVisible(supportsSecurity);

			_ikeKey.setText("");
			_ikeKey.setEnabled(supportsSecurity);
			_ikeKey.setVisible(supportsSecurity);
			_ikeKeyLabel.setEnabled(supportsSecurity);
			_ikeKeyLabel.setVisible(supportsSecurity);
			if (supportsSecurity) {
				// let's verify the ports for security support
				buildSecurityParams(-1, -1, null);
				setIkeControls(false);
			}
			repaint();
			return true;
		} catch (SnmpException ex) {
			doPrevious();
			Util.errorMessage(this, ex);
		}
		return false;
	}

	/**
	 * secChkBoxEvent is true only when the security check box was toggled; in that case the status
	 * line and the check box state are left as the user set them.
	 */
	private void setIkeControls(boolean secChkBoxEvent) {
		if (_ikeKey == null)
			return;

		EtherPort prt1 = (EtherPort) _gigPrtLst1.getSelectedValue();
		EtherPort prt2 = (EtherPort) _gigPrtLst2.getSelectedValue();
		if (prt1 == null || prt2 == null) {
			_ikeKey.setEnabled(false);
			_ikeKeyLabel.setEnabled(false);
			return;
		}
		Boolean secCapable = Boolean.TRUE.equals(getModelValue("SECURITY_CAPABLE"));
		VarBindList vbl1 = (VarBindList) getModelValue("IKE_AUTH_KEY_A");
		VarBindList vbl2 = (VarBindList) getModelValue("IKE_AUTH_KEY_B");

		// the IKE auth key can be set when an address or the key lists are missing
		boolean cansetIkeAuthKey = ((prt1._address == null) || (prt2._address == null) || (vbl1 == null) || (vbl2 == null)
							|| vbl1.size() == 0 || vbl2.size() == 0);

		// The controller may be absent when security is not supported, and then the secured check
		// below is skipped.
		IpSecurityController con = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");

		// update the gig vbl from user selection
		if (con != null) {
			// Pushes the current pair into the controller and reloads its crypto map set; a
			// failure is only reported and does not stop the control update.
			con.updateGigiPortVbl(prt1._index, prt2._index);
			try {
				con.updateCryptoMapSet();
			} catch (SnmpException ex) {
				Util.errorMessage(getWizard(), ex.getMessage());
			}
		}

		// Stays true, so the link counts as not yet IPsec-secured, whenever there is no
		// controller.
		boolean canSetIPSECParam = true;
		if (!cansetIkeAuthKey) {
			// the key can still be set if either switch lacks the IKE key for
			// the other end's address
			cansetIkeAuthKey = (!(FcipWizard.hasIKEAuthKey(vbl1, prt2._address) && FcipWizard.hasIKEAuthKey(vbl2,
								prt1._address)));
		}

		if (con != null) {
			SnmpPeer peer1 = (SnmpPeer) getModelValue("PEER_A");
			SnmpPeer peer2 = (SnmpPeer) getModelValue("PEER_B");
			canSetIPSECParam = !(con.isSecure(peer1, peer2));
		}

		if (!secChkBoxEvent) {
			// no need to show the status if we get back here due to security
			// check box action
			boolean isLnkAlreadySecured = !cansetIkeAuthKey && secCapable && !canSetIPSECParam;
			getWizard().setStatus(isLnkAlreadySecured ? "ACL,IKE,IPSEC Configured" : (cansetIkeAuthKey ? "" : "IKE Configured"));
			_security.setSelected(isLnkAlreadySecured);
		}

		// The key field is shown whenever a key can be set on a capable pair, but it is editable
		// only while security is ticked.
		_ikeKey.setEnabled(cansetIkeAuthKey && secCapable && _security.isSelected());
		_ikeKey.setVisible(cansetIkeAuthKey && secCapable);

		_ikeKeyLabel.setEnabled(cansetIkeAuthKey && secCapable && _security.isSelected());
		_ikeKeyLabel.setVisible(cansetIkeAuthKey && secCapable);
	}

	/**
	 * Each check that fails either throws, which shows an error, or returns; both keep the wizard
	 * on this step, since super.doNext runs only at the end.
	 */
	public void doNext() {
		try {
			if (_ikeKey.isEnabled()) {
				String password = new String(_ikeKey.getPassword()).trim();
				// The trimmed key must be 1 to 128 characters long, so a key of spaces only is
				// rejected.
				if (password.length() < 1 || password.length() > 128) {
					throw new SnmpException("Invalid IKE Auth key. Length should be 1-128.");
				}
			}

			EtherPort prtNew1;
			EtherPort prtNew2;
			int sel = _gigPrtLst1.getSelectedIndex();
			if (-1 == sel)
				throw new SnmpException("Please select an Ethernet port");
			else
				prtNew1 = (EtherPort) _ether1.elementAt(sel);

			sel = _gigPrtLst2.getSelectedIndex();
			if (-1 == sel)
				throw new SnmpException("Please select an Ethernet port");
			else
				prtNew2 = (EtherPort) _ether2.elementAt(sel);

			// if old info has not changed
			Object ob = getModelValue("ETHER_PORTS");
			// With no earlier ETHER_PORTS, or a different pair from before, the data of later
			// steps must be rebuilt.
			if (null == ob)
				setDataValid(false);
			else {
				EtherPort[] prtOri = (EtherPort[]) ob;
				if (!prtOri[0].equals(prtNew1) || !prtOri[1].equals(prtNew2))
					setDataValid(false);
			}

			_selEther[0] = prtNew1;
			_selEther[1] = prtNew2;
			setModelValue("ETHER_PORTS", _selEther);

			// validate the license on both peers
			SwitchInfo sw1Info = (SwitchInfo) getModelValue("SWITCH_INFO_A");
			SwitchInfo sw2Info = (SwitchInfo) getModelValue("SWITCH_INFO_B");
			SnmpPeer peer1 = (SnmpPeer) getModelValue("PEER_A");
			SnmpPeer peer2 = (SnmpPeer) getModelValue("PEER_B");

			boolean security = _security.isEnabled() && _security.isSelected();
			// Each switch is checked against its own SwitchInfo and port; if the user declines the
			// missing-license prompt on either switch, the wizard stays on this step.
			if (!validateLicense(peer1, sw1Info, security, prtNew1) || !validateLicense(peer2, sw2Info, security, prtNew2))
				return;

			// Read before APPLY_SECURITY is overwritten below, so that a change in the security
			// choice can be detected; a missing value counts as a change.
			Boolean cachedSec = (Boolean) getModelValue("APPLY_SECURITY");
			IpSecurityController con = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");
			if (_security.isEnabled() && _security.isSelected()) {
				// Both cards must allow IP security before any controller work is done.
				if (!ValidateValidPortsForSecurity(prtNew1, prtNew2))
					return;

				if (con == null) {
					buildSecurityParams(-1, -1, null);
					con = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");
				}

				// Repeats the empty-key check for the case where the length check above did not
				// run.
				if (_ikeKey.isEnabled() && (new String(_ikeKey.getPassword()).trim().length() == 0)) {
					Util.errorMessage(getWizard(), "Please specify valid Authorization key");
					return;
				}

				// A disabled key field passes null, so the controller gets no new key when both
				// sides already have one.
				con.updateIkeKey(_ikeKey.isEnabled() ? new String(_ikeKey.getPassword()).trim() : null);
				con.updateGigiPortVbl(_selEther[0]._index, _selEther[1]._index);
				if (!ValidateSecurity(prtNew1._address, prtNew2._address))
					return;
				setDataValid(false);
			}
			if (cachedSec != Boolean.valueOf(_security.isEnabled() && _security.isSelected())) {
				setDataValid(false);
			}

			setModelValue("APPLY_SECURITY", Boolean.valueOf(_security.isEnabled() && _security.isSelected()));
			// The trimmed key is stored even when security is off or the field is disabled.
			setModelValue("IKE_KEY", new String(_ikeKey.getPassword()).trim());
			setModelValue("MTU", Boolean.valueOf(_setJumboMtu.isSelected()));
			super.doNext();
		} catch (SnmpException ex) {
			Util.errorMessage(this, ex);
		}
	}

	/**
	 * Returns true when no license is missing or when the user chooses to continue anyway; a
	 * license counts as missing only when both the full and the grace license are absent.
	 */
	private boolean validateLicense(SnmpPeer peer, SwitchInfo swInfo, boolean security, EtherPort selPort) {
		// Need to determine the selected slot and check the ports Model
		// type in order to workout which license needs to be checked.
		// In addition to this we also need to check for Enterprise license
		// in case need be.
		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		// ifIndex2Card plus one gives the slot number that getCard expects.
		Card crd = sw.getCard(sw.ifIndex2Card(selPort._index) + 1);
		// check if that slot has a IPS board

		String LicenseMsg = "";
		// Card types not listed here need no card license, and only the Enterprise check below can
		// add a message.
		switch (crd.getType()) {
			case 24:
				if (!swInfo.isIPS4Licensed() && !swInfo.isGraceIPS4Licensed())
					LicenseMsg = "IPS 4";
				break;

			case 6:
				if (!swInfo.isIPS8Licensed() && !swInfo.isGraceIPS8Licensed())
					LicenseMsg = "IPS 8";
				break;

			case 22:
			case 27:
				if (!swInfo.isIPS142Licensed() && !swInfo.isGraceIPS142Licensed())
					LicenseMsg = "IPS 14+2";
				break;

			case 39:
			case 41:
				// Type 41 in slot 1 skips the 18+4 license; type 39 in any slot, and type 41 in
				// other slots, need it.
				if (crd.getSlotId() != 1 || crd.getType() != 41)
					if (!swInfo.isIPS184Licensed() && !swInfo.isGraceIPS184Licensed())
						LicenseMsg = "IPS 18+4";
				break;

			case 44:
				if (!swInfo.isIPSSSN16Licensed() && !swInfo.isGraceIPSSSN16Licensed())
					LicenseMsg = "SAN_EXTN_OVER_IP_SSN16";
				break;
		}

		// Example: a 14+2 card without its license and security requested without Enterprise gives
		// "License for IPS 14+2, Enterprise is required on Switch ...".
		if (security && !swInfo.isEnterpriseLicensed() && !swInfo.isGraceEnterpriseLicensed()) {
			if (LicenseMsg.length() > 0)
				LicenseMsg += ", ";
			LicenseMsg += "Enterprise";
		}

		if (LicenseMsg.length() > 0) {
			if (JOptionPane.showConfirmDialog((JFrame) SwingUtilities.windowForComponent(getWizard()), "License for " + LicenseMsg + " is required " + " on Switch " + sw
						+ " for enabling FCIP" + (security ? " and Security" : "") + ".\nContinue?", "No License", JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Builds one entry per usable address of every qualifying interface, so a port with two
	 * addresses appears twice; a qualifying port with no usable address gets one entry without an
	 * address.
	 */
	Array getEtherPorts(SnmpPeer peer) throws SnmpException {
		Array ether = new Array();

		ClientController.getInstance();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

		int phyoidlen = _phyOid.getValue().length;

		VarBindList etherVarBnd = new VarBindList();
		etherVarBnd.add(new SnmpVarBind(_ifOid));
		etherVarBnd.add(new SnmpVarBind(_ifAdminOid));
		// Two columns in one bulk request come back interleaved, so each interface takes two rows:
		// operational status at i and admin status at i + 1.
		VarBindList etherAr = SnmpFetch.getBulk(peer, etherVarBnd).getVariables();

		VarBindList etherAddVarBnd = new VarBindList();
		etherAddVarBnd.add(new SnmpVarBind(_phyOid));
		VarBindList etherAddAr = SnmpFetch.getBulk(peer, etherAddVarBnd).getVariables();

		VarBindList etherPchAddVarBnd;
		VarBindList etherPchAddAr;
		etherPchAddVarBnd = new VarBindList();
		etherPchAddVarBnd.add(new SnmpVarBind(_pchMemLstOid));
		etherPchAddAr = SnmpFetch.getBulk(peer, etherPchAddVarBnd).getVariables();

		SnmpVarBind vbnd;
		int ifIndex, type, ifInd;

		int MAXI = etherAr.size();
		// Steps by two to land on the operational-status row of each interface.
		for (int i = 0; i < MAXI; i += 2) {
			vbnd = etherAr.getVb(i);
			int ifOid[] = vbnd.getOid().getValue();
			ifIndex = ifOid[ifOid.length - 1];
			type = IfIndexUtil.getType(ifIndex);

			int[] ports = null;
			// Interfaces of type 4 are kept only if their member list starts with an Ethernet
			// interface; types other than 2 and 4 are skipped.
			if (type == 4) {
				// check port channel members and sub regions
				boolean addPchnl = false;
				int MAXP = etherPchAddAr.size();
				for (int p = 0; p < MAXP; p++) {
					SnmpVarBind pcVbnd = etherPchAddAr.getVb(p);
					int pchOid[] = pcVbnd.getOid().getValue();
					// The member-list row index is the low byte of ifIndex plus one: an ifIndex
					// whose low byte is 3 matches row 4.
					if (pchOid[pchOid.length - 1] != ((ifIndex & 255) + 1)) {
						continue;
					}

					final SnmpVar theVar = pcVbnd.getVar();
					if (theVar.getType() != SnmpVar.STRING) {
						addPchnl = false;
					} else {
						ports = SnmpIntList.valueOf(((SnmpString) theVar).getValue());
						if (ports.length > 0 && IfIndexUtil.getType(ports[0]) == IfIndexUtil.ETH_TYPE) {
							addPchnl = true;
						}
					}
					break;
				}

				if (!addPchnl)
					continue;
			} else if (type != 2)
				continue;

			// we also want to keep track that if all the addresses for a
			// given GE port are out of scope then this port is not
			// fit for ISL

			boolean isAnyAddress = false;
			int MAXJ = etherAddAr.size();
			for (int j = 0; j < MAXJ; j++) {
				vbnd = etherAddAr.getVb(j);
				int oid[] = vbnd.getOid().getValue();
				// The component just past the column OID is the interface index; rows for other
				// interfaces are skipped.
				ifInd = oid[phyoidlen];
				if (ifInd != ifIndex)
					continue;

				// The two components after the index are skipped and the rest become the address
				// bytes, so an OID of phyoidlen + 7 components yields a 4-byte address.
				byte[] add4 = new byte[oid.length - phyoidlen - 3];
				int MAXK = add4.length;
				for (int k = 0; k < MAXK; k++) {
					add4[k] = (byte) oid[phyoidlen + 3 + k];
				}

				// Exclude an ISL parameter configuration over IPV6 Link
				// local address ie. address has a prefix of (FE80) ie.
				// 1111 1110 1000 0000

				if (add4.length == 16 && oid[phyoidlen + 3] == 254 && oid[phyoidlen + 4] == 128)
					continue;

				// The mask is the prefix length read from this same row.
				EtherPort ethPrt = new EtherPort(sw);
				ethPrt._index = ifIndex;
				ethPrt._operStatus = etherAr.intValue(i);
				ethPrt._adminStatus = etherAr.intValue(i + 1);
				ethPrt._address = add4;
				ethPrt._mask = (int) ((SnmpGauge) vbnd.getVar()).getValue();
				ethPrt._pchnlMems = ports;
				ether.addElement(ethPrt);

				isAnyAddress = true;
				// Did not add a break here as we want to continue in case
				// another address is configured on one of the ports.
			}

			// An entry without an address later makes setIkeControls allow a new IKE key.
			if (!isAnyAddress) {
				// no usable address found, add the port without an address
				EtherPort ethPrt = new EtherPort(sw);
				ethPrt._index = ifIndex;
				ethPrt._operStatus = etherAr.intValue(i);
				ethPrt._adminStatus = etherAr.intValue(i + 1);
				ether.addElement(ethPrt);
			}

		}// for
		return ether;

	}

	/**
	 * Always clears SECURITY_CONTROLLER first, so an early return leaves the model without a
	 * controller.
	 */
	private boolean buildSecurityParams(int ifIndex1, int ifIndex2, String ikeKeyVal) throws SnmpException {
		setModelValue("SECURITY_CONTROLLER", null);

		SnmpPeer peer1 = (SnmpPeer) getModelValue("PEER_A");
		SnmpPeer peer2 = (SnmpPeer) getModelValue("PEER_B");
		Object ob = getModelValue("SECURITY_CAPABLE");
		boolean supportsSecurity = ob != null && ob instanceof Boolean && (Boolean) ob;

		// Returns true without building a controller when either peer is missing or the pair is
		// not capable.
		if (peer1 == null || peer2 == null || !supportsSecurity)
			return true;

		// A null ikeKeyVal, as passed by refresh and doNext, skips this key check.
		if (ikeKeyVal != null && _ikeKey.isEnabled() && (new String(_ikeKey.getPassword()).trim().length() == 0)) {
			Util.errorMessage(getWizard(), "Please specify valid Authorization key");
			return false;
		}

		VarBindList remotePorts1 = (VarBindList) getModelValue("IKE_AUTH_KEY_A");
		VarBindList remotePorts2 = (VarBindList) getModelValue("IKE_AUTH_KEY_B");

		IpSecurityController con = new IpSecurityController(peer1, peer2, ifIndex1, ifIndex2, ikeKeyVal, remotePorts1, remotePorts2);

		// Marks on each switch's SwitchInfo which of the IPsec and IKE features are not yet
		// enabled on that switch.
		if (!IpSecurityController.isIpSecFeatureEnabled(peer1)) {
			SwitchInfo sw1Info = (SwitchInfo) getModelValue("SWITCH_INFO_A");
			sw1Info._enableIpSec = true;
		}

		if (!IpSecurityController.isIKEFeatureEnabled(peer1)) {
			SwitchInfo sw1Info = (SwitchInfo) getModelValue("SWITCH_INFO_A");
			sw1Info._enableIKE = true;
		}

		if (!IpSecurityController.isIpSecFeatureEnabled(peer2)) {
			SwitchInfo sw2Info = (SwitchInfo) getModelValue("SWITCH_INFO_B");
			sw2Info._enableIpSec = true;
		}

		if (!IpSecurityController.isIKEFeatureEnabled(peer2)) {
			SwitchInfo sw2Info = (SwitchInfo) getModelValue("SWITCH_INFO_B");
			sw2Info._enableIKE = true;
		}

		// The crypto map data is loaded before the controller is published, so readers of
		// SECURITY_CONTROLLER get it ready to use.
		con.updateCryptoMapData();

		setModelValue("SECURITY_CONTROLLER", con);
		return true;
	}

	/**
	 * Fails on an empty key while the key field is enabled, or when the controller finds existing
	 * crypto map entries for the two addresses that conflict.
	 */
	private boolean ValidateSecurity(byte[] add1, byte[] add2) {
		String key = new String(_ikeKey.getPassword()).trim();
		if (_ikeKey.isEnabled() && (key == null || key.length() == 0)) {
			Util.errorMessage(getWizard(), "Please specify valid IKE key");
			return false;
		}

		IpSecurityController con = (IpSecurityController) getModelValue("SECURITY_CONTROLLER");
		if (con != null) {
			// A non-empty buffer means conflicts; the user sees a short message and the details go
			// only to the debug log.
			StringBuffer errMsg = con.validateCryproMapEntries(add1, add2);
			if (errMsg.length() > 0) {
				Util.errorMessage(getWizard(), "The selected ether ports are already secured with inconsistent parameters.\n" + "Please see log for more information.");
				DefaultLogger._DefLogger.debug(errMsg.toString());
				return false;
			}
		}
		return true;
	}

	/**
	 * Collects one line per port whose card type is not in the allowed set and reports them
	 * together; if either switch cannot be found in the fabric, the check passes.
	 */
	private boolean ValidateValidPortsForSecurity(EtherPort port1, EtherPort port2) {
		SnmpPeer peer1 = (SnmpPeer) getModelValue("PEER_A");
		SnmpPeer peer2 = (SnmpPeer) getModelValue("PEER_B");
		ClientController.getInstance();
		Switch sw1 = ClientController.findFabricSwitchByIpAddress(peer1.getAddress());
		ClientController.getInstance();
		Switch sw2 = ClientController.findFabricSwitchByIpAddress(peer2.getAddress());

		if (sw1 != null && sw2 != null) {
			Card card1 = sw1.getCard(sw1.ifIndex2Card(port1._index) + 1);
			Card card2 = sw2.getCard(sw2.ifIndex2Card(port2._index) + 1);

			StringBuffer errBuf = new StringBuffer();
			if (!(card1.getType() == 22 || card1.getType() == 27
						|| card1.getType() == 39 || card1.getType() == 41
						|| card1.getType() == 44 || card1.getType() == 68)) {
				errBuf.append(sw1.ifIndexToName(port1._index) + "-" + sw1 + "\n");
			}

			if (!(card2.getType() == 22 || card2.getType() == 27
						|| card2.getType() == 39 || card2.getType() == 41
						|| card2.getType() == 44 || card2.getType() == 68)) {
				errBuf.append(sw2.ifIndexToName(port2._index) + "-" + sw2 + "\n");
			}

			if (errBuf.length() > 0) {
				Util.errorMessage(getWizard(), "The port(s) " + errBuf.toString() + " do not support IP Security feature.");
				return false;
			}
		}
		return true;
	}

	/**
	 * Only the security check box is registered with this listener; toggling it updates the key
	 * controls without changing the status line.
	 */
	public void actionPerformed(ActionEvent e) // from _security check box
	{
		Object ob = e.getSource();
		if (ob == _security)
			setIkeControls(true);
	}

	/**
	 * Intermediate events are ignored, so one user selection triggers one update.
	 */
	public void valueChanged(javax.swing.event.ListSelectionEvent e) {
		if (e.getValueIsAdjusting())
			return;
		setIkeControls(false);
		// Any change of port invalidates data that later steps built for the old pair.
		setDataValid(false); // trigger refresh
	}
}
