/*
 * Shows element 0 in decimal, then all following elements as one hex string from
 * SnmpString.toHexString.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class FcsNodeRenderer extends IndexCellRenderer {
    public String getLabel(int[] index) {
        return index[0] + ", " + SnmpString.toHexString(index, 1, index.length, true);
    }
}
