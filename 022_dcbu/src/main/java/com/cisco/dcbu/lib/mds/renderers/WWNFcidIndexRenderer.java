/*
 * Labels a row index made of a WWN and an FCID: components 16 to 23 become a WWN shown through the
 * WWN dictionary, and components from 24 on become the FCID, shown in hex after ", 0x".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class WWNFcidIndexRenderer extends IndexCellRenderer {

    public WWNFcidIndexRenderer() {
        super();
    }

    public String getLabel( int[] index ) {

        StringBuffer sb = new StringBuffer();

        // process the WWN into a useful string
        byte[] b = new byte[8];
        int bCount = 0;
        // Each component is cast to a byte, which keeps only its low 8 bits.
        for (int i = 16; i < 24; i++) {
            int id = index[i];
            b[bCount++] = (byte) id;
        }
        sb.append( WwnDictionary.get(b) );

        // process the fcid
        sb.append( ", 0x" );
        sb.append( SnmpString.toHexString( index, 24, index.length, false ) );
        return sb.toString();
    }
}
