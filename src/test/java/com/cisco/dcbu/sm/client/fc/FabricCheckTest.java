/*
 * Exercises two fabric-check comparers directly on hand-built SNMP rows. The IPFC test turns a row
 * into the per-VSAN map and checks the mask applied to its address. The syslog test compares a
 * source table with a target table and checks what is recorded in _data. Each entry there is an
 * Object array whose fourth element holds the reported text.
 */
package com.cisco.dcbu.sm.client.fc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;

import java.net.InetAddress;
import java.util.HashMap;

import org.junit.Test;

/** The fabric checker's comparisons of one switch's tables with the reference switch's. */
public class FabricCheckTest
{
    @Test
    public void theIpfcMaskKeepsTheLeadingBytesOfTheAddress() throws Exception
    {
        MibNodeTest.loadMib();
        FabricCheckIPFCTable check = new FabricCheckIPFCTable();
        Array rows = new Array();
        // VSAN 5's IPFC interface, IPv4 10.1.2.3 with a /24 mask range
        rows.addElement(check.new SnmpRow(new int[] { 0x08000005, 1, 10, 1, 2, 3 },
                new SnmpVarBind[] { new SnmpVarBind(new SnmpOID(new int[] { 1, 3 }), new SnmpUnsignedInt(24)) }, null));

        HashMap map = check.createMap(rows);

        // The map is keyed by VSAN, so the row is found under 5. A length of 24 keeps the first
        // three bytes and zeroes the last, giving 10.1.2.0.
        assertArrayEquals(new byte[] { 10, 1, 2, 0 }, ((FabricCheckIPFCTable.maskInfo) map.get(5))._mask);
    }

    /** A target server row without an address is passed over; the matching server's other severity is reported. */
    @Test
    public void aSyslogServerRowWithoutAnAddressIsPassedOver() throws Exception
    {
        MibNodeTest.loadMib();
        FabricCheckSysLogServerTable check = new FabricCheckSysLogServerTable();
        // compare records its findings in _data, so it starts empty and the count checked below is
        // of this run's entries alone.
        check._data = new Array();
        check._rowAddRm = new SnmpOID(MibNode.get("cseSyslogServerStatus").getOid());
        Array source = new Array();
        source.addElement(serverRow(check, 1, new SnmpString(new byte[] { 10, 0, 0, 1 }), 3));
        Array target = new Array();
        // Target row 2 has a null address and is passed over. Row 3 has the source's address but
        // severity 5 instead of 3, so exactly one difference, the severity, is expected.
        target.addElement(serverRow(check, 2, new SnmpNull(), 3));
        target.addElement(serverRow(check, 3, new SnmpString(new byte[] { 10, 0, 0, 1 }), 5));

        check.compare(new SnmpPeer(InetAddress.getByName("127.0.0.1")), "syslogServers", source, target);

        assertEquals(1, check._data.size());
        String found = (String) ((Object[]) check._data.elementAt(0))[3];
        assertTrue(found, found.contains("Severity"));
    }

    /**
     * The four columns take the row's index as their OID suffix. Address type and facility are
     * fixed at 1, so only the address and the severity vary between rows.
     */
    private static FabricCheckTable.SnmpRow serverRow(FabricCheckTable check, int index, SnmpVar address, int severity)
    {
        int[] idx = { index };
        return check.new SnmpRow(idx, new SnmpVarBind[] {
                new SnmpVarBind(new SnmpOID(MibNode.get("cseSyslogServerAddressType").getOid(), idx), new SnmpInt(1)),
                new SnmpVarBind(new SnmpOID(MibNode.get("cseSyslogServerAddress").getOid(), idx), address),
                new SnmpVarBind(new SnmpOID(MibNode.get("cseSyslogServerMsgSeverity").getOid(), idx), new SnmpInt(severity)),
                new SnmpVarBind(new SnmpOID(MibNode.get("cseSyslogServerFacility").getOid(), idx), new SnmpInt(1)) }, null);
    }
}
