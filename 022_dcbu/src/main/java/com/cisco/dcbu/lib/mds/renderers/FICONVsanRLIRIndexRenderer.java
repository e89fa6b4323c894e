/*
 * Labels an index as element 0 in decimal, followed by two hex values prefixed with 0x: one from
 * the middle elements, with bounds 1 and length-1, and one from the last element alone.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class FICONVsanRLIRIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        sb.append(index[0]);

        sb.append(", 0x");
        sb.append(SnmpString.toHexString(index, 1, index.length-1, false));
        sb.append(", 0x");
        sb.append(SnmpString.toHexString(index, index.length-1, index.length, false));
        return sb.toString();
    }
}
