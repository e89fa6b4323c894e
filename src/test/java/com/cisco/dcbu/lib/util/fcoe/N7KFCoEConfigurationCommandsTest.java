package com.cisco.dcbu.lib.util.fcoe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The allowed vlan list that the N7K commands write to an interface over SNMP. */
public class N7KFCoEConfigurationCommandsTest {

    /** A switch whose interface allows vlan 1, and which rejects the first set as changed by another manager. */
    static class Switch extends SnmpPeer {
        final List<VarBindList> sets = new ArrayList<VarBindList>();

        Switch() throws Exception {
            super(InetAddress.getByName("127.0.0.1"));
        }

        public SnmpPDU send(SnmpPDU pdu) {
            VarBindList answer = new VarBindList();
            for (int i = 0; i < pdu.getVariables().size(); i++) {
                SnmpVarBind vb = pdu.getVariables().get(i);
                byte[] vlans = new byte[128];
                vlans[0] = (byte) (i == 0 ? 0x40 : 0); // vlan 1 in the first column
                answer.add(new SnmpVarBind(vb.getOid(), pdu.getVariables().size() == 1 ? new SnmpInt(7) : new SnmpString(vlans)));
            }
            return new SnmpPDU(SnmpPDU.GET_RSP_MSG, answer);
        }

        public SnmpPDU set(SnmpPDU pdu) throws SnmpException {
            sets.add(pdu.getVariables());
            if (sets.size() == 1)
                throw new SnmpException("inconsistentValue", 12);
            return pdu;
        }
    }

    /** A set of the list that is rejected once is sent again as asked, without the vlans allowed before. */
    @Test
    public void setRejectedOnceIsRetriedWithTheSameList() throws Exception {
        MibNodeTest.loadMib();
        Switch sw = new Switch();
        new N7KFCoEConfigurationCommands(null, sw, null).setAllowedVlansToInterface(5, "100");

        assertEquals(2, sw.sets.size());
        for (int i = 0; i < 4; i++)
            assertArrayEquals(((SnmpString) sw.sets.get(0).get(i).getVar()).getValue(),
                    ((SnmpString) sw.sets.get(1).get(i).getVar()).getValue());
    }
}
