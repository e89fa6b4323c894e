/*
 * Labels a row index by its first component as a VSAN, so index {10} becomes "vsan 10".
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class VsanInterfaceIndexRenderer extends IndexCellRenderer {

    public VsanInterfaceIndexRenderer () {
        super();
    }

    public String getLabel(int[] index) {

        StringBuffer sb = new StringBuffer();
        sb.append("vsan ");
        sb.append( index[ 0 ] );
        return sb.toString();
    }
}
