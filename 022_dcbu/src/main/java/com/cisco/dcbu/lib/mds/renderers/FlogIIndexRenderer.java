/*
 * Labels a three-item index as the interface name for the first item, followed by the other two
 * items as comma-separated decimals.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;

public class FlogIIndexRenderer extends IndexCellRenderer{
    
    public String getLabel(int[] index) {
        return MibVariableFormat._IfIndexIf.ifIndexToName(index[0]) + ", " + index[1] + ", " + index[2];
    }
}
