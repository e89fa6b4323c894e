/*
 * Compares software version strings: the reference version comes from the policy file node or from
 * the switch behind peer, and each peer's switch is looked up in fabric fpk. A peer whose switch
 * or version can't be found is reported as "Unknown version", and one whose version string differs
 * exactly is reported as "Mismatch" followed by its version. No SNMP fetch is made here.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import org.w3c.dom.Node;

class FabricCheckVersion extends FabricCheckTable
{
    protected void doIt(SnmpPeer peer, Array peers, String category, CheckData chkAttrs, Array data, String rowAddRm, Node rtNd, FabricPK fpk) throws SnmpException
    {
        _data = data;

        if (rtNd != null)
        {
            check(peers, category, getSwVersionFromFile(rtNd), fpk);
        }
        else
        {
            SwitchImpl sw = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
            if (sw != null) check(peers, category, sw.getVersion(), fpk);
        }
    }
    
    private void check(Array peers, String category, String version, FabricPK fpk)
    {
        // Without a reference version, nothing is checked or reported.
        if (version == null) return;
        for (int i = 0; i < peers.size(); i++)
        {
            SnmpPeer thePeer = (SnmpPeer)peers.elementAt(i);
            SwitchImpl sw = SanManager.getInstance().findSwitch(thePeer.getAddress(), fpk);
            if (sw == null || sw.getVersion() == null)
            {
                // There should always be a version
                addData(thePeer, false, category, "Unknown version", null);
                continue;
            }
            if ( ! sw.getVersion().equals(version) )
            {
                addData(thePeer, false, category, "Mismatch " + sw.getVersion(), null);
            }
            
        }
    }
}
