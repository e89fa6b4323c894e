/*
 * Labels a SPAN source index of VSAN, interface index and direction in the form "vsan, interface
 * name (FICON address) Rx|Tx". The static method is shared with the mixed-switch renderer, which
 * passes in its own switch.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

public class SpanSourceIf extends IndexCellRenderer {

    public String getLabel( int[] index ) {
        return getDisplayLabel( MibVariableFormat._IfIndexIf, index );
    }

    public static String getDisplayLabel( IfIndexIf ifIndexIf, int[] index ) {
        StringBuffer sb = new StringBuffer();

        sb.append( index[0] );

        sb.append( ", " );

        sb.append( ifIndexIf.ifIndexToName( index[1] ) );

        // The casts need the IfIndexIf to be a Switch. The FICON address is appended only for a
        // port that has one, since -1 means none.
        if ( ((Switch)ifIndexIf).hasFiconVsan() ) {
            FcPortBase port = ((Switch)ifIndexIf).findFCPort( index[1] );
            if (port != null) {
                int ficonAddr = port.getFiconAddress();
                if (ficonAddr != -1) {
                    sb.append( " (" );
                    sb.append( SnmpFiconPort.toString( ficonAddr ) );
                    sb.append( ')' );
                }
            }
        }


        // Any direction value other than 1 shows as Tx.
        sb.append( (index[2] == 1) ? " Rx" : " Tx" );

        return sb.toString();
    }
}
