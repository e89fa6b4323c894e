/*
 * Shows or enables the optional field of an insert dialog according to the firmware version of the
 * switch chosen in _choice. build tags that chooser's events with command "L", so actionPerformed
 * re-checks the version each time the user picks another switch.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

public class SmInsertSdv extends SmInsertHideVsan {
    private static int INDEX_MIB = 1;
    private static int NAME_MIB = (2);
    private static int DOMAIN_MIB = (3);
    private static int FCID_MIB = (4);
    /**
     * Position of the option field, passed to setComponentVisibleAt and setEnabled.
     */
    private static int OPTION_MIB = (5);
 
    public SmInsertSdv(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table, false);
    }

    protected void build() throws Exception {
        super.build();
        _choice.setActionCommand("L");
        _choice.addActionListener(this);
        // Sets the option field for the switch selected when the dialog opens, before any chooser
        // event fires.
        updateInputFields();
    }

    void updateInputFields() {
        SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        
        // The option field is only shown for version 4.1(0) and above
        boolean isAbove4dot1 = sw.isVersionGreaterThanEqual("4.1(0)");
        setComponentVisibleAt(OPTION_MIB, isAbove4dot1);
        setEnabled(OPTION_MIB, isAbove4dot1);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        switch(cmd.charAt(0))
        {
            case 'L':  
                updateInputFields();
                // Switch-chooser events stop here and are not passed on to the base class handler.
                return;
            default:
            super.actionPerformed(e);
            return;
        }
    }
}
