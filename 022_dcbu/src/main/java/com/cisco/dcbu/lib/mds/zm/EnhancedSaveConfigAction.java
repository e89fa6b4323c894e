package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;
import java.util.ArrayList;

/**
 * Purpose: This class is used for saving the configuration on the MDS switches which are part of the enhanced zone database
 */
public class EnhancedSaveConfigAction extends SaveConfigAction
{
    // List of all CFS switch peers on which the configuration is saved
    private SnmpPeer[] _cfsSwitchPeers; 

    // List of cfs peers which accepted the request and are still being polled
    private ArrayList  _peersToPoll;

    // List contains the peer for which either an expection or error is occurred.
    private ArrayList _failedSwitches   = new ArrayList();
    /**
     * Collects one "peer:message" line per failed peer. The result is thrown or reported when the
     * action fails.
     */
    StringBuffer      _failedCause      = new StringBuffer();
    
    /**
     * 
     * Purpose: This function is used for saving the config of all cfs switches of a given enhanced CFS vsan
     * Inputs: 
     * 			cmdHandler: this is used along with callback function to perform SNMP operation on the target peer
     * 			vsanToCopy: vsan for which the configuration is saved 
     * 			cfsSwitchPeers: list of peers on which the configuration is saved
     * 			pollerCallBack: used for reporting the status of the action
     * Outputs: None
     */ 
    private EnhancedSaveConfigAction(CommandHandler cmdHandler, int vsanToCopy, SnmpPeer[] cfsSwitchPeers, PollerCallbackIf pollerCallBack)
    {
        // No single peer is passed to the superclass, because the set is sent to each CFS peer in
        // getActionVarBind.
        super(cmdHandler, vsanToCopy, null, pollerCallBack);
        _cfsSwitchPeers = cfsSwitchPeers;
    }

    /**
     * Sends the superclass action to every CFS peer here and returns null. A peer that rejects the
     * set is recorded as failed, and only the peers that accepted it are polled.
     */
    @Override
    public VarBindList getActionVarBind() throws SnmpException
    {
        /* Action is same as super class.
         * get all the CFS switch peers and set the enums
         * the action is complete when all the switches have finished
         */
        VarBindList vb = super.getActionVarBind();
        
        // State is reset on every call so a repeated action starts with no old failures.
        _failedSwitches.clear();
        _failedCause.setLength(0);
        _peersToPoll = new ArrayList();
        for (int i = 0; i < _cfsSwitchPeers.length; i++)
        {
            try
            {
                // -93 is the byte 0xA3, the SNMP set request tag.
                _cfsSwitchPeers[i].set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vb));
                _peersToPoll.add(_cfsSwitchPeers[i]);
            } catch (SnmpException ex)
            {
                _failedSwitches.add(_cfsSwitchPeers[i]);
                _failedCause.append(_cfsSwitchPeers[i]+":"+ex.getMessage()+"\n");
            }
        }
        // Throws only when every peer failed. Partial failures go on polling the remaining peers
        // and are reported at the end.
        if (_peersToPoll.size() == 0)
        {
            // all peers failed, so throw SNMP exception 
            throw new SnmpException(_failedCause.toString());
        }
        
        return null;
    }

    @Override
    public VarBindList getCleanUpVarBind()
    {
        VarBindList vb = super.getCleanUpVarBind();
        if (vb != null && vb.size() > 0)
        {
            try{
                // Cleanup is sent to all CFS peers in one aggregate set. Any SnmpException is
                // ignored.
                new SnmpAggregrate().set(_cfsSwitchPeers, vb);
            }catch (SnmpException ex)
            {
            }
        }    
        return null;
    }

    @Override
    public int pollStatus(PollerManager manager, VarBindList response, StringBuffer status)
    {
        /*
         * Looks for success on all switches, if done, return with success status
         */
        SnmpPeer[] peers = (SnmpPeer[])_peersToPoll.toArray(new SnmpPeer[0]);
        VarBindList pollVb = super.getPollVarBind();
        // Iterates over a snapshot array because peers are removed from _peersToPoll inside this
        // loop.
        for (int k = 0; k < peers.length; k++)
        {
            try
            {
                // -96 is the byte 0xA0, the SNMP get request tag.
                SnmpPDU pdu = peers[k].send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, pollVb));
                processPollPDU(manager, pdu);
            } catch (SnmpException ex)
            {
                // A peer that cannot be polled stops being polled and is recorded as failed only
                // once.
                _peersToPoll.remove(peers[k]);
                if (!_failedSwitches.contains(peers[k]))
                {
                    _failedSwitches.add(peers[k]);
                    _failedCause.append(peers[k]+":"+ex.getMessage()+"\n");
                }
            }
        }

        // Returns 0 while any peer is still in progress. When all are done it returns 2 if any
        // switch failed, else 1.
        if (_peersToPoll.size() == 0)
        {
            return (_failedSwitches.size() > 0?2:1);
        }       
        //  wait for all response
        return 0;
    }

    /**
     * Results 1 and 2 mean the peer is still in progress. Any other value ends polling for that
     * peer, and only 4 records a failure.
     */
    private void processPollPDU(PollerManager manager, SnmpPDU pdu)
            throws SnmpException
    {
        SnmpPeer peer = findPeer(pdu.getAddress());
        StringBuffer peerStatus = new StringBuffer();
        int result = pdu.getVariables().intValue(0);
        if (result != 1 && result != 2)
        {
            // the peer has finished; result 4 means it failed
            if (result == 4)
            {
                _failedSwitches.add(peer);
                // The second variable of the response holds the failure cause, shown through its
                // COPY_FAIL_CAUSE_ENUM label.
                _failedCause.append(peer+":"+MibEnum.getLabel(COPY_FAIL_CAUSE_ENUM, pdu.getVariables().intValue(1))+"\n");
            }
            _peersToPoll.remove(peer);
            return;
        }
        
        // still in progress
        peerStatus.setLength(0);
        _pollerCallBack.pollStatus(manager, null, peerStatus
                .append(toString() + " on Enhanced " + peer));
    }

    @Override
    public void failed(PollerManager manager, SnmpException ex)
    {
        // The incoming exception is replaced by the accumulated per-peer causes.
        super.failed(manager, new SnmpException(_failedCause.toString()));
    }

    public static AbstractMdsAction createAction(CommandHandler cmdHandler, int vsanToCopy, SnmpPeer[] enhancedSws, PollerManager manager, PollerCallbackIf callback)
            throws SnmpException
    {
        EnhancedSaveConfigAction act = new EnhancedSaveConfigAction(cmdHandler, vsanToCopy, enhancedSws, callback);
        manager.addTask(act);
        return act;
    }
    
    /**
     * Matches by address; returns null if no CFS peer has this address.
     */
    private SnmpPeer findPeer(InetAddress add) throws SnmpException
    {
        for (int i = 0; i < _cfsSwitchPeers.length; i++)
        {
            if (_cfsSwitchPeers[i].getAddress().equals(add)) return _cfsSwitchPeers[i];
        }
        return null;
    }
}
