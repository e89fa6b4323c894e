/*
 * Reuses the topology VSAN insert form for fabric IDs, requiring switch version 1.3(0) or later
 * and setting the TOPOLOGYFA and SWITCHWWN positions to 1 and 0.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertFabricId extends SmInsertTopologyVsan {

    /**
     * Constructor for SmInsertFabricID
     */
    public SmInsertFabricId(SnmpPeer[] peers, InsertDialog parent,
			SmTableModel table) {
		super(peers, parent, table);
		setSwVersionSupportedGreaterThanEqual("1.3(0)");
		TOPOLOGYFA = 1;
		SWITCHWWN = 0;
	}
}
