package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import org.w3c.dom.Node;

/**
 * Check that all fabric switches have the same version. Also if version has been
 * saved check that reference version matches current system.
 */
class FabricCheckVersion extends FabricCheckTable {

    /**
     * Do here specific check.
     */
    protected void doIt(SnmpPeer peer, Array peers, String category,
            CheckData chkAttrs, Array data, String rowAddRm, Node rtNd)
            throws SnmpException {
        // No SNMP requests are sent here, so there is no wait on _data.
        _data = data;
        if (rtNd != null) {
            // A null version from the file makes check return without reporting anything.
            check(peers, category, getSwVersionFromFile(rtNd));
        } else {
          // Find the switch for this device
           Switch sw =  ClientController.findFabricSwitchByIpAddress(peer.getAddress());
            /*
             * Get from device the version and see if it matches the reference.
             */
           if (sw != null) {
               // If the reference switch is unknown, no peer is checked.
               check(peers, category, sw.getVersion());
           }
        }
    }

    /**
     * Check version against existing reference version. Also make sure all peers have same version.
     * @param peers Peer(s) to check version against.
     * @param category Resource type(s), name.
     * @param version Version to check against reference. 
     */
    private void check(Array peers, String category, String version) {
        
        // No reference version to compare against
        if (version == null) {
            return;
        }
        
        /*
         * Make sure all peers are running same version and this matches the captured reference. 
         * Notify any mismatch.
         */
        for (int i = 0; i < peers.size(); i++)
        {
            // Every peer is compared against the single reference version, so peers that differ
            // from each other are caught through it.
            SnmpPeer thePeer = (SnmpPeer)peers.elementAt(i);
            Switch sw = ClientController.findFabricSwitchByIpAddress(thePeer.getAddress());
            // check the version; if version is missing, we can't provide a resolution
            if (sw != null && (sw.getVersion() != null)) {
                // This is exact string equality, not version ordering, so any textual difference
                // counts as a mismatch.
                if (!sw.getVersion().equals(version)) {
                    // Version differs from the reference.
                    addData(thePeer, false, category, "Mismatch " + sw.getVersion(), null);
                }
            } else {
                // An unknown switch or a missing version is reported without a resolution rather
                // than skipped.
                addData(thePeer, false, category, "Unknown version", null);
            }
        }
    }
}
