/*
 * Syslog scalar check whose comparison pairs entries from position _NORMAL_PARM on.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

class FabricCheckSysLog extends FabricCheckScalars
{
    static final int _NORMAL_PARM = 2;

    protected void compare(SnmpPeer peer, String name, Array source, Array target)
    {
        // With i = 2 matching, entry 3 is also tested and skipped; with a mismatch, entry 3 starts
        // the next round.
        for (int i=0; i<source.size(); i++)
            if (!testData(peer, source, target, i, name) && i >= _NORMAL_PARM)
            {
                testData(peer, source,target,i+1,name);
                i++;
            }
    }

}
