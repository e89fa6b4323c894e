/*
 * Checks that a status answer reporting every polled row as finished removes the switch from the
 * model's map of switches still being polled. The model is built on the onetime action node with
 * its two status columns, and the peer is registered so that a reply can be matched to it. Two
 * rows are stored under that peer, and a single reply with status 1 and timestamp 0 for each row
 * is passed to callback.
 */
package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.net.InetAddress;

import org.junit.Test;

/** The status polling of rows whose action a switch carries out, as the IVR FCID autolearn tables use it. */
public class SmPollStatusTableModelTest
{
    @Test
    public void aSwitchWithTwoRowsDoneLeavesThePolling() throws Exception
    {
        MibNodeTest.loadMib();
        String[] status = {"civrPfcidAutolearnLastActionStatus", "civrPfcidAutolearnLastActionTimestamp"};
        SmPollStatusTableModel model = new SmPollStatusTableModel(
                MibNode.get("civrPfcidAutolearnOnetimeAction").getOid(), 1, status, new int[] {4, 5}, 3);
        SnmpPeer peer = new SnmpPeer(InetAddress.getByName("127.0.4.44"));
        SnmpPeer.addPeer(peer);
        // two rows of one switch are polled, and its answer says both are done (not 3, in progress)
        Array<Object> rows = new Array<Object>();
        VarBindList answer = new VarBindList();
        for (int row = 1; row <= 2; row++) {
            rows.addElement(new SmPollStatusTableModel.FeatureAction(new SnmpOID(new int[] {row}), 2));
            // Each row's two varbinds use a status column OID with the row number appended, 1 and
            // then 2, and the rows stored above use the same numbers as their index.
            answer.add(new SnmpVarBind(new SnmpOID(MibNode.get(status[0]).getOid(), row), new SnmpInt(1)));
            answer.add(new SnmpVarBind(new SnmpOID(MibNode.get(status[1]).getOid(), row), new SnmpInt(0)));
        }
        model._peers2RowsGetStatus.put(peer, rows);
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_RSP_MSG, answer);
        // The reply carries the peer's address, and the peer was added with addPeer above, so the
        // reply can be tied to the rows stored under that peer.
        pdu.setAddress(peer.getAddress());
        model.callback(null, 0, pdu, false);
        assertTrue(model._peers2RowsGetStatus.isEmpty());
    }
}
