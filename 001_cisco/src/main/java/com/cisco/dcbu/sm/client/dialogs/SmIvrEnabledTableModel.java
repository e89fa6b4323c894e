/*
 * Chooses the peers an IVR table polls. When a CFS master is known for the feature, the inherited
 * peer list is used; otherwise the peers of every manageable, IVR-enabled switch in the current
 * fabric are used and stored in _wrkingPeers.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmIvrEnabledTableModel extends SmTableModel
{
    protected SnmpPeer[] getWrkingPeers()
    {
        SnmpPeer master = null;
        if (_cfsFeatureName != null) 
        {
            String lookupIndex = _cfsFeatureName;
            if (_cfsVsan != null) 
            {
                 // The lookup key is the feature name followed by the VSAN id; for example, name
                 // "F" and VSAN 10 give "F10".
                 lookupIndex = _cfsFeatureName + Integer.toString(_cfsVsan.getVsanId());
            }
            master = SmCfsUtil.getInstance().getMaster(lookupIndex);
        }

        if (master != null) 
        {
             return super.getWrkingPeers();
        }
        
        // Reached when no CFS feature is set or no master was found for it.
        Switch sw[] = ClientController.getInstance().getFabric().getSwitches();
        ArrayList peers = new ArrayList();
        
        if( sw != null)
        {
            for( int i = 0; i < sw.length; i++)
            {
                // keep only manageable, IVR enabled switches
                if (sw[i].isManageable() && sw[i].isIvrEnabled())
                    peers.add( sw[i].getPeer());
            }
        }
        _wrkingPeers = (SnmpPeer[])peers.toArray(new SnmpPeer[peers.size()]);
        return _wrkingPeers;
    }
}
