/*
 * Builds a fabric of two switches whose seed is SEED, then changes the seed to NEW_SEED. It checks
 * the seedSwitch property change recorded in _propertyChangeEventList. The event must carry the
 * switch objects the fabric finds for each key: the old seed as the old value and the new seed as
 * the new value.
 */
package com.cisco.dcbu.sm.client.model;

import static org.junit.Assert.assertSame;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

import org.junit.Test;

/** A fabric applies the server's changes to its own state and tells its listeners of them. */
public class FabricTest
{
    private static final WwnKey SEED = new WwnKey(new Wwn("20:00:00:0d:ec:00:00:01"));
    private static final WwnKey NEW_SEED = new WwnKey(new Wwn("20:00:00:0d:ec:00:00:02"));

    /** A fabric of two switches, the first its seed. */
    private static Fabric fabric()
    {
        final FabricPK pk = new FabricPK(1);
        FabricBase base = new FabricBase(pk) {
            {
                _switches = new ArrayList<SwitchBase>();
                for (WwnKey key : new WwnKey[] { SEED, NEW_SEED }) {
                    SwitchBase sw = new SwitchBase(key, null);
                    sw.setFabricPK(pk);
                    _switches.add(sw);
                }
                _vsans = new ArrayList();
                _cfsRegions = new ArrayList();
                _isls = new ArrayList();
                _endports = new ArrayList();
                _fcports = new ArrayList();
                _npvLinks = new ArrayList();
                _deviceAliases = new ArrayList();
                _clusters = new ArrayList();
                _dataStores = new ArrayList();
            }
        };
        base.setSeedSwitchPK(SEED);
        return new Fabric(base, null);
    }

    @Test
    public void aNewSeedSwitchIsReportedAsTheNewValue()
    {
        Fabric fabric = fabric();

        fabric.setSeedSwitchKey(NEW_SEED);

        PropertyChangeEvent seedEvent = null;
        // If more than one seedSwitch event is recorded, only the last one is checked.
        for (PropertyChangeEvent e : fabric._propertyChangeEventList)
            if ("seedSwitch".equals(e.getPropertyName()))
                seedEvent = e;
        assertSame("old seed", fabric.findSwitchByPK(SEED), seedEvent.getOldValue());
        assertSame("new seed", fabric.findSwitchByPK(NEW_SEED), seedEvent.getNewValue());
    }
}
