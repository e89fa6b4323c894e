/*
 * Finds, for one VSAN, the interfaces whose fcIfOperStatusCause or fcTrunkIfOperStatusCause equals
 * ZONE_MERGE_FAILURE_CAUSE, using SNMP bulk reads, and groups their ifIndex values by switch peer.
 * getZoneMergeFailureInfo sends asynchronous requests to all peers in two phases, interface data
 * and then trunk data. In each phase the caller waits on that phase's PDU list until callback has
 * counted every reply or the timeout passes. The collected replies are then scanned by
 * buildIfStatusData and buildTrunkStatusData into one map from SnmpPeer to a list of Integer
 * ifIndex values. The phase flags and _numReqs are shared between the calling thread and the SNMP
 * callbacks. getZoneMergeFailureInterfaces does the same scan with blocking requests for a single
 * peer.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.HashMap;

//============================================================================================
//                                                                                          //
// NAME                                                                                     //
//      IfStatusWorker                                                                      //
//                                                                                          //
// FUNCTION                                                                                 //
//      This class retrieves fc and fcTrunk data on interfaces which are down due to        //
//ZONE_MERGE_FAILURE.                                                                       //
//                                                                                          //
//============================================================================================
class IfStatusWorker implements SnmpCallbackIf
{   
    //=======================================
    // Keys
    //=======================================
    final  static int TIMEOUT                   = 6000; // milli-seconds
    /**
     * Compared with both the fcIfOperStatusCause and fcTrunkIfOperStatusCause values.
     */
    static final  int ZONE_MERGE_FAILURE_CAUSE = 24;
    /**
     * Compared with the fcIfOperMode value, so only interfaces running in E mode match.
     */
    static final  int PORT_TYPE_E               = 4;

    //=======================================
    // Bookkeeping
    //=======================================
    private int _numReqs;
    /**
     * Number of replies still outstanding in the current phase; it is set to the peer count before
     * sending and decremented once per callback.
     */
    private boolean _getIfData;
    /**
     * Replies for the interface phase; also the monitor that the caller waits on and callback
     * notifies.
     */
    private ArrayList _ifPdus;

    private boolean _getTrunkData;
    /**
     * Replies for the trunk phase and that phase's wait/notify monitor.
     */
    private ArrayList _trunkPdus;

    //============================================================================================
    // buildIfStatusData
    //============================================================================================
    private void buildIfStatusData(Vsan v, ArrayList pdus, HashMap map)
    {
        // A null list adds nothing, so the map keeps whatever entries it already has.
        if(pdus == null)
            return;

        //=================================
        // Iterate through the pdu list
        //=================================
        for(int i = 0; i < pdus.size(); i++)
        {
            SnmpPDU pdu = (SnmpPDU)pdus.get(i);

            //=================================
            // Search for down E ports (E mode)
            // with ZONE_MERGE_FAILURE in the
            // response pdu vars
            //=================================
            VarBindList response = pdu.getVariables();
            // The bulk reply is read in triples matching the request order: mode, VSAN, cause for
            // the same interface. For example, vars 0, 1 and 2 holding 4, the VSAN id and 24 on an
            // OID ending in 5 add Integer 5.
            for(int k = 0; k < response.size(); k += 3)
            {
                //=================================
                // Get the ifIndex qualifier for the vars
                //=================================
                int[] oid = response.getVb(k).getOid().getValue();
                // The last sub-identifier of the OID is the interface's ifIndex.
                int ifVal = oid[oid.length-1];
                
                //=================================
                // Grab the down ports that operate
                // in E-mode supporting the VSAN in question
                //=================================
                if((response.intValue(k) == PORT_TYPE_E) && 
                   (response.intValue(k+1) == v.getId()) &&
                   (response.intValue(k+2) == ZONE_MERGE_FAILURE_CAUSE))
                {
                    // Replies are matched to switches by source address; a reply from an address
                    // not in the VSAN's fabric, or from a switch with no peer, is skipped.
                    Switch sw = v.getFabric().findSwitchByIpAddress(pdu.getAddress());
                    if(sw != null && sw.getPeer() != null)
                    {
                        // The list is created on first match and appended to afterwards.
                        // Duplicates are not filtered, so a port found by both the interface and
                        // trunk scans appears twice.
                        ArrayList ifList = (ArrayList)map.get(sw.getPeer());
                        if(ifList == null)
                            ifList = new ArrayList();
                        ifList.add(new Integer(ifVal));
                        map.put(sw.getPeer(), ifList);
                    }
                }
            }
        }
    }

    //============================================================================================
    // buildTrunkStatusData
    //============================================================================================
    private void buildTrunkStatusData(Vsan v, ArrayList pdus, HashMap map)
    {
        if(pdus == null)
            return;

        //====================================
        // Iterate through the pdu list
        //====================================
        for(int i = 0; i < pdus.size(); i++)
        {
            SnmpPDU pdu = (SnmpPDU)pdus.get(i);

            //======================================
            // Search for down E ports (E mode) 
            // with ZONE_MERGE_FAILURE in the response pdu vars
            //======================================
            VarBindList response = pdu.getVariables();
            // The trunk table has one var per entry, so every var is checked. For example, an OID
            // ending in 7,10 with value 24 for VSAN 10 records Integer 7.
            for(int k = 0; k < response.size(); k++)
            {
                // The oid ends with the ifIndex followed by the VSAN id
                int[] oid = response.getVb(k).getOid().getValue();
                int ifVal = oid[oid.length-2];
                if(v.getId() == oid[oid.length-1] &&
                 (response.intValue(k) == ZONE_MERGE_FAILURE_CAUSE))
                {
                    Switch sw = v.getFabric().findSwitchByIpAddress(pdu.getAddress());
                    if(sw != null && sw.getPeer() != null)
                    {
                        ArrayList ifList = (ArrayList)map.get(sw.getPeer());
                        if(ifList == null)
                            ifList = new ArrayList();
                        ifList.add(new Integer(ifVal));
                        map.put(sw.getPeer(), ifList);
                    }
                }
            }
        }
    }

    //============================================================================================
    // getZoneMergeFailureInfo
    //============================================================================================
    HashMap getZoneMergeFailureInfo(Vsan v, SnmpPeer[] peers) throws SnmpException
    {
        //=============================================
        // We want the down ports that are in
        // E mode and have isolation reason as 
        // the zone merge failure
        //=============================================
        HashMap map = new HashMap();

        // No peers means no requests and an empty map.
        if(peers == null || peers.length == 0)
            return map;

        //=============================================
        // Get the fc operation data
        //=============================================
        VarBindList vblOper = new VarBindList();
        // The column order here fixes the mode, VSAN, cause triple that buildIfStatusData walks in
        // steps of three.
        vblOper.add(MibNode.get("fcIfOperMode").getOid());
        vblOper.add(MibNode.get("vsanIfVsan").getOid());
        vblOper.add(MibNode.get("fcIfOperStatusCause").getOid());

        //=============================================
        // Send request for fc if data
        //=============================================
        _getIfData = true;
        // The flag and counter are set before any request goes out, so an early reply is already
        // counted and accepted.
        _numReqs = peers.length;
        // A fresh list per call, which is also the monitor the wait below uses.
        _ifPdus = new ArrayList();

        // phaseCallback(false) forwards replies only while the interface phase is active.
        for(int i = 0; i < peers.length; i++)
            new SnmpFetch().getBulk(peers[i], vblOper, phaseCallback(false));

        //=============================================
        // Wait for all asynchronous requests to complete
        //=============================================
        try
        {
            synchronized(_ifPdus)
            {
                // Waits at most TIMEOUT*2, or 12000 ms, for the last reply's notify; the exception
                // is ignored and whatever replies arrived are used.
                _ifPdus.wait(TIMEOUT*2);
            }
        }
        catch(Exception ex)
        {
            // Don't report
        }
        // Clearing the flag under the worker's lock, which the callback wrapper also holds, stops
        // any late interface reply from being forwarded or counted after this point.
        synchronized(this)
        {
            _getIfData = false;
        }

        //=============================================
        // Get the trunk operation data
        //=============================================
        VarBindList vblTrunk = new VarBindList();
        vblTrunk.add(MibNode.get("fcTrunkIfOperStatusCause").getOid());

        //=============================================
        // Send request for fc trunk data
        //=============================================
        _numReqs = peers.length;
        // The counter is reset before the trunk flag is raised, so trunk replies decrement a count
        // that starts at the peer count.
        _getTrunkData = true;
        _trunkPdus = new ArrayList();

        for(int i = 0; i < peers.length; i++)
            new SnmpFetch().getBulk(peers[i], vblTrunk, phaseCallback(true));

        //=============================================
        // Wait for all asynchronous requests to complete
        //=============================================
        try
        {
            synchronized(_trunkPdus)
            {
                _trunkPdus.wait(TIMEOUT*2);
            }
        }
        catch(Exception ex)
        {
            // Don't report
        }
        // From here on, late trunk replies are dropped by the wrapper and the two lists no longer
        // change.
        _getTrunkData = false;

        //=============================================
        // Build the switch/interface data for ZONE_MERGE_FAILURE
        //=============================================
        buildIfStatusData(v, _ifPdus, map);

        //=============================================
        // Build the trunkifs/interface data for ZONE_MERGE_FAILURE
        //=============================================
        buildTrunkStatusData(v, _trunkPdus, map);

        //=========================================
        // Return to the caller
        //=========================================
        return map;
    }

    //============================================================================================
    // phaseCallback
    //============================================================================================
    private SnmpCallbackIf phaseCallback(final boolean trunk)
    {
        // Replies are passed on only while the phase that sent them is still waiting.
        return new SnmpCallbackIf()
        {
            // Holding the worker's lock while forwarding serialises all replies with each other
            // and with the flag clearing in getZoneMergeFailureInfo.
            public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
            {
                synchronized(IfStatusWorker.this)
                {
                    // Each wrapper checks only its own phase's flag, so a reply from the finished
                    // interface phase is not mistaken for a trunk reply.
                    if(trunk ? _getTrunkData : _getIfData)
                        IfStatusWorker.this.callback(session, reqid, pdu, timedOut);
                }
            }
        };
    }

    //============================================================================================
    // callback
    //============================================================================================
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        //====================================
        // A pdu has been returned -- decrement 
        // the number of requests
        //====================================
        _numReqs--;

        //====================================
        // Only keep pdu's from real peers
        //====================================
        SnmpPeer peer = ClientController.findFabricSwitchByIpAddress(pdu.getAddress()).getPeer();
        // The count is decremented for every reply, including timeouts and errors, but a PDU is
        // stored only if its switch has a peer, it did not time out and it reports no error.
        if((peer != null) && !timedOut && (pdu.getError() == 0))
        {
            // The trunk flag is tested first, so only the interface phase's replies go to _ifPdus.
            if(_getTrunkData)
                _trunkPdus.add(pdu);
            else if(_getIfData)
                _ifPdus.add(pdu);
        }

        //====================================
        // Release thread when we have all 
        // callbacks received
        //====================================
        if(_numReqs <= 0)
        {
            try
            {
                // The notify goes to the monitor of the phase that is running, releasing the
                // caller once every peer has answered.
                if(_getTrunkData)
                    synchronized(_trunkPdus)
                    {
                        _trunkPdus.notify();
                    }
                else if(_getIfData)
                    synchronized(_ifPdus)
                    {
                        _ifPdus.notify();
                    }
            }
            catch(Exception ex)
            {
                // A failed notify is only logged; the caller then wakes at the wait timeout
                // instead.
                DefaultLogger._DefLogger.error("callback notify failed: " + ex);
            }
        }
    }

    //============================================================================================
    // getZoneMergeFailureInterfaces
    //============================================================================================
    ArrayList getZoneMergeFailureInterfaces(Vsan v, SnmpPeer peer) throws SnmpException
    {
        //=============================================
        // We want the down ports that are in
        // E mode and have isolation reason as 
        // the zone merge failure
        //=============================================
        HashMap map = new HashMap();

        //=============================================
        // Get the fc operation data
        //=============================================
        VarBindList vblOper = new VarBindList();
        // Uses the same three columns in the same order as the asynchronous path, so
        // buildIfStatusData's triples line up.
        vblOper.add(MibNode.get("fcIfOperMode").getOid());
        vblOper.add(MibNode.get("vsanIfVsan").getOid());
        vblOper.add(MibNode.get("fcIfOperStatusCause").getOid());

        // Blocking request: the calling thread waits here for the reply, with no phase flags
        // involved.
        SnmpPDU pdu = new SnmpFetch().getBulk(peer, vblOper);
        ArrayList pduList = new ArrayList();
        pduList.add(pdu);
        //=============================================
        // Build the pdu data into if status type data
        //=============================================
        buildIfStatusData(v, pduList, map);

        //=============================================
        // Get the trunk operation data
        //=============================================
        VarBindList vblTrunk = new VarBindList();
        vblTrunk.add(MibNode.get("fcTrunkIfOperStatusCause").getOid());

        pdu = new SnmpFetch().getBulk(peer, vblTrunk);
        // The list is reused for the trunk reply; the interface results are already in the map.
        pduList.clear();
        // After the trunk scan, the result is the map entry for this peer, which is null when no
        // interface matched.
        pduList.add(pdu);
        //=============================================
        // Build the trunkifs/interface data for ZONE_MERGE_FAILURE
        //=============================================
        buildTrunkStatusData(v, pduList, map);

        //=========================================
        // Return to the caller
        //=========================================
        return (ArrayList)map.get(peer);
    }
}
