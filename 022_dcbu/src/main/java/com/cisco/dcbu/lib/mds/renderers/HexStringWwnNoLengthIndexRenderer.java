package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpWWN;

/**
 * Shows a fixed-length WWN index (no length element) as colon-delimited hex.
 */
public class HexStringWwnNoLengthIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return SnmpWWN.toString(index, 0, false);
    }
}
