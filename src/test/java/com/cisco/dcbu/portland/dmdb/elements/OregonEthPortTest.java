package com.cisco.dcbu.portland.dmdb.elements;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.util.IntArray;

import java.io.File;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/** An Ethernet port's VSIF mode letters and its tooltip status. */
public class OregonEthPortTest
{
    @BeforeClass
    public static void loadMib() throws Exception
    {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        MibNodeTest.loadMib();
    }

    @Test
    public void vsifsThatAreGoneLeaveNoModeLetter()
    {
        OregonEthPort port = new OregonEthPort();
        // an earlier poll found an up vEth on the port
        port._vsifsStatus[OregonEthPort.VETH_IDX][1] = new IntArray();
        port._vsifsStatus[OregonEthPort.VETH_IDX][1].add(436207617);
        assertEquals("e", port.getMode());
        // this poll finds no VSIF left on it
        port.update(new SnmpIntList(SnmpIntList.valueOf(new int[0]), null),
                    Collections.<Integer, Integer>emptyMap(), null);
        assertEquals("", port.getMode());
    }

    @Test
    public void aNonIntegerConnectorValueReadsAsPresentInTheTooltip()
    {
        OregonEthPort port = new OregonEthPort();
        // the switch answered noSuchInstance for the connector, which setStatus takes as present
        port._connectorPresent = new SnmpNull((byte) 0x81);
        assertEquals("failed", port.getStatusForTooltip());
    }
}
