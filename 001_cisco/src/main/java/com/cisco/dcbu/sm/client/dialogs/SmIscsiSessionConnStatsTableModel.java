/*
 * Variant of the session connection table whose combined column also names the interface.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

/*
 * Specific definitions related to the table of iSCSI session connection statistics.
 */
public class SmIscsiSessionConnStatsTableModel
        extends SmIscsiSessionConnTableModel
{
    public SmIscsiSessionConnStatsTableModel( int sessionAttriTableIndexStart, 
        String initTargetHeader)
    {
        super( sessionAttriTableIndexStart, initTargetHeader);
    }
	
	/**
	 * data[0] holds the row's peer, and the first component of the row OID in data[1] is the
	 * ifIndex; the switch found by the peer's address turns it into a name, giving text such as
	 * "name,initiator,target".
	 */
	protected void fillInitTargetInfo(Object[] data, String initName, 
        String targetName)
	{
        int ifIndex = ((SnmpOID)data[1]).getValue()[0];
		SnmpPeer peer = (SnmpPeer)data[0];
        
        Switch dcs = ClientController.findFabricSwitchByIpAddress(
            peer.getAddress());
        data[2] = dcs.ifIndexToName(ifIndex) + "," + 
            initName + "," + targetName;
	}
}
