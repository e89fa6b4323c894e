/*
 * Labels a row by the decimal value of the second index item alone.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class IscsiNodeRenderer extends IndexCellRenderer {
    
    public String getLabel(int[] index) {
        return Integer.toString(index[1]);
    }
}
