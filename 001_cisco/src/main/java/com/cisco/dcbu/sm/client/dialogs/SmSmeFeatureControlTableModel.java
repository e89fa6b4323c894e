/*
 * Adds a pre-check to feature-control apply. After the superclass has built one PDU per peer, each
 * PDU is searched for action varbinds on the CLUSTER and SME features. Each switch whose PDU gives
 * both features the same action value is collected. If any are found, one Exception listing all of
 * them is thrown from this method.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.util.HashMap;
import java.util.Iterator;

public class SmSmeFeatureControlTableModel extends SmFeatureControlTableModel {

    final static int[] _HelloOid = MibNode.get("fspfIfHelloInterval").getOid();
    final static int[] _DeadOid = MibNode.get("fspfIfDeadInterval").getOid();
    final static int[] _ActionOid = MibNode.get("cfcFeatureCtrlAction").getOid();

    /**
     * Feature numbers are compared against the last sub-identifier of a cfcFeatureCtrlAction OID.
     */
    static final int CLUSTER = 32;
    static final int SME = 33;;

    public SmSmeFeatureControlTableModel(int [][] ownerIndcies) {
        super(ownerIndcies);
    }

    /**
     *  Overrides the method, pre-check if the action includes sme feature
     *  or cluster feature. If both are, it cannot be applied togther.
     */
    protected void addChangedCells2Pdu(HashMap pdus, Array cells,
        Array warningMsg) throws Exception {

        super.addChangedCells2Pdu(pdus, cells, warningMsg);

        //Check sme and cluster
        Iterator pduMap = pdus.values().iterator();
        // Values and keys of the same unchanged map iterate in matching order, so each PDU is
        // paired with its own peer.
        Iterator peers = pdus.keySet().iterator();

        StringBuffer sb = new StringBuffer();
        while(pduMap.hasNext()) {
            SnmpPDU pdu = (SnmpPDU) pduMap.next();
            SnmpPeer peer = (SnmpPeer) peers.next();
            if (pdu.getVariables().size() == 0) continue;

            VarBindList vbl = pdu.getVariables();
            // Beginning is 0 after sme/cluster enabled, 1 is verified ok for enabling
            // when enabling is verified, anything disabling for sme or cluster is
            // an error.
            //
            int clusterSmeFlag = 0;
            int action = 0;
            // Example: cluster set to 2 and then SME set to 2 gives a flag of 2 and the switch is
            // listed; cluster 2 with SME 3 stops at 1; only the first two cluster or SME varbinds
            // are compared.
            for (int i=0; i < vbl.size(); i++) {
                int[] oid = vbl.getOid(i).getValue();
                if (SnmpOID.startsWith(oid, _ActionOid)) {
                    int feature = oid[oid.length -1];
                    //either cluster or sme type
                    if (feature == CLUSTER || feature == SME) {
                        //first encountered
                        if (clusterSmeFlag == 0) {
                            clusterSmeFlag++;
                            action = vbl.intValue(i);
                        } else {
                            //2nd encountered
                            if (clusterSmeFlag == 1 && vbl.intValue(i) == action) {
                                clusterSmeFlag++;
                            }
                            break;
                        }
                    }
                }
            }

            if (clusterSmeFlag == 2) {
                if (sb.toString().length() == 0) {
                    sb.append("Please enable cluster then sme or\n" +
                        "disable sme then cluster\nfor the following switch(es):");
                }
                sb.append("\n");
                sb.append(peer.toString());
            }
        }

        // A single exception carries every switch found, each on its own line after the header
        // text.
        if (sb.toString().length() > 0) {
            throw new Exception(sb.toString());
        }

    }
}
