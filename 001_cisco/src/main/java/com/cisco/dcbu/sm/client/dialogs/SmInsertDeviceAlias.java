package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Dialog for inserting a device alias (cfdaConfigTable). The alias is the row index, with its
 * length in front; the device ID column, shown twice in the table, is asked once.
 */
public class SmInsertDeviceAlias extends SmInsertSingleStIdxWthLegth {

    public SmInsertDeviceAlias(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
        _vars = new String[] { "cfdaConfigDeviceAlias", "cfdaConfigDeviceType", "cfdaConfigDeviceId" };
    }
}
