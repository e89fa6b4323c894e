/*
 * Labels a row by the decimal value of the third index item alone.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class IscsiSessionRenderer extends IndexCellRenderer {
    
    public String getLabel(int[] index) {
        return Integer.toString(index[2]);
    }
}
