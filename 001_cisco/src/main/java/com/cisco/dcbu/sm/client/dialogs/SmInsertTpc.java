/*
 * Insert form for an ASM row with card and VSAN, using an ASM timeout of 10000. Each time the
 * switch list changes, the control and multiple fields are enabled only when the selected switch
 * runs 3.0(0) or later.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmInsertTpc extends SmInsertAsmWithCardVsan
{
    /**
     * Form indices of the two fields gated by switch version.
     */
    private static final int CONTROL = 2;
    private static final int MULTIPLE = 3;
    
    public SmInsertTpc(SnmpPeer[] peers, InsertDialog parent,
                       SmTableModel table)
    {
        super(peers, parent, table);
        _asmTimeout = 10000;
    }
    
    protected void updateParamsUponSwitchListChange(){
        super.updateParamsUponSwitchListChange();

        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        // The selected peer must map to a known fabric switch, because the switch is dereferenced
        // without a null check.
        boolean fv3dot0 = sw.isVersionGreaterThanEqual("3.0(0)");
        setEnabled(CONTROL, fv3dot0);
        setEnabled(MULTIPLE, fv3dot0);
    }
}
