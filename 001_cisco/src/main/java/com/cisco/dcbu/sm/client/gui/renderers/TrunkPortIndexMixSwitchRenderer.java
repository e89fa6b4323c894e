/*
 * Builds the trunk port label through the shared trunk port renderer. The port in index[0] adds
 * its FICON address as a " (addr)" suffix when the switch has a FICON VSAN and that port has an
 * address.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

public class TrunkPortIndexMixSwitchRenderer extends MixSwitchRenderer {

    public String getMixSwitchLabel( int[] index, Switch sw ) {
        StringBuffer sb = new StringBuffer();
        if ( sw.hasFiconVsan() )
        {
            FcPortBase port = sw.findFCPort( index[0] );
            if (port !=null)
            {
                int ficonAddr = port.getFiconAddress();
                if ( ficonAddr != -1 )
                {
                    sb.append( " (" );
                    sb.append( SnmpFiconPort.toString( ficonAddr ) );
                    sb.append( ')' );
                }
            }
        }
        // The suffix is empty whenever no FICON address applies.
        return TrunkPortIndexRenderer.getDisplayLabel( sw, index, sb.toString() );
    }
}
