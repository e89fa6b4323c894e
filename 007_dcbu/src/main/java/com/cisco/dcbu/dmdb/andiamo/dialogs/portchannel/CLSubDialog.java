/*
 * Dialog bound to an SNMP peer whose only added duty is handing the parent port-channel table to
 * its first panel.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi.EditVLANForm;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import javax.swing.JFrame;

public class CLSubDialog
        extends DMDialog {

    public CLSubDialog(JFrame inParent, SnmpPeer inPeer) {
        super(inParent, inPeer);
    }

    /**
     * Panel 0 must be an EditVLANForm, or the cast throws ClassCastException.
     */
    public void setParentTable(EditEChannelTable table) {
        ((EditVLANForm) getPanel(0)).setParentTable(table);
    }
}
