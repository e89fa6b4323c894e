/*
 * Labels the MIB object named cefcMIBEnableStatusNotification "FRU Changes" and leaves every other
 * name to FabricCheckScalars.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class FabricCheckScalarEvents extends FabricCheckScalars
{
    MibNode fruNode = MibNode.get("cefcMIBEnableStatusNotification");

    String getMibOidName(SnmpVarBind vb)
    {
        MibNode nd = MibNode.lookupOid(vb.getOid().getValue());

        // The == test matches only when lookupOid returns the node object that get returned.
        if (nd == fruNode)
            return "FRU Changes";

        return super.getMibOidName(vb);
    }

}
