/*
 * Reaches the inventory manager's private refresh task by reflection and starts a worker for a
 * switch whose node already holds a worker. That worker reports that it is discovering. The test
 * then checks that the node still holds that very worker instance.
 */
package com.cisco.dcbu.sm.server.inventory;

import static org.junit.Assert.assertSame;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;

import org.junit.Test;

/** The inventory poller on a SAN switch that already has a worker. */
public class InventoryManagerTest {

    @Test
    public void pollingAgainKeepsTheSwitchsWorker() throws Exception {
        MibNodeTest.loadMib();
        WwnKey pk = new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01"));
        // The SwitchImpl constructor that takes a key and an address is not public, so it is
        // opened with setAccessible, and the switch is given the loopback address.
        Constructor<SwitchImpl> sc = SwitchImpl.class.getDeclaredConstructor(WwnKey.class, InetAddress.class);
        sc.setAccessible(true);
        SwitchImpl sw = sc.newInstance(pk, InetAddress.getLoopbackAddress());
        Constructor<InventoryManager> ic = InventoryManager.class.getDeclaredConstructor();
        ic.setAccessible(true);
        // The task is read from the private _refreshTask field of a fresh manager. startWorker is
        // looked up on the task's own runtime class because it is declared there, and it takes the
        // node, the switch and a boolean flag.
        Field f = InventoryManager.class.getDeclaredField("_refreshTask");
        f.setAccessible(true);
        Object task = f.get(ic.newInstance());
        Method start = task.getClass().getDeclaredMethod("startWorker", NEInventoryNode.class, SwitchImpl.class, boolean.class);
        start.setAccessible(true);

        NEInventoryNode<WwnKey> node = new NEInventoryNode<WwnKey>(pk);
        // Every method of this worker does nothing, but isDiscovering and discover both return
        // true, so the node's current worker reports itself as being in a discovery.
        SwitchInventoryWorkerIf worker = new SwitchInventoryWorkerIf() {
            public void run() { }
            public boolean isDiscovering() { return true; }
            public boolean discover() { return true; }
            public void setDiscFlag(int flag) { }
            public void resetDiscFlag(int flag) { }
            public boolean isDiscFlagSet(int flag) { return false; }
            public void stop() { }
        };
        node.setWorker(worker);
        // startWorker runs with false as its flag; assertSame checks identity, so any replacement
        // worker fails, even an equal one.
        start.invoke(task, node, sw, false);
        assertSame(worker, node.getWorker());
    }
}
