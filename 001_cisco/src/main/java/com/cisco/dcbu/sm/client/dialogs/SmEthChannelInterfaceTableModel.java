package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * This is a simple subclass to determine if the eth channel interface table 
 * model has to be hidden because of certain criteria not being met.
 */
public class SmEthChannelInterfaceTableModel extends SmTableModel
{

    /* (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.gui.SmTableModel#isModelTypeSupported(com.cisco.dcbu.lib.snmp.SnmpPeer)
     */
    protected boolean isModelTypeSupported(SnmpPeer peer)
    {
        // Supported only if the base check passes, the switch is known and has FCoE enabled. Where
        // isN5K() holds, the version must also be at least 4.0(1a).
        boolean supported = super.isModelTypeSupported(peer);
        if (supported) // FCOE
        {
            Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            if (sw == null)
            {
                // A switch not found by address is treated as unsupported.
                return false;
            }
            supported = sw.getSwitchBase().isFCoEEnabled();
            if (sw.isN5K() && !sw.isVersionGreaterThanEqual("4.0(1a)"))
            {
                supported = false;
            }
        }
        return supported;
    }   
}
