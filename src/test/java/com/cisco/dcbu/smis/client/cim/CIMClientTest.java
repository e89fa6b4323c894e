/*
 * Tests the SMI-S client wrapper classes without a server by giving each one a WBEMClient built as
 * a dynamic proxy. The proxy records the arguments of every invokeMethod call in the shared calls
 * list, answers toString with the client kind it was made with, and throws for any other method.
 * The tests first call wrapper methods in sequence and then read calls by index, so each index
 * matches the position of its call above. The WS-Management cases build instances whose properties
 * all hold strings, then check how the getters convert that text.
 */
package com.cisco.dcbu.smis.client.cim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cisco.dcbu.smis.client.prs.SISService;
import com.cisco.dcbu.smis.client.snia.FSQuotaCapabilities;
import com.cisco.dcbu.smis.client.snia.FSQuotaReportRecord;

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
import javax.cim.UnsignedInteger64;
import javax.wbem.client.WBEMClient;

import org.junit.Test;

/**
 * The SMI-S client classes that storage discovery wraps around a CIM server's instances, with a
 * client that records the methods it is asked to invoke and names itself as the client kind.
 */
public class CIMClientTest {
    /**
     * Each entry is the whole argument array of one invokeMethod call: index 0 is the target
     * object path, index 1 the method name and index 2 the CIMArgument input array. JUnit creates
     * a new test object for each test method, so the list starts empty in every test.
     */
    private final List<Object[]> calls = new ArrayList<Object[]>();

    /**
     * The kind string is what the wrapper receives from toString. Any other WBEMClient method
     * throws UnsupportedOperationException with its name, so a test fails if a wrapper reads from
     * the server rather than from the instance it was given.
     */
    private WBEMClient client(final String kind) {
        return (WBEMClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WBEMClient.class },
            (proxy, method, args) -> {
                if ("invokeMethod".equals(method.getName())) {
                    calls.add(args);
                    // The return value depends on the method: CreateGoalSettings gets a uint16
                    // zero, and every other invoked method gets a uint32 zero.
                    return "CreateGoalSettings".equals(args[1]) ? new UnsignedInteger16(0) : new UnsignedInteger32(0);
                }
                if ("toString".equals(method.getName())) {
                    return kind;
                }
                throw new UnsupportedOperationException(method.getName());
            });
    }

    /**
     * The path has no keys; the properties given become the instance's values.
     */
    private static CIMInstance instance(String className, CIMProperty<?>... properties) {
        return new CIMInstance(new CIMObjectPath(className, "root/cimv2"), properties);
    }

    /**
     * A state change, a disable, goal settings and the end of a SIS transaction reach the server with
     * the caller's values; Job, an output, is not sent.
     */
    @Test
    public void methodsSendTheirInputs() throws Exception {
        // These two volume calls become entries 0 and 1 of calls.
        StorageVolume volume = new StorageVolume(client("CIM-XML"), instance("CIM_StorageVolume"));
        volume.requestStateChange(new UnsignedInteger16(3), null, null);
        volume.enableDevice(Boolean.FALSE);

        assertEquals("RequestStateChange", calls.get(0)[1]);
        CIMArgument<?>[] change = (CIMArgument<?>[]) calls.get(0)[2];
        // requestStateChange took three values but only two arguments are sent, so a null for one
        // parameter does not always produce an argument.
        assertEquals(2, change.length);
        assertEquals("RequestedState", change[0].getName());
        assertEquals(new UnsignedInteger16(3), change[0].getValue());
        assertEquals("TimeoutPeriod", change[1].getName());
        // Entry 1 is enableDevice, whose only argument carries the Boolean just as it was passed.
        assertEquals(Boolean.FALSE, ((CIMArgument<?>[]) calls.get(1)[2])[0].getValue());

        new FSQuotaCapabilities(client("CIM-XML"), instance("SNIA_FSQuotaCapabilities"))
            .createGoalSettings(new String[] { "template" }, new String[] { "supported" });
        // Index 2 because the two volume calls were recorded first.
        CIMArgument<?>[] goal = (CIMArgument<?>[]) calls.get(2)[2];
        assertEquals("TemplateGoalSettings", goal[0].getName());
        // The second argument carries the supported-settings array unchanged.
        assertArrayEquals(new String[] { "supported" }, (String[]) goal[1].getValue());

        CIMObjectPath transaction = new CIMObjectPath("PRS_Transaction", "root/cimv2");
        // Recorded as entry 3; the transaction path must come through as the second argument.
        new SISService(client("CIM-XML"), instance("PRS_SISService")).endSISTransaction(new UnsignedInteger32(1), transaction);
        CIMArgument<?>[] end = (CIMArgument<?>[]) calls.get(3)[2];
        assertEquals(new UnsignedInteger32(1), end[0].getValue());
        assertEquals(transaction, end[1].getValue());
    }

    /**
     * Text from a WS-Management client: a status that does not parse and a flag without a value
     * give no value, and a sample interval and a grace period are kept as intervals.
     */
    @Test
    public void wsManTextIsConverted() {
        // From a WS-Management client every property arrives as text. "OK" is not a number, so the
        // status getter returns null instead of throwing, and a flag whose value is null also
        // reads as null.
        StorageVolume volume = new StorageVolume(client("WSManClient"), instance("CIM_StorageVolume",
            new CIMProperty<String>("OperationalStatus", CIMDataType.STRING_T, "OK"),
            new CIMProperty<String>("Primordial", CIMDataType.STRING_T, null)));
        assertNull(volume.getOperationalStatus());
        assertNull(volume.getPrimordial());

        BlockStorageStatisticalData stats = new BlockStorageStatisticalData(client("WSManClient"),
            instance("CIM_BlockStorageStatisticalData",
                new CIMProperty<String>("SampleInterval", CIMDataType.STRING_T, "00000000000500.000000:000")));
        // The CIM interval form is days, hours, minutes, seconds and microseconds followed by
        // ":000", so this text is five minutes and must come back unchanged.
        assertEquals("00000000000500.000000:000", stats.getSampleInterval().getDateTimeString());

        FSQuotaReportRecord record = new FSQuotaReportRecord(client("WSManClient"), instance("SNIA_FSQuotaReportRecord",
            new CIMProperty<String>("SoftLimitGracePeriod", CIMDataType.STRING_T, "00000007000000.000000:000")));
        // Here the days field is seven and all other fields are zero, which is a seven-day grace
        // period.
        assertEquals("00000007000000.000000:000", record.getSoftLimitGracePeriod().getDateTimeString());
    }

    /**
     * A counter reset, a setting applied to a collection, a new boot order, a job kill, a
     * diagnostic run, a fan speed, a power state change, an access assignment, a policy activation
     * and a value reset reach the server with the caller's values; outputs are not sent.
     */
    @Test
    public void listedMethodsSendTheirInputs() throws Exception {
        // The ten calls below are recorded in this order as entries 0 to 9.
        new DeviceErrorCounts(client("CIM-XML"), instance("CIM_DeviceErrorCounts")).resetCounter(new UnsignedInteger16(5));
        CIMObjectPath collection = new CIMObjectPath("CIM_SystemSpecificCollection", "root/cimv2");
        new DiagnosticSetting(client("CIM-XML"), instance("CIM_DiagnosticSetting"))
            .applyToCollection(collection, null, Boolean.TRUE, null, null);
        CIMObjectPath[] order = { new CIMObjectPath("CIM_DiskDrive", "root/cimv2") };
        new BootConfigSetting(client("CIM-XML"), instance("CIM_BootConfigSetting")).changeBootOrder(order, null);
        new ConcreteJob(client("CIM-XML"), instance("CIM_ConcreteJob")).killJob(Boolean.FALSE);
        CIMObjectPath element = new CIMObjectPath("CIM_DiskDrive", "root/cimv2");
        new DiagnosticService(client("CIM-XML"), instance("CIM_DiagnosticService")).runDiagnostic(element, null, null, null);
        new Fan(client("CIM-XML"), instance("CIM_Fan")).setSpeed(new UnsignedInteger64("1500"));
        new PowerManagementService(client("CIM-XML"), instance("CIM_PowerManagementService"))
            .requestPowerStateChange(new UnsignedInteger16(8), element, null, null, null);
        CIMObjectPath account = new CIMObjectPath("CIM_Account", "root/cimv2");
        new RoleBasedAuthorizationService(client("CIM-XML"), instance("CIM_RoleBasedAuthorizationService"))
            .assignAccess(account, Boolean.TRUE, null, null, null, element, null);
        new PolicyRoleCollection(client("CIM-XML"), instance("CIM_PolicyRoleCollection")).activatePolicySet(element);
        new MethodParameters(client("CIM-XML"), instance("CIM_MethodParameters")).resetValues(element);

        assertEquals(new UnsignedInteger16(5), ((CIMArgument<?>[]) calls.get(0)[2])[0].getValue());
        CIMArgument<?>[] apply = (CIMArgument<?>[]) calls.get(1)[2];
        // Four arguments are sent for five parameters; the Boolean must sit at index 2, which
        // shows where the dropped one was.
        assertEquals(4, apply.length);
        assertEquals(collection, apply[0].getValue());
        assertEquals(Boolean.TRUE, apply[2].getValue());
        CIMArgument<?>[] boot = (CIMArgument<?>[]) calls.get(2)[2];
        assertArrayEquals(order, (CIMObjectPath[]) boot[0].getValue());
        // A CIMDataType built from a class name and a size is a reference array type, and size 0
        // means unbounded. The boot order must therefore go out as an array of references to
        // CIM_ManagedElement, not to the disk drive's own class.
        assertEquals(new CIMDataType("CIM_ManagedElement", 0), boot[0].getDataType());
        // KillJob's single argument is named DeleteOnKill.
        assertEquals("DeleteOnKill", ((CIMArgument<?>[]) calls.get(3)[2])[0].getName());
        CIMArgument<?>[] run = (CIMArgument<?>[]) calls.get(4)[2];
        // RunDiagnostic has four parameters and sends three arguments. The null second value is
        // still sent as an argument, with a null value.
        assertEquals(3, run.length);
        assertEquals(element, run[0].getValue());
        assertNull(run[1].getValue());
        assertEquals(new UnsignedInteger64("1500"), ((CIMArgument<?>[]) calls.get(5)[2])[0].getValue());
        CIMArgument<?>[] power = (CIMArgument<?>[]) calls.get(6)[2];
        // Five parameters, four arguments; the requested state comes first and the managed element
        // second.
        assertEquals(4, power.length);
        assertEquals(new UnsignedInteger16(8), power[0].getValue());
        assertEquals(element, power[1].getValue());
        CIMArgument<?>[] access = (CIMArgument<?>[]) calls.get(7)[2];
        assertEquals(account, access[0].getValue());
        // AssignAccess took seven values; the element passed sixth must land at index 5, so every
        // argument before it keeps its position.
        assertEquals(element, access[5].getValue());
        assertEquals(element, ((CIMArgument<?>[]) calls.get(8)[2])[0].getValue());
        assertEquals(element, ((CIMArgument<?>[]) calls.get(9)[2])[0].getValue());
    }

    /**
     * Through a WS-Management client, a lone network address or identifying info reads as a
     * one-element array, a metric's duration is kept as an interval, and a state change goes to the
     * element's own path, keys included, which a wrapper of a class without keys keeps too, as does an address range.
     */
    @Test
    public void wsManArraysIntervalsAndPathsAreKept() throws Exception {
        FCPort port = new FCPort(client("WSManClient"), instance("CIM_FCPort",
            new CIMProperty<String>("NetworkAddresses", CIMDataType.STRING_T, "20000025B5000001")));
        // A lone string property comes back as a one-element array, not as null and not split.
        assertArrayEquals(new String[] { "20000025B5000001" }, port.getNetworkAddresses());
        AggregatePExtent extent = new AggregatePExtent(client("WSManClient"), instance("CIM_AggregatePExtent",
            new CIMProperty<String>("OtherIdentifyingInfo", CIMDataType.STRING_T, "disk 1")));
        assertArrayEquals(new String[] { "disk 1" }, extent.getOtherIdentifyingInfo());

        BaseMetricValue metric = new BaseMetricValue(client("WSManClient"), instance("CIM_BaseMetricValue",
            new CIMProperty<String>("Duration", CIMDataType.STRING_T, "00000000000500.000000:000")));
        assertEquals("00000000000500.000000:000", metric.getDuration().getDateTimeString());

        CIMObjectPath path = new CIMObjectPath("CIM_EthernetPort", "root/cimv2",
            new CIMProperty<?>[] { new CIMProperty<String>("DeviceID", CIMDataType.STRING_T, "port7") });
        new EnabledLogicalElement(client("WSManClient"), new CIMInstance(path, new CIMProperty<?>[0]))
            .requestStateChange(new UnsignedInteger16(3), null, null);
        // The invoke target equals the instance's own path, DeviceID key included, rather than a
        // path rebuilt from the class name.
        assertEquals(path, calls.get(0)[0]);
        // The wrapper of a class without keys returns the given path with its key unchanged.
        assertEquals(path, new LogicalElement(client("WSManClient"), new CIMInstance(path, new CIMProperty<?>[0]))
            .getCIMInstance().getObjectPath());
        CIMObjectPath range = new CIMObjectPath("CIM_IPAddressRange", "root/cimv2",
            new CIMProperty<?>[] { new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, "range1") });
        assertEquals(range, new IPAddressRange(client("WSManClient"), new CIMInstance(range, new CIMProperty<?>[0]))
            .getCIMInstance().getObjectPath());
    }
}
