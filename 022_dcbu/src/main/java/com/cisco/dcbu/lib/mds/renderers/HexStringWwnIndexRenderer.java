package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpWWN;

/**
 * Shows a WWN index that is an octet string with its length first, as colon-delimited hex.
 */
public class HexStringWwnIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return SnmpWWN.toString(index, 1, false);
    }
}
