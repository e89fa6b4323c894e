/*
 * Labels a row by the decimal form of the first index item; any further items are ignored.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class IntegerIndexRenderer extends IndexCellRenderer {
    
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        sb.append(index[0]);
        return sb.toString();
        
    }
}
