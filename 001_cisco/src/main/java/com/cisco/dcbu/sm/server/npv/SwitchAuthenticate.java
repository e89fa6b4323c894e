/*
 * Checks that a switch answers to the given SNMP credentials by sending one GET for sysContact.0,
 * then reports the outcome through the sender. run calls authenticate; a normal return sends the
 * SUCCESS response. Any exception, including one thrown by that first send, is logged at debug
 * level and turned into an EXCEPTION response carrying the same request id and switch.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SwitchAuthenticate extends NpvRunnable {
    static final SnmpOID _SysContact = new SnmpOID(new int[] { 1, 3, 6, 1, 2, 1, 1, 4, 0 }); // sysContact.0
    static Logger _logger = LogManager.getLogger("fms.npv");

    private SwitchBase _sw;
    private SnmpUserOpt _snmpUserOpt;
    private CommunicationObjectSender _sender;
    private long _requestId;

    public SwitchAuthenticate(long requestId, SwitchBase sw, SnmpUserOpt snmpUserOpt,
                    CommunicationObjectSender sender) {
        this._sw = sw;
        this._snmpUserOpt = snmpUserOpt;
        this._sender = sender;
        this._requestId = requestId;
    }

    @Override
    public void run() {
        try {
            QueueResponseObject result = authenticate();
            _sender.send(result);
        } catch (Exception se) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("Unable to authenticate switch:" + _sw.toString()
                                + " received error: " + se.getMessage());
            }
            QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
                            QueueResponseObject.EXCEPTION, null, se);
            _sender.send(result);
        }
    }

    public QueueResponseObject authenticate() throws SnmpException {

        SnmpPeer peer = generatePeer(_sw, _snmpUserOpt);
        String sysName = _sw.getSysName();
        // The switch's sysName is copied onto the peer only when it is non-null and non-empty;
        // otherwise the peer keeps whatever name generatePeer gave it.
        if (sysName != null && sysName.length() > 0) {
            peer.setSysName(sysName);
        }

        // Only v3 peers run sendDiscover before the GET; other versions go straight to the
        // request.
        if (peer.isV3()) {
            peer.sendDiscover();
        }

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

        // With zero retries, a single unanswered attempt makes send throw SnmpException, which
        // propagates out of authenticate into run's catch.
        pdu.setRetries(0);
        pdu.addNull(_SysContact);

        peer.send(pdu);

        // The reply's contents are never inspected, so success means only that send returned
        // without throwing.
        QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
                        QueueResponseObject.SUCCESS, "Successful", null);

        return result;
    }
}
