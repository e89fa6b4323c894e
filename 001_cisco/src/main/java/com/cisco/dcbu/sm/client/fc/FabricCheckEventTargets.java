/*
 * Reports a switch whose trap receiver table holds more than nine rows; only the target rows are
 * looked at, and the source is ignored.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

class FabricCheckEventTargets extends FabricCheckTable
{
    /**
     * A count of exactly nine is still accepted, while ten or more is reported.
     */
    int _allowedTargets = 9;

    protected void compare(SnmpPeer peer, String name, Array source, Array target)
    {
        checkResponse(peer, name, target);
    }
 
    protected void checkResponse(SnmpPeer peer, String name, Array rows)
    {
        if (null != rows && rows.size() > _allowedTargets)
        {
            StringBuffer sb = new StringBuffer();
            sb.append("More than ");
            sb.append(_allowedTargets);
            sb.append(" trap receivers configured");
            addData(peer, false, name, sb.toString(), null);
        }
    }
    
}
