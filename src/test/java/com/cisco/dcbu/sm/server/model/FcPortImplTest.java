/*
 * Registers a proxy listener that collects the changed objects reported for one fabric. It then
 * changes a port's VFC bind ifindex and checks that exactly one change is reported, with the
 * ifindex attribute id and the new value.
 */
package com.cisco.dcbu.sm.server.model;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The change events a port sends to the fabric's listeners. */
public class FcPortImplTest {

    @Test
    public void vfcBindIfindexChangeIsReportedAsIfindex() throws Exception {
        MibNodeTest.loadMib();
        final FabricImpl fabric = new FabricImpl(new FabricPK(4711));
        fabric.releaseFabric(FabricImpl.STATUS_OPENED);
        final List<ChangedModelObject> seen = new ArrayList<ChangedModelObject>();
        // The listener is a dynamic proxy whose every method returns null. Only membersChanged
        // calls whose first argument is this same fabric add their changed objects to seen.
        SanManager.addListener((ModelEventListenerIf) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ModelEventListenerIf.class}, (proxy, m, args) -> {
                    if (m.getName().equals("membersChanged") && args[0] == fabric)
                        seen.addAll(Arrays.asList((ChangedModelObject[]) args[1]));
                    return null;
                }), true);
        SwitchImpl sw = new SwitchImpl(new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01")), InetAddress.getLoopbackAddress());
        sw.setFabric(fabric);
        FcPortImpl port = new FcPortImpl(sw, 0x1000000, 0L, false, (short) 0);
        // Building the switch and the port may report changes of their own, so the list is emptied
        // just before the setter, and the count of 1 then covers only that call.
        seen.clear();
        port.setVfcBindIfindex(0x1a000000);
        assertEquals(1, seen.size());
        assertEquals(FcPortBase.ATTR_VFCBINDIFINDEX, seen.get(0)._propId);
        assertEquals(0x1a000000, seen.get(0).getNewValue());
    }
}
