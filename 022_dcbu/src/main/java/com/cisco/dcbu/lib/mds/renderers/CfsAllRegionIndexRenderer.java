/*
 * Labels a region index: when element 0 is 1 it shows element 1 alone; otherwise it shows the
 * element after a length-prefixed block plus a number decoded from that block.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpIntList;

public class CfsAllRegionIndexRenderer extends IndexCellRenderer {
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();

        if (index[0] == 1) {    // network region
            sb.append(index[1]);
        } else {                // VSANid
            // Element 1 holds the block length and the block starts at element 2, so index[1]+2 is
            // the first element after it.
            sb.append(index[index[1]+2]);    // get vsanId
            int[] vsanId = new int[index[1]];
            System.arraycopy(index, 2, vsanId, 0, vsanId.length);
            byte[] b = SnmpIntList.valueOf(vsanId);
      
            // The first four bytes are combined low byte first, so bytes {2,0,0,0} give 2.
            int vsan = ((b[3] & 0xff) << 24) + ((b[2] & 0xff) << 16) + 
                       ((b[1] & 0xff) << 8)  + (b[0] & 0xff);
            sb.append(", ");
            sb.append(vsan);
        }
 
        return sb.toString();
    }
}
