/*
 * SAN-Tap insert form built on the card and VSAN form. It sets _asmTimeout to 12000, enables the
 * name field only for switches at 3.0(0) or later whenever the switch list changes, and from
 * 3.4(0) on also accepts cards of types 39 and 41.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

public class SmInsertSanTap extends SmInsertAsmWithCardVsan
{
    /**
     * Field index of the name, which is enabled or disabled by switch version.
     */
    static final int NAME = 2;

    public SmInsertSanTap(SnmpPeer[] peers, InsertDialog parent,
            SmTableModel table)
    {
        super(peers, parent, table);
        _asmTimeout = 12000;
    }
    
    protected void updateParamsUponSwitchListChange()
    {
        super.updateParamsUponSwitchListChange();
        
        SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        // Example: a switch at 2.1(2) disables the name field, one at 3.0(0) enables it.
        boolean isAbove30 = sw.isVersionGreaterThanEqual("3.0(0)");
 
        setEnabled(NAME, isAbove30);
    }

    /**
     * Checks if the given card is a valid card for SAN-Tap creation.<br>
     * From version 3.4(0) on, card types 39 and 41 are valid as well.
     * @param sw
     * @param card
     * @return
     */
    protected boolean isValidCard(Switch sw, Card card)
    {
        boolean isValidCardSuper = super.isValidCard(sw, card);
        
        // Example: a type 39 card on a 3.4(0) switch is valid even when the parent rule rejects
        // it, while on a 3.3(1) switch only the parent rule decides.
        if(sw.isVersionLessThan("3.4(0)")){
            return isValidCardSuper;
        }else{
            return isValidCardSuper||
                   ( (card.getType()==39) || (card.getType()==41) );
        }
           
    }

}
