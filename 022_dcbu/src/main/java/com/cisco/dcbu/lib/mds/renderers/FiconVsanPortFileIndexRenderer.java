/*
 * Labels a VSAN number, a length-prefixed file name starting at element 2, and the FICON port held
 * just after the name, e.g. element 6 for name length 4.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class FiconVsanPortFileIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return index[0] + ", " +
                SnmpString.toString(index, 2, index[1]+2) + ", " +
                SnmpFiconPort.toString(index[index[1]+2]);
    }
}
