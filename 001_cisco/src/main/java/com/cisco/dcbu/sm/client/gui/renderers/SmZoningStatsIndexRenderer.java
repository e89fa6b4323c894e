/*
 * Builds a label from a zoning statistics index laid out as VSAN, a three-byte source FC ID, a
 * three-byte destination FC ID, then LUN bytes. Each FC ID is shown as its end port when one is
 * found in that VSAN, and otherwise as hex.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpIscsiLun;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;

public class SmZoningStatsIndexRenderer extends IndexCellRenderer {

    public String getLabel( int[] index ) {
        StringBuffer buf = new StringBuffer();
        int vsanId = index[0];

        buf.append( index[0] );
        buf.append(", ");

        // Packs the three elements big-endian, so elements 1, 2 and 3 holding 0x01, 0x02 and 0x03
        // give 0x010203.
        int srcFcId = (index[1] << 16) + (index[2] << 8) + index[3];
        EndPort sp = ClientController.findFabricEndPortByVsanFcId( vsanId, srcFcId );
        if (sp != null)
            buf.append( sp.toString() );
        else
            buf.append( SnmpString.toHexString( index, 1, 4, false ) );

        buf.append(", ");

        int dstFcId = (index[4] << 16) + (index[5] << 8) + index[6];
        EndPort dp = ClientController.findFabricEndPortByVsanFcId( vsanId, dstFcId );
        if (dp != null)
            buf.append( dp.toString() );
        else
            buf.append( SnmpString.toHexString( index, 4, 7, false ) );

        buf.append(", ");

        // Every element after the seventh is LUN data, so a seven-element index yields an empty
        // LUN array.
        byte[] lunNum = new byte[ index.length - 7 ];
        for (int i=0; i < lunNum.length; i++)
            lunNum[i] = (byte) index[7+i];
        buf.append( SnmpIscsiLun.toString( lunNum ) );

        return buf.toString();
    }
}
