package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.mds.MibLoader;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.net.InetAddress;

import org.junit.BeforeClass;
import org.junit.Test;

/** The upgrade's steps, as one switch's state sends them. */
public class StateTest {

    @BeforeClass
    public static void loadMib() throws Exception {
        MibLoader.loadMib();
    }

    private final SnmpPDU[] sent = new SnmpPDU[1];

    private final Switch sw = new Switch(new SwitchBase(null, null), null) {
        public SnmpPeer getPeer() {
            return new SnmpPeer(InetAddress.getLoopbackAddress()) {
                public int send(SnmpPDU pdu, SnmpCallbackIf target) {
                    sent[0] = pdu;
                    return 0;
                }
            };
        }
    };

    /** The reload step writes the admin action, so the switch restarts on the new image. */
    @Test
    public void reloadIsSentAsASet() throws Exception {
        new State(sw, new Upgrade(null)).startRebootSwitch();
        assertEquals(0xA3, sent[0].getCommand() & 0xff);
    }

    /** Cancel during install-all aborts the very row that the wizard created and polls. */
    @Test
    public void abortTargetsThePolledInstallRow() throws Exception {
        State11 st = new State11(sw, new Upgrade(null));
        st.setObj1(st.buildPollPdu(new int[] {7}));
        st.abortInstallAll();
        assertEquals(new SnmpOID(MibNode.get("cseUpgradeOpAbort").getOid(), 7).toString(),
                sent[0].getVariables().getVb(0).getOid().toString());
    }
}
