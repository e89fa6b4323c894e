/*
 * Joins the VSAN number in element 0 with the FICON port label that SnmpFiconPort gives for
 * element 1.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;

public class FiconVsanPortIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return index[0] + ", " + SnmpFiconPort.toString(index[1]); 
    }
}
