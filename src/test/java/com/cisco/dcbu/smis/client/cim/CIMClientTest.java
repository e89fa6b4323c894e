package com.cisco.dcbu.smis.client.cim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.client.WBEMClient;

import org.junit.Test;

/**
 * The SMI-S client classes that storage discovery wraps around a CIM server's instances, with a
 * client that records the methods it is asked to invoke and names itself as the client kind.
 */
public class CIMClientTest {
    private final List<Object[]> calls = new ArrayList<Object[]>();

    private WBEMClient client(final String kind) {
        return (WBEMClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WBEMClient.class },
            (proxy, method, args) -> {
                if ("invokeMethod".equals(method.getName())) {
                    calls.add(args);
                    return new UnsignedInteger32(0);
                }
                if ("toString".equals(method.getName())) {
                    return kind;
                }
                throw new UnsupportedOperationException(method.getName());
            });
    }

    private static CIMInstance instance(String className, CIMProperty<?>... properties) {
        return new CIMInstance(new CIMObjectPath(className, "root/cimv2"), properties);
    }

    /** A state change and a disable reach the server with the caller's values; Job, an output, is not sent. */
    @Test
    public void methodsSendTheirInputs() throws Exception {
        StorageVolume volume = new StorageVolume(client("CIM-XML"), instance("CIM_StorageVolume"));
        volume.requestStateChange(new UnsignedInteger16(3), null, null);
        volume.enableDevice(Boolean.FALSE);

        assertEquals("RequestStateChange", calls.get(0)[1]);
        CIMArgument<?>[] change = (CIMArgument<?>[]) calls.get(0)[2];
        assertEquals(2, change.length);
        assertEquals("RequestedState", change[0].getName());
        assertEquals(new UnsignedInteger16(3), change[0].getValue());
        assertEquals("TimeoutPeriod", change[1].getName());
        assertEquals(Boolean.FALSE, ((CIMArgument<?>[]) calls.get(1)[2])[0].getValue());
    }

    /**
     * Text from a WS-Management client: a status that does not parse and a flag without a value
     * give no value, and a sample interval is kept as an interval.
     */
    @Test
    public void wsManTextIsConverted() {
        StorageVolume volume = new StorageVolume(client("WSManClient"), instance("CIM_StorageVolume",
            new CIMProperty<String>("OperationalStatus", CIMDataType.STRING_T, "OK"),
            new CIMProperty<String>("Primordial", CIMDataType.STRING_T, null)));
        assertNull(volume.getOperationalStatus());
        assertNull(volume.getPrimordial());

        BlockStorageStatisticalData stats = new BlockStorageStatisticalData(client("WSManClient"),
            instance("CIM_BlockStorageStatisticalData",
                new CIMProperty<String>("SampleInterval", CIMDataType.STRING_T, "00000000000500.000000:000")));
        assertEquals("00000000000500.000000:000", stats.getSampleInterval().getDateTimeString());
    }
}
