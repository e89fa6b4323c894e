/*
 * Insert form for an IKE policy that hides the DOI row. It keeps the second AUTH button enabled
 * only when the switch chosen in _choice runs version 3.0(0) or later. Both build and each change
 * of the _choice selection, tagged with action command L, call updateAuth, which finds the switch
 * from the peer's address through ClientController.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

import javax.swing.JToggleButton;

/**
 * Form for IKE policy object. The RSA authentication choice is enabled based on the version of the selected switch.
 */
public class SmInsertIkePolicy extends InsertForm {
    /**
     * Positions of the form fields in _labels and _values.
     */
    final static int DOI = 0;
    final static int PRIORITY = 1;
    final static int ENCRYPT = 2;
    final static int HASH = 3;
    final static int AUTH = 4;
    final static int DHGRP = 5;
    final static int LIFETIME = 5;

    /**
     * Button positions in the AUTH panel; updateAuth toggles position 1.
     */
    final static int PRESHARED_KEY = 0;
    final static int RSA_KEY = 1;

    public SmInsertIkePolicy(SnmpPeer[] sp, InsertDialog parent, SmTableModel tm) {
        super(sp, parent, tm, false);
    }

    protected void build() throws Exception {
        super.build();

        // Hide DOI row
        _labels[DOI].setVisible(false);
        _values[DOI].setVisible(false);

        _choice.setActionCommand("L");
        _choice.addActionListener(this);

        SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
        updateAuth(peer);
    }

    public void actionPerformed(ActionEvent e) {
        String cmd = e.getActionCommand();
        // Only the first character of the command is checked, so any command that starts with L is
        // treated as a selection change.
        switch (cmd.charAt(0)) {
            case 'L': // List selection changed
                SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
                updateAuth(peer);
                break;
            default:
                super.actionPerformed(e);
        }
    }

    void updateAuth(SnmpPeer peer) {
        // Look up the switch of the selected peer.
        ClientController cnt = ClientController.getInstance();
        Switch sw = cnt.findFabricSwitchByIpAddress(peer.getAddress());
        // Example: a switch at 2.1(2) disables the second AUTH button, and one at 3.0(0) enables
        // it.
        boolean isAbove3dot0 = sw.isVersionGreaterThanEqual("3.0(0)");

        // Enable rsa based on version.
        GroupButtonPanel gp = (GroupButtonPanel) _values[AUTH];
        JToggleButton button = gp.getButton(1);
        button.setEnabled(isAbove3dot0);

    }
}
