package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

/**
 * Reports a problem that can't be resolved when the target switch has more trap receiver rows than
 * allowed; source rows are ignored.
 */
class FabricCheckEventTargets extends FabricCheckTable {
    /**
     * With 9 allowed, ten rows trigger the report.
     */
    int _allowedTargets = 9;

    protected void compare(SnmpPeer peer, String name, Array source, Array target) {
        checkResponse(peer, name, target);
    }

    protected void checkResponse(SnmpPeer peer, String name, Array rows) {
        if (null != rows && rows.size() > _allowedTargets) {
            StringBuffer sb = new StringBuffer();
            sb.append("More than ");
            sb.append(_allowedTargets);
            sb.append(" trap receivers configured");
            addData(peer, false, name, sb.toString(), null);
        }
    }
}
