/*
 * Labels an owner index as a length-prefixed string, adding a VSAN list formatted by SnmpLongList
 * from the trailing elements when the element after the string is not 1.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class CfsOwnerIndexRenderer extends IndexCellRenderer {
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        sb.append(SnmpString.toString(index, 1, index[0]+1));

        // append VSAN if not null
        if (index[index[0]+1] != 1) {
            sb.append(", VSAN ");
            // The copy starts at index[0]+3, skipping the selector and one more element; a string
            // length of 3 starts it at element 6.
            byte[] b = new byte[index.length-index[0]-3];
            for (int i = 0, j = index[0]+3; i < b.length; i++,j++)
                b[i] = (byte)index[j];
            sb.append(SnmpLongList.toString(b));
        }
        return sb.toString();
    }
}
