/*
 * Shows element 0 as a number, or an empty label when it equals 0xFFFF.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class FcipEntityIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return (index[0] == 0xFFFF) ? "" : Integer.toString(index[0]);
    }
}
