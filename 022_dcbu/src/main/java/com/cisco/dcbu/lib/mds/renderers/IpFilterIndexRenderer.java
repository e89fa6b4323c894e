/*
 * Labels a row by the decimal value of the last index item only.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class IpFilterIndexRenderer extends IndexCellRenderer {
    
    public String getLabel(int[] index) {
        return Integer.toString(index[index.length - 1]);
    }
}
