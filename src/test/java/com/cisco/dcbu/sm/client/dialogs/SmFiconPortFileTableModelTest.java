/*
 * Checks how an error reply to an open of port files is handled. Two filters on one peer are
 * queued as open requests, and a reply for index 2 with error status 5 is passed to
 * checkSnmpCallbackErr. Only the filter with index {2} should leave the list, and _filesFiledCount
 * should become 1.
 */
package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.net.InetAddress;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.model.SmFilter;

/** Port files opened on several switches, and a switch that refuses to open its file. */
public class SmFiconPortFileTableModelTest {

    @BeforeClass
    public static void loadMib() throws Exception {
        MibNodeTest.loadMib();
    }

    @Test
    public void aRefusedOpenTakesOnlyThatFileOffTheOpenList() {
        SmFiconPortFileTableModel model = new SmFiconPortFileTableModel(null);
        SnmpPeer peer = new SnmpPeer(InetAddress.getLoopbackAddress());
        SmFilter first = new SmFilter(peer, new int[][] { { 1 } });
        SmFilter second = new SmFilter(peer, new int[][] { { 2 } });
        model._openFileInvokers.addElement(first);
        model._openFileInvokers.addElement(second);

        VarBindList vbl = new VarBindList();
        // Index 2 on the file command OID is what ties this failed reply to the second filter,
        // whose index is {2}.
        vbl.add(model._cficonCfgFileCmdOid, 2, new SnmpInt(1));
        SnmpPDU reply = new SnmpPDU(SnmpPDU.GET_RSP_MSG, vbl);
        reply.setError(5);
        model.checkSnmpCallbackErr(peer, reply, false);

        assertEquals(1, model._openFileInvokers.size());
        // The filter with index {1} stays, and it stays at the front of the list.
        assertSame(first, model._openFileInvokers.elementAt(0));
        assertEquals(1, model._filesFiledCount);
    }
}
