package com.cisco.dcbu.sm.common.pm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNodeTest;
import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;

import java.lang.reflect.Constructor;

import org.junit.BeforeClass;
import org.junit.Test;

/** Whether a policy that monitors hosts or storage covers an end port. */
public class PmEventDefTest {

    @BeforeClass
    public static void loadMib() throws Exception {
        // the server's model classes name MIB objects when they load
        MibNodeTest.loadMib();
    }

    /** A SCSI end port with FC-4 feature 1 (target) or 2 (initiator), as the name server gives it. */
    private static EndPortImpl endPort(int feature) throws Exception {
        byte[] fc4Features = new byte[32];
        fc4Features[7] = (byte) feature;
        Constructor<EndPortImpl> c = EndPortImpl.class.getDeclaredConstructor(WwnKey.class, Wwn.class, int[].class, byte[].class);
        c.setAccessible(true);
        return c.newInstance(new WwnKey(new Wwn("21:00:00:aa:bb:00:00:0" + feature)), null, new int[] {1 << 8}, fc4Features);
    }

    @Test
    public void hostPolicyCoversHostsButNotStorage() throws Exception {
        Constructor<FabricImpl> c = FabricImpl.class.getDeclaredConstructor(FabricPK.class);
        c.setAccessible(true);
        FabricImpl fabric = c.newInstance(new FabricPK(1));
        PmEventDef hostsOnly = new PmEventDef(new PmPolicyBase[] {
                new PmPolicyBase(fabric.getDBID(), null, false, true, false, false, false, false, false, false)});
        assertTrue(hostsOnly.isMonitoring(fabric, endPort(2)));
        assertFalse(hostsOnly.isMonitoring(fabric, endPort(1)));
    }
}
