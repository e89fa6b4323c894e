/*
 * Runs OtherDiscoveryHandler.discover against a WBEMClient proxy that answers from the answers
 * map. enumerateInstances looks up its class name, and associatorInstances looks up the source
 * path joined to the result class. The test sets the handler's provider and client fields
 * directly, then checks the single system that discover adds to the list: which ports it kept and
 * the raw capacity of the drive that has full data.
 */
package com.cisco.dcbu.storage.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.client.WBEMClient;

import org.junit.Test;
import org.wbemservices.wbem.CloseableIteratorImpl;

import com.cisco.dcbu.sm.common.type.ProviderPK;
import com.cisco.dcbu.storage.model.Provider;
import com.cisco.dcbu.storage.model.StorageSystem;

/**
 * Discovery of an array by the handler for other vendors, from a provider whose answers the test
 * holds: the associated instances of an object by result class.
 */
public class OtherDiscoveryHandlerTest {
    /**
     * A key is either a bare class name for enumeration or "path|resultClass" for associations. A
     * lookup with no stored entry gets an empty iterator, so discovery sees an object with nothing
     * associated.
     */
    private final Map<String, List<CIMInstance>> answers = new HashMap<String, List<CIMInstance>>();

    private static CIMInstance instance(String className, String name, CIMProperty<?>... properties) {
        // The Name key makes each path distinct, so answers stored for different instances of the
        // same class do not overwrite each other.
        CIMProperty<?>[] keys = { new CIMProperty<String>("Name", CIMDataType.STRING_T, name, true, false, null) };
        return new CIMInstance(new CIMObjectPath(className, "root/array", keys), properties);
    }

    private static CIMProperty<?> text(String name, String value) {
        return new CIMProperty<String>(name, CIMDataType.STRING_T, value);
    }

    private static CIMProperty<?> number(String name, int value) {
        return new CIMProperty<UnsignedInteger16>(name, CIMDataType.UINT16_T, new UnsignedInteger16(value));
    }

    private static CIMProperty<?> numbers(String name, int value) {
        return new CIMProperty<UnsignedInteger16[]>(name, CIMDataType.UINT16_ARRAY_T,
            new UnsignedInteger16[] { new UnsignedInteger16(value) });
    }

    private static CIMProperty<?> blocks(String name, String value) {
        return new CIMProperty<UnsignedInteger64>(name, CIMDataType.UINT64_T, new UnsignedInteger64(value));
    }

    private void answer(CIMInstance of, String resultClass, CIMInstance... results) {
        // This key format must match the one the proxy builds from args[0] and args[2]:
        // associatorInstances takes the source path first and the result class third.
        answers.put(of.getObjectPath() + "|" + resultClass, Arrays.asList(results));
    }

    private WBEMClient client() {
        return (WBEMClient) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { WBEMClient.class },
            (proxy, method, args) -> {
                if ("toString".equals(method.getName())) {
                    return "CIM-XML";
                }
                // Other methods get a key that no answer is stored under here, so they too get an
                // empty iterator instead of an exception.
                String key = "enumerateInstances".equals(method.getName()) ? ((CIMObjectPath) args[0]).getObjectName()
                    : "associatorInstances".equals(method.getName()) ? args[0] + "|" + args[2] : "";
                List<CIMInstance> found = answers.get(key);
                return new CloseableIteratorImpl<CIMInstance>(
                    (found == null ? new ArrayList<CIMInstance>() : found).iterator());
            });
    }

    /**
     * A port whose usage builds no port, such as front-end only, and a drive the provider gives no
     * package for are passed over: the ports and drives after them are still discovered.
     */
    @Test
    public void discoveryPassesOverPortsAndDrivesItCannotRecord() {
        CIMInstance profile = instance("CIM_RegisteredProfile", "array",
            text("RegisteredName", "Array"), text("RegisteredVersion", "1.4.0"));
        // Stored under the class name, because enumerateInstances looks it up that way; discovery
        // reaches the array through this profile.
        answers.put("CIM_RegisteredProfile", Arrays.asList(profile));
        CIMInstance array = instance("CIM_ComputerSystem", "array1", text("ElementName", "array1"),
            text("CreationClassName", "CIM_ComputerSystem"), numbers("Dedicated", 3));
        answer(profile, "CIM_ComputerSystem", array);
        answer(array, "CIM_PhysicalPackage", instance("CIM_PhysicalPackage", "chassis",
            text("Manufacturer", "Acme"), text("SerialNumber", "S1")));
        // One port has usage 1 (front-end only) and one has usage 3; the test expects only the
        // second in the system.
        answer(array, "CIM_LogicalPort",
            instance("CIM_FCPort", "fe", text("ElementName", "fe"), number("UsageRestriction", 1), numbers("OperationalStatus", 2)),
            instance("CIM_FCPort", "any", text("ElementName", "any"), number("UsageRestriction", 3), numbers("OperationalStatus", 2)));
        // The bare drive has no package answer. The second drive has a package, firmware and an
        // extent, so it alone can be recorded.
        CIMInstance bare = instance("CIM_DiskDrive", "d1", text("Name", "d1"));
        CIMInstance drive = instance("CIM_DiskDrive", "d2", text("Name", "d2"),
            numbers("OperationalStatus", 2), number("HealthState", 5));
        answer(array, "CIM_DiskDrive", bare, drive);
        answer(drive, "CIM_PhysicalPackage", instance("CIM_PhysicalPackage", "d2pkg", text("Manufacturer", "Acme")));
        answer(drive, "CIM_SoftwareIdentity", instance("CIM_SoftwareIdentity", "d2fw", text("VersionString", "1.0")));
        // 2000 blocks of 512 bytes is 1,024,000 bytes; ConsumableBlocks would give 512,000.
        answer(drive, "CIM_StorageExtent", instance("CIM_StorageExtent", "d2ext",
            blocks("NumberOfBlocks", "2000"), blocks("BlockSize", "512"), blocks("ConsumableBlocks", "1000")));

        OtherDiscoveryHandler handler = new OtherDiscoveryHandler();
        // The provider values are only carried along; the proxy client is used in place of any
        // connection to that address.
        handler._provider = new Provider(new ProviderPK(), "root/array", "interop", "127.0.0.1", "user", "pass", 5988, false, "Acme");
        handler._wbclient = client();
        ArrayList<StorageSystem> systems = new ArrayList<StorageSystem>();
        // discover adds each system it finds to the list it is given.
        handler.discover(systems);

        assertEquals(1, systems.size());
        StorageSystem system = systems.get(0);
        assertEquals(1, system.get_ports().size());
        assertNotNull(system.get_port("any"));
        // The expected raw capacity is NumberOfBlocks times BlockSize from the drive's extent:
        // 2000 × 512.
        assertEquals(1024000L, system.get_comp("array1").get_disk("d2").get_rawCapacity());
    }
}
