/*
 * Saves a switch's configuration through the config-copy MIB table. It creates a copy row, polls
 * the row's state until it finishes, deletes the row and reports the outcome to the requester. The
 * ESP job pool executes run. copyRS does the SNMP work, and run sends its result through the
 * shared sender. If copyRS throws, run builds a failure from the exception and sends that instead,
 * so the requester gets a response even when the SNMP work fails.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseBaseModelObject;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.util.Calendar;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CopyRSRunnable extends BaseRunnable {
    static final int[] _ccCopyEntryRowStatusOid = MibNode.get("ccCopyEntryRowStatus").getOid();
    static final int[] _ccCopySourceFileTypeOid = MibNode.get("ccCopySourceFileType").getOid();
    static final int[] _ccCopyDestFileTypeOid = MibNode.get("ccCopyDestFileType").getOid();
    static final int[] _ccCopyStateOid = MibNode.get("ccCopyState").getOid();
    static final int[] _ccCopyFailCauseOid = MibNode.get("ccCopyFailCause").getOid();
    
    static Logger _logger = LogManager.getLogger("fms.esp");
    
    /**
     * The switch object as sent by the client. copyRS uses its WWN and fabric to find the
     * server-side switch model, which supplies the fabric and management address that getPeer
     * needs.
     */
    protected SwitchBase _sw;

    public CopyRSRunnable(long requestId, SwitchBase sw, FMUser user, CommunicationObjectSender sender) {
        super(requestId, user, sender);
        _sw = sw;
    }

    public void run() {
        try {
            QueueResponseObject result = copyRS();
            _sender.send(result);
        } catch (Exception se) {
            if(_logger.isDebugEnabled()) {
                _logger.debug("Unable to save running config to startup for switch:"+_sw.toString()+" received error: " + se.getMessage());
            }
            QueueResponseBaseModelObject result = new QueueResponseBaseModelObject(_requestId, _sw, _sw, 4, null, se);
            _sender.send(result);
        }
    }

    public QueueResponseBaseModelObject copyRS () throws Exception {
        QueueResponseBaseModelObject result = null;

        SanManager sanMan = SanManager.getInstance();
        SwitchImpl swImpl = sanMan.findSwitch(_sw.getSwitchPK()._wwn, _sw.getFabricPK());
        SnmpPeer peer = getPeer(swImpl);

        // A non-empty sysName from the client is set on the peer; a null or empty one leaves the
        // peer's own value.
        String sysName = _sw.getSysName();
        if (null != sysName && sysName.length() > 0) {
            peer.setSysName(sysName);
        }

        // SNMPv3 peers run discovery first, so the authenticated requests that follow can be sent.
        if(peer.isV3())
            peer.sendDiscover();
            
        // All three columns go in one set, so the row is
        // complete when createAndGo creates it.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0); // avoid resending SNMP request to the switch

        // Truncating the time to an int keeps only its low 32 bits. For example, 4294967396 ms
        // becomes 100, so the copy row gets index 100.
        int uniqueIndex = Math.abs(new Long(Calendar.getInstance().getTimeInMillis()).intValue());
        //uniqueIndex is derived from the current time and must be positive;
        //Math.abs leaves Integer.MIN_VALUE negative.
        if(uniqueIndex < 0 && uniqueIndex == Integer.MIN_VALUE)
        	uniqueIndex = Math.abs(uniqueIndex + 10);
        // Row status 4 is the same value as CREATE_AND_GO, so the agent creates and starts the
        // copy as soon as this set is accepted.
        pdu.addVar(new SnmpOID(_ccCopyEntryRowStatusOid, uniqueIndex), new SnmpInt(4));
        pdu.addVar(new SnmpOID(_ccCopySourceFileTypeOid, uniqueIndex), new SnmpInt(4));
        pdu.addVar(new SnmpOID(_ccCopyDestFileTypeOid, uniqueIndex), new SnmpInt(3));

        peer.send(pdu);

        // State and fail cause are read together, so respVar
        // index 0 is the state and index 1 is the cause, in the order added.
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addNull(new SnmpOID(_ccCopyStateOid, uniqueIndex));
        pdu.addNull(new SnmpOID(_ccCopyFailCauseOid, uniqueIndex));
        boolean done = false;
        SnmpPDU resp = null;
        String failureStr = null;
        // States 1 and 2 keep polling every 300 ms. State 3 ends the loop with no failure text,
        // which is later reported as success. State 4 ends the loop and maps the fail cause to a
        // message.
        while (!done) {
            resp = peer.send(pdu);

            VarBindList respVar = resp.getVariables();
            int state = respVar.intValue(0);
            switch (state) {
                case 1:
                case 2: {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        // don't care
                    }
                    break;
                }
                case 3: {

                    done = true;
                    break;
                }
                case 4: {
                    done = true;
                    // Only causes 3, 4, 7, 8 and 9 get their own text; any other value, for
                    // example 5, gets the default message.
                    int failureCause = respVar.intValue(1);
                    switch (failureCause) {
                        case 3: {
                            failureStr = "Copying of running config to startup timedout";
                            break;
                        }
                        case 4: {
                            failureStr = "The Agent wasn't able to allocate memory for the config-copy operation.";
                            break;
                        }
                        case 7: {
                            failureStr = "Applying of some of the configuration commands failed.";
                            break;
                        }
                        case 8: {
                            failureStr = "The system is not ready to copy.";
                            break;
                        }
                        case 9: {
                            failureStr = "config copy operation aborted.";
                            break;
                        }
                        default:
                            failureStr = "unknown failure cause";
                            break;
                    }
                    break;
                }
            }
        }
        // The row is destroyed with value 6, the DESTROY value, after both success and failure,
        // which frees the index on the agent.
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpOID(_ccCopyEntryRowStatusOid, uniqueIndex), new SnmpInt(6));
        pdu.setIgnoreSetCount(true);
        peer.send(pdu);

        // A null failure string means the loop ended through state 3. The two outcomes differ in
        // status code, 1 versus 4, and in whether a message or an exception is attached.
        if (null == failureStr) {
            result = new QueueResponseBaseModelObject(_requestId, _sw, _sw, 1, SUCCESSFUL, null);
        } else {
            result = new QueueResponseBaseModelObject(_requestId, _sw, _sw, 4, null, new Exception(failureStr));
        }
        return result;
    }
}
