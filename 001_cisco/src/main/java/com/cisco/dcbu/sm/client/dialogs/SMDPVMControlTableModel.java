/*
 * Narrows the working switches of a DPVM table to a single master switch. getWrkingPeers asks
 * every working peer for two status values in one aggregated GET and sorts the switches into CFS
 * and non-CFS lists. It warns about the non-CFS switches and returns one CFS switch: the principal
 * switch of VSAN 1 when that switch qualifies, otherwise the first after sorting. It returns null
 * when there are no working peers or no CFS switch, or when a query fails.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.Collections;

public class SMDPVMControlTableModel extends SmTableModel
{

    @Override
    protected SnmpPeer[] getWrkingPeers()
    {
        SnmpPeer[] wrkPeers = super.getWrkingPeers();
        SnmpPeer[] newPeers = null;
        try
        {
            if (wrkPeers != null && wrkPeers.length > 0)
            {
                ArrayList cfsPeers = new ArrayList();
                ArrayList nonCfsPeers = new ArrayList();
                getFeaturePeers(wrkPeers, cfsPeers, nonCfsPeers);
                // If CFS is not enable, print a msg to user
                if (nonCfsPeers.size() > 0)
                {
                    // Non-CFS switches only produce a warning; they are never chosen as master.
                    Util.errorMessage(BrowserFrame.getInstance(),
                        "Please enable CFS for DPVM on following switches." +
                        "\n" + nonCfsPeers);
                }
                // Select first switch as master with CFS enabled
                if (cfsPeers.size() > 0)
                {
                    // Sorting makes the fallback choice independent of reply order; it needs the
                    // peers to be mutually Comparable.
                    Collections.sort(cfsPeers);
                    Switch sw = ClientController.getInstance().getFabric()
                            .findVsanById(1).getPrincipalSwitch();
                    // The principal switch of VSAN 1 wins only if it is an MDS switch at version
                    // 2.0(0) or later, with a known peer that is also in cfsPeers; a principal
                    // switch missing from cfsPeers falls back to the first sorted peer.
                    if (sw != null
                            && sw.isMDS()
                            && sw.getPeer() != null
                            && sw.isVersionGreaterThanEqual("2.0(0)")
                            && cfsPeers.contains(sw.getPeer()))
                         newPeers = new SnmpPeer[]{sw.getPeer()};
                    else
                         newPeers = new SnmpPeer[]{(SnmpPeer)cfsPeers.get(0)};
                }
            }

        }
        catch (SnmpException ex)
        {
            // A query error is shown to the user and null is returned, so no peer is worked on.
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }

        return newPeers;
    }

    // return peers where DPVM features exists
    private ArrayList getFeaturePeers(SnmpPeer[] nodes, ArrayList cfsPeers, ArrayList nonCfsPeers)
        throws SnmpException
    {
        // Hard coded definition of feature IDs
        VarBindList vbl = new VarBindList();
        // Each node is asked for two values: position 0 is read as the feature status and position
        // 1 as the CFS status, and each counts only when it equals 2.
        vbl.add(new SnmpVarBind(
            new SnmpOID(
                MibNode.get("cfcFeatureCtrlOpStatus").getOid(), 18)));
        vbl.add(new SnmpVarBind(
            new SnmpOID(
                MibNode.get("cfsFeatureOpStatus").getOid(), new int[]{4,100,112,118,109})));

        // HashedArrayList together with the contains check keeps each peer only once, even if
        // several replies map to it.
        ArrayList featurePeers = new HashedArrayList();
        SnmpPDU[] pdus = (new SnmpAggregrate()).get(nodes, vbl);
        for (int i = 0; i < pdus.length; i++)
        {
            // Check Error Code in pdu
            if (pdus[i].getError() != 0)
            {
                // A single switch reporting an error aborts the whole scan with its host name in
                // the message; lists filled so far stay as they are.
                throw new SnmpException(pdus[i].getAddress().getHostName() + ": " +
                                        SnmpException.toError(pdus[i].getError()));
            }

            // Replies are matched back to peers by address, and a reply with no known peer is
            // ignored.
            SnmpPeer peer = SnmpPeer.findPeer(pdus[i].getAddress());
            if (peer != null)
            {
                VarBindList vblFeature = pdus[i].getVariables();
                // A NULL value or any value other than 2 leaves the peer out of all lists.
                if (vblFeature.getVb(0).getVar().getType() != SnmpVar.NULL &&
                    vblFeature.intValue(0) == 2)
                {
                    if (!featurePeers.contains(peer))
                    {
                        featurePeers.add(peer);
                        if (vblFeature.getVb(1).getVar().getType() != SnmpVar.NULL &&
                            vblFeature.intValue(1) == 2)
                        {
                            cfsPeers.add(peer);
                        }
                        else
                            nonCfsPeers.add(peer);
                    }
                }
            }
        }
        return featurePeers;
    }

}
