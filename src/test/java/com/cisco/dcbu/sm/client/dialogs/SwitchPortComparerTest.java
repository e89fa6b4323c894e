/*
 * Checks that the switch-based end-port comparator stays antisymmetric when two ports sit on
 * distinct switches that carry no identifying data. Each port is an anonymous EndPort whose
 * getSwitch returns the chosen switch.
 */
package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertEquals;

import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import org.junit.Test;

/** The host table's sort of end ports by switch. */
public class SwitchPortComparerTest
{
    @Test
    public void portsOnTwoSwitchesWithoutAPeerSortAlikeBothWays()
    {
        EndPort a = port(new Switch(new SwitchBase(null, null), null));
        EndPort b = port(new Switch(new SwitchBase(null, null), null));
        SwitchPortComparer c = new SwitchPortComparer();
        // a comparator must give opposite signs when its arguments swap
        assertEquals(0, Integer.signum(c.compare(a, b)) + Integer.signum(c.compare(b, a)));
    }

    /**
     * The wrapped EndPortBase is empty, so the port's switch comes only from the getSwitch
     * override.
     */
    private static EndPort port(final Switch sw)
    {
        return new EndPort(new EndPortBase(null, null), null) {
            public Switch getSwitch()
            {
                return sw;
            }
        };
    }
}
