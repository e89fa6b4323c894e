/*
 * Labels a domain and interface index as element 0, a comma, then the interface name for element
 * 1.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;

public class DomainIfIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return getDisplayLabel( MibVariableFormat._IfIndexIf, index );
    }

    /**
     * Takes the name resolver as a parameter; getLabel supplies MibVariableFormat._IfIndexIf.
     */
    public static String getDisplayLabel( IfIndexIf ifIndexIf, int[] index ) {
        return index[0] + ", " + ifIndexIf.ifIndexToName(index[1]);
    }
}
