/*
 * Labels a region index as a length-prefixed name, adding a VSAN number when the element after the
 * name is 2. That number is decoded from a second length-prefixed block by packing its first four
 * bytes low byte first.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class CfsRegionIndexRenderer extends IndexCellRenderer {
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        sb.append(SnmpString.toString(index, 1, index[0]+1));

        int[] a = new int[] {0, 0, 0, 2};
        byte[] b = SnmpIntList.valueOf(a);
        int d = ((b[3] & 0xff) << 24) + ((b[2] & 0xff) << 16) +
                ((b[1] & 0xff) << 8) + (b[0] & 0xff);
        if (index[index[0]+1] == 2) {   // vsan
            // With a name length of 3, element 4 is the selector, element 5 the block length, and
            // the block starts at element 6.
            int[] vsanId = new int[index[index[0]+2]];
            System.arraycopy(index, index[0]+3, vsanId, 0, vsanId.length);
            b = SnmpIntList.valueOf(vsanId);
            
            // Bytes {5,0,0,0} give 5, since b[0] is the lowest byte.
            int vsan = ((b[3] & 0xff) << 24) + ((b[2] & 0xff) << 16) +
                       ((b[1] & 0xff) << 8) + (b[0] & 0xff);
            sb.append(", ");
            sb.append(vsan);
        }
        return sb.toString();
    }
}
