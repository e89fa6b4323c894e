/*
 * Base for the background SNMP jobs. It holds the request id, the requesting user and the sender
 * that results go back through. It turns a switch into an SNMP peer, using that user's credential
 * for the switch's fabric. MIB column OIDs are resolved by name once, when the class loads, and
 * subclasses share them as static constants.
 */
package com.cisco.dcbu.sm.server.esp;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.net.InetAddress;
import java.net.UnknownHostException;

public abstract class BaseRunnable implements Runnable {
    static final int[] _CfcspSPIOid = MibNode.get("cfcspSPI").getOid();
    static final int[] _CfcspSaltOid = MibNode.get("cfcspSalt").getOid();
    static final int[] _CfcspKeyOid = MibNode.get("cfcspKey").getOid();
    static final int[] _CfcspSARowStatusOid = MibNode.get("cfcspSARowStatus").getOid();
    static final int[] _CfcspESPModeOid = MibNode.get("cfcspESPMode").getOid();
    static final int[] _CfcspIngressSA1Oid = MibNode.get("cfcspIngressSA1").getOid();
    static final int[] _CfcspIngressSA2Oid = MibNode.get("cfcspIngressSA2").getOid();
    static final int[] _CfcspEgressSAOid = MibNode.get("cfcspEgressSA").getOid();

    static final int[] _CfcspEspSAMethod = MibNode.get("cfcspEspSAMethod").getOid();
    static final int[] _CfcspEspRowStatus = MibNode.get("cfcspEspRowStatus").getOid();

    /**
     * Standard SNMP RowStatus values: 1 marks a row active, 4 creates a row and activates it in
     * one set, and 6 deletes the row.
     */
    static final SnmpInt ACTIVE = new SnmpInt(1);
    static final SnmpInt CREATE_AND_GO = new SnmpInt(4);
    static final SnmpInt DESTROY = new SnmpInt(6);

    static final String SUCCESSFUL = "Successful";
    static final String IN_PROGRESS = "In Progress";

    FMUser _user;
    protected CommunicationObjectSender _sender;
    protected long _requestId;

    public BaseRunnable(long requestId, FMUser user, CommunicationObjectSender sender) {
        _user = user;
        _sender = sender;
        _requestId = requestId;
    }

    /**
     * Credentials are chosen per fabric, so one user may reach switches in different fabrics with
     * different SNMP users. With no credential for this fabric, the job fails before any request
     * is sent.
     */
    protected SnmpPeer getPeer(SwitchImpl swImpl) throws Exception {
        FabricPK fabricPK = swImpl.getFabricPK();
        SnmpUser snmpUser = this._user.getSnmpUser(fabricPK);
        if(snmpUser == null) {
            throw new Exception("No SNMP credential");
        }
        return getSnmpPeer(swImpl.getInetAddress(), snmpUser, SnmpSession.getInstance());
    }

    /**
     * A separate protected step, so a subclass can replace the peer lookup while the credential
     * check in getPeer stays in place.
     */
    protected SnmpPeer getSnmpPeer(InetAddress mgmtIp, SnmpUser user, SnmpSession snmpSession)
        throws SnmpException, UnknownHostException {

        return SnmpPeer.getSnmpPeer(mgmtIp, snmpSession, user);
    }
}
