/*
 * Element 0 and any elements after element 1 are left out of the label, which is the interface
 * name for element 1.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;

public class DomainIfVsanIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        // Show only the interface.
        return MibVariableFormat._IfIndexIf.ifIndexToName(index[1]);
    }
}
