/*
 * Labels a zone statistics row index as four comma-separated parts: the VSAN from component 0, a
 * source and a target address in hex, and a LUN.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpIscsiLun;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class ZoneStatsIndexRenderer extends IndexCellRenderer {

    // public
    public ZoneStatsIndexRenderer() {
        super();
    }

    // overrides
    public String getLabel( int[] index ) {
        StringBuffer buf = new StringBuffer();

        // vsan
        buf.append(index[0]);

        // source addr
        buf.append(", ");
        buf.append("0x");
        buf.append(SnmpString.toHexString(index, 1, 4, false));

        // target addr
        buf.append(", ");
        buf.append("0x");
        buf.append(SnmpString.toHexString(index, 4, 7, false));

        // lun
        buf.append(", ");
        // Every component from 7 on belongs to the LUN; each is narrowed to its low byte before
        // SnmpIscsiLun formats the array.
        byte[] lunNum = new byte[index.length - 7];
        for (int i = 0; i < lunNum.length; i++) {
            lunNum[i] = (byte) index[i+7];
        }
        buf.append(SnmpIscsiLun.toString(lunNum));
        return buf.toString();
    }

}
