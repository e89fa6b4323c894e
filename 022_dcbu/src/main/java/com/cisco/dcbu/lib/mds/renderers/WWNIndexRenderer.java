/*
 * Labels a row index by formatting it as a WWN through SnmpWWN, reading from component 0 with the
 * flag set to true.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpWWN;

public class WWNIndexRenderer extends IndexCellRenderer {

    // public constructor
    public WWNIndexRenderer() {
        super();
    }
    
    // overridden methods
    public String getLabel( int[] index ) {
        return SnmpWWN.toString( index, 0, true );
    }


}
