/*
 * Creates SNMPv3 users on the selected switches that run SNMPv3. After the form checks the name,
 * roles and passwords, insert walks the selected peers; for each, createUser makes the user by
 * cloning the session user in one set, changes the cloned keys in a second set, and adds the roles
 * in a third. If the key or role set fails, the new user row is destroyed again. Each created user
 * is read back into the table, and a peer's SNMP failure is recorded in the error lists while the
 * loop goes on with the next peer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCrypto;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Insert form of the SNMPv3 user table (usmUserTable) for switches below 3.0(0). The new user is
 * cloned from the session user of each selected switch, its keys are changed to the new
 * passwords, and it is added to the selected roles (vacmSecurityToGroupTable, and
 * cvacmSecurityGrpTable for the other roles).
 */
public class SmInsertUser extends InsertForm {
    /**
     * Position of the user name in _vars, and so in _labels and _values.
     */
    static final int USER = 0;
    /**
     * Set as the user's privacy protocol when privacy is not chosen, in place of the protocol
     * cloned from the session user.
     */
    static final int[] USM_NO_PRIV_PROTOCOL = new int[] {1, 3, 6, 1, 6, 3, 10, 1, 2, 1};

    final int[] _usmUserStatusOid = MibNode.get("usmUserStatus").getOid();
    final int[] _usmUserCloneFromOid = MibNode.get("usmUserCloneFrom").getOid();
    final int[] _usmUserSecurityNameOid = MibNode.get("usmUserSecurityName").getOid();

    /**
     * Built in layoutForm; insert reads the chosen roles from it.
     */
    CheckBoxListPanel _listPanel;
    JPasswordField _authPwd = new JPasswordField(20);
    JPasswordField _authConfirm = new JPasswordField(20);
    JCheckBox _privacy = new JCheckBox("Privacy");
    JPasswordField _privPwd = new JPasswordField(20);
    JPasswordField _privConfirm = new JPasswordField(20);

    public SmInsertUser(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
        // The engine id of the index is taken from each switch, so only the user name is asked.
        _vars = new String[] { "usmUserName" };
    }

    /** Only SNMPv3 switches hold the user table. */
    protected void addPeers(SnmpPeer[] peers) throws Exception {
        ArrayList list = new ArrayList();
        for (int i = 0; i < peers.length; i++) {
            if (peers[i].isV3()) {
                list.add(peers[i]);
            }
        }
        // Non-SNMPv3 peers are dropped before the superclass sees the list, so they are never
        // offered or sent to.
        super.addPeers((SnmpPeer[]) list.toArray(new SnmpPeer[list.size()]));
    }

    protected JLabel createFormLabel(String mibVar, int index) {
        if (index == USER) {
            return new JLabel("User:", SwingConstants.RIGHT);
        }
        return super.createFormLabel(mibVar, index);
    }

    /** The user row, then the roles list, the passwords and the privacy choice. */
    protected void layoutForm() {
        // The roles known to SmRoleUtil plus the preconfigured roles, each named once, then sorted
        // by name.
        ArrayList al = new ArrayList(SmRoleUtil.getInstance().getRoles().keySet());
        for (int i = 0; i < SmInsertCommonUser._preConfiguredRoles.length; i++) {
            if (!al.contains(SmInsertCommonUser._preConfiguredRoles[i])) {
                al.add(SmInsertCommonUser._preConfiguredRoles[i]);
            }
        }
        Collections.sort(al);
        _listPanel = new CheckBoxListPanel(al.toArray(new String[al.size()]));
        // No role starts selected, so insert fails until the user picks one.
        _listPanel.clearSelection();
        JScrollPane sp = new JScrollPane(_listPanel);
        _listPanel.setUnitIncrement(sp);
        sp.setPreferredSize(new Dimension(170, 100));
        // Both privacy fields stay disabled until the privacy box is checked; actionPerformed
        // follows the box.
        _privPwd.setEnabled(false);
        _privConfirm.setEnabled(false);
        _privacy.addActionListener(this);

        // Labels and values pair by position; the empty label sits beside the privacy check box.
        JComponent[] labels = { _labels[USER], new JLabel("Roles:", SwingConstants.RIGHT),
            new JLabel("New Password:", SwingConstants.RIGHT), new JLabel("Confirm Password:", SwingConstants.RIGHT),
            new JLabel(""), new JLabel("Privacy Password:", SwingConstants.RIGHT),
            new JLabel("Confirm Password:", SwingConstants.RIGHT) };
        JComponent[] values = { _values[USER], sp, _authPwd, _authConfirm, _privacy, _privPwd, _privConfirm };
        DialogUtil.buildPanel(_container, labels, values);
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        if (e.getSource() == _privacy) {
            _privPwd.setEnabled(_privacy.isSelected());
            _privConfirm.setEnabled(_privacy.isSelected());
        } else {
            super.actionPerformed(e);
        }
    }

    protected void insert() throws Exception {
        insertInit();
        String user = ((JTextField) _values[USER]).getText();
        if (user.equals("")) {
            throw new Exception("Please enter User Name");
        }
        Object[] selected = _listPanel.getSelectedValues();
        if (selected.length == 0) {
            throw new Exception("No role selected");
        }
        String[] roles = new String[selected.length];
        for (int i = 0; i < selected.length; i++) {
            roles[i] = selected[i].toString();
        }
        String authPwd = new String(_authPwd.getPassword());
        String privPwd = new String(_privPwd.getPassword());
        boolean priv = _privacy.isSelected();
        // Length is checked before the match, and the privacy password only when privacy is
        // chosen; for example, a 7-character authentication password fails here even if both
        // entries match.
        if (authPwd.length() < 8 || (priv && privPwd.length() < 8)) {
            throw new Exception("Password needs to be at least 8 characters long");
        }
        if (!authPwd.equals(new String(_authConfirm.getPassword()))
            || (priv && !privPwd.equals(new String(_privConfirm.getPassword())))) {
            throw new Exception("Passwords do not match");
        }

        // Counts peers on which createUser returned without an exception.
        _successfulSets = 0;
        for (int i = 0; i < _selPeerList.length; i++) {
            SnmpPeer peer = (SnmpPeer) _selPeerList[i];
            // The index is built per peer because it holds that switch's engine id as well as the
            // user name.
            int[] index = SmUserTableModel.getUserIndex(peer.getEngineId(), user);
            try {
                createUser(peer, user, roles, index, priv, authPwd, privPwd);
                // Counted as soon as the user is created, whether or not the read-back below
                // succeeds.
                _successfulSets++;
                SnmpPDU resp = peer.send(_table.buildGetPdu(peer, index));
                // Only a read-back without error adds the new row to the table.
                if (resp.getError() == 0) {
                    _table.addElement(resp.getVariables(), peer, new SnmpOID(index));
                }
            } catch (SnmpException ex) {
                _insertErrPeers.put(peer, peer);
                _insertErrMsg.addElement(peer + ": " + ex.getMessage());
            }
        }
    }

    /**
     * Creates the user by cloning the session user, changes the cloned keys to the new passwords,
     * then adds the roles. A failed key change or role set destroys the new row again.
     */
    void createUser(SnmpPeer peer, String user, String[] roles, int[] index, boolean priv,
                    String authPwd, String privPwd) throws SnmpException {
        byte[] engineId = peer.getEngineId();
        // Row index of the session user on this switch, which the new user is cloned from.
        int[] cloneIndex = SmUserTableModel.getUserIndex(engineId, peer.getUserName());
        // The clone-from value is the securityName column OID with the session user's index
        // appended, so its length is the sum of both lengths.
        int[] cloneFrom = new int[_usmUserSecurityNameOid.length + cloneIndex.length];
        System.arraycopy(_usmUserSecurityNameOid, 0, cloneFrom, 0, _usmUserSecurityNameOid.length);
        System.arraycopy(cloneIndex, 0, cloneFrom, _usmUserSecurityNameOid.length, cloneIndex.length);

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        // Row creation and the clone source go in the same set request.
        pdu.addVar(new SnmpOID(_usmUserStatusOid, index), new SnmpInt(_table.getInsertValue()));
        pdu.addVar(new SnmpOID(_usmUserCloneFromOid, index), new SnmpOID(cloneFrom));
        try {
            peer.set(pdu);
        } catch (SnmpException ex) {
            throw new SnmpException(ex.getMessage() + "\nFailed to create user, please check if the same user exists");
        }

        try {
            SnmpPDU keyPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            // The key change value is derived from the session user's authentication password, the
            // new one, the switch's engine id and the session's authentication protocol.
            keyPdu.addVar(new SnmpOID(MibNode.get("usmUserAuthKeyChange").getOid(), index),
                new SnmpString(SnmpCrypto.getKeyChange(peer.getAuthPassword(), authPwd, engineId, peer.getAuthProtocol())));
            if (priv) {
                // Thrown inside the try, so the freshly cloned row is destroyed before the error
                // is reported.
                if (peer.getPrivPassword() == null) {
                    throw new SnmpException("Clone Privacy Password non-existing");
                }
                keyPdu.addVar(new SnmpOID(MibNode.get("usmUserPrivKeyChange").getOid(), index),
                    new SnmpString(SnmpCrypto.getKeyChange(peer.getPrivPassword(), privPwd, engineId, peer.getAuthProtocol())));
            } else {
                keyPdu.addVar(new SnmpOID(MibNode.get("usmUserPrivProtocol").getOid(), index),
                    new SnmpOID(USM_NO_PRIV_PROTOCOL));
            }
            peer.set(keyPdu);

            // Index of the user in the group table: the security model, the name length, then one
            // number per character; for example "bob" gives {USM, 3, 98, 111, 98}.
            int[] vacmIndex = new int[user.length() + 2];
            vacmIndex[0] = SmUserTableModel.USM;
            vacmIndex[1] = user.length();
            for (int j = 0; j < user.length(); j++) {
                vacmIndex[j + 2] = user.charAt(j);
            }
            SnmpPDU rolePdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            rolePdu.addVar(new SnmpOID(MibNode.get("vacmSecurityToGroupStatus").getOid(), vacmIndex), new SnmpInt(4));
            // The first selected role is written to the standard group table; the others go below.
            rolePdu.addVar(new SnmpOID(MibNode.get("vacmGroupName").getOid(), vacmIndex), new SnmpString(roles[0]));
            // Other roles are held from 2.0(0) on.
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            // If the switch is not found in the fabric or is older than 2.0(0), only the first
            // role is set.
            if (sw != null && sw.isVersionGreaterThanEqual("2.0(0)")) {
                for (int r = 1; r < roles.length; r++) {
                    // Each extra role extends the user index with the role's length and
                    // characters; for example role "admin" appends {5, 97, 100, 109, 105, 110}.
                    int[] grpIndex = new int[vacmIndex.length + roles[r].length() + 1];
                    System.arraycopy(vacmIndex, 0, grpIndex, 0, vacmIndex.length);
                    grpIndex[vacmIndex.length] = roles[r].length();
                    for (int m = 0; m < roles[r].length(); m++) {
                        grpIndex[vacmIndex.length + 1 + m] = roles[r].charAt(m);
                    }
                    rolePdu.addVar(new SnmpOID(SmUserTableModel._cvacmSecurityGrpStatusOid, grpIndex), new SnmpInt(4));
                }
            }
            peer.set(rolePdu);
        } catch (SnmpException ex) {
            // Sent with send, and any error from it is ignored, so the error reported is the one
            // from the key or role step.
            SnmpPDU destroy = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            destroy.addVar(new SnmpOID(_usmUserStatusOid, index), new SnmpInt(_table.getDeleteValue()));
            try {
                peer.send(destroy);
            } catch (SnmpException ignore) {
            }
            throw new SnmpException("User creation failed - " + ex.getMessage());
        }
    }
}
