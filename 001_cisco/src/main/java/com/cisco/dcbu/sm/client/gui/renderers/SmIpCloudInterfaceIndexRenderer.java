/*
 * Builds a readable label of three comma-separated parts from an SNMP table index. The parts are a
 * length-prefixed string, the switch found by the eight-byte WWN that follows it (or that WWN in
 * hex), and the name of the interface index held in the last element. The switch lookup decides
 * both the second and third parts.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmIpCloudInterfaceIndexRenderer extends IndexCellRenderer {

    public String getLabel( int[] index ) {
        StringBuffer buf = new StringBuffer();

        // index[0] gives the string's length, so the WWN always starts at element index[0]+1.
        buf.append( SnmpString.toString( index, 1, index[0]+1 ) );

        buf.append( ", " );

        int[] wwn = new int[8];
        System.arraycopy( index, index[0]+1, wwn, 0, wwn.length );
        byte[] byteWwn = new byte[8];
        for (int i=0; i < 8; i++)
            byteWwn[i] = (byte)(wwn[i] & 0xff);

        ClientController.getInstance();
        Switch sw = ClientController.findFabricSwitchByWwn( new Wwn(byteWwn) );
        if (sw != null)
            buf.append( sw.toString() );
        else
            buf.append( SnmpString.toHexString(index, index[0]+1, index[0]+9, true) );

        buf.append( ", " );

        if (sw != null)
            buf.append( sw.ifIndexToName( index[index.length-1] ) );
        else
            buf.append( IfIndexUtil.ifIndexToName( index[index.length-1] ) );

        return buf.toString();
    }
}
