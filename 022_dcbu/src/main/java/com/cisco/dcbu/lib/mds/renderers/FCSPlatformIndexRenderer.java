/*
 * Joins the first two index elements with a comma; any further elements are ignored.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class FCSPlatformIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return index[0] + ", " + index[1];
    }
}
