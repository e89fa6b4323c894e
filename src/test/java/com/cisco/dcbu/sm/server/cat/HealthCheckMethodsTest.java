package com.cisco.dcbu.sm.server.cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.SmHealthAnalysisDetail;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.lang.reflect.Constructor;
import java.net.InetAddress;

import org.junit.BeforeClass;
import org.junit.Test;

/** Switch Health's bootflash check, on the 64-bit partition size and free space of a 4.2 or later switch, and its sensor check. */
public class HealthCheckMethodsTest {

    @BeforeClass
    public static void loadMib() throws Exception {
        // the server's model classes name MIB objects when they load
        MibNodeTest.loadMib();
    }

    private static Object[][] flash(long size, long free) throws Exception {
        VarBindList vbl = new VarBindList();
        vbl.add(new int[] {1, 3, 6, 1}, new int[] {1, 1}, new SnmpCounter64(size));
        vbl.add(new int[] {1, 3, 6, 2}, new int[] {1, 1}, new SnmpCounter64(free));
        return HealthCheckMethods.addrowFlashFreeSpace(vbl, switchAt(null), new SnmpOID(new int[] {1, 1}), null);
    }

    /** A switch on this machine, made by the constructor that the server's discovery calls. */
    private static SwitchImpl switchAt(WwnKey pk) throws Exception {
        Constructor<SwitchImpl> c = SwitchImpl.class.getDeclaredConstructor(WwnKey.class, InetAddress.class);
        c.setAccessible(true);
        return c.newInstance(pk, InetAddress.getLoopbackAddress());
    }

    @Test
    public void bootflashUnderTenPercentFreeIsReported() throws Exception {
        assertEquals("BootFlash Free Space", flash(16777216L, 1000000L)[0][1]);
        assertNull(flash(16777216L, 5242880L));
    }

    @Test
    public void sensorOverThresholdIsNamedInTheAlarmRow() throws Exception {
        // name, status and threshold evaluation of each sensor, as the sensor step fetches them
        VarBindList vbl = new VarBindList();
        for (int sensor = 1; sensor <= 2; sensor++) {
            vbl.add(new int[] {1, 3, 6, 1}, new int[] {sensor}, new SnmpString(("sensor" + sensor).getBytes()));
            vbl.add(new int[] {1, 3, 6, 2}, new int[] {sensor}, new SnmpInt(1));
            vbl.add(new int[] {1, 3, 6, 3}, new int[] {sensor, 1}, new SnmpInt(sensor == 2 ? 1 : 2));
        }
        SwitchImpl sw = switchAt(new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01")));
        Object[][] rows = HealthCheckMethods.addrowSensorMember(vbl, sw, new SnmpOID(new int[] {1}), null);
        assertEquals(1, rows.length);
        assertEquals("Temperature Alarms", rows[0][1]);
        assertEquals("sensor2", ((SmHealthAnalysisDetail) rows[0][2])._descr);
    }
}
