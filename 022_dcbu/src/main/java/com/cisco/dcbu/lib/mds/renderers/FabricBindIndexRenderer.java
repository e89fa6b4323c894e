/*
 * Shows element 1, plus element 2 after a comma when present; element 0 is never shown.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class FabricBindIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();

        sb.append(index[1]);
        if(index.length>2)
            sb.append(", " + index[2]);
        return sb.toString(); 
    }
}
