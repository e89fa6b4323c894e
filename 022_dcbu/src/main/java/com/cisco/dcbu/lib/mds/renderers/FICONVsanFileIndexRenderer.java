/*
 * Passes bounds 2 and index[1]+2 to SnmpString.toString to read the name, so a name length of 4
 * gives bounds 2 and 6, then prefixes the VSAN number and a comma.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class FICONVsanFileIndexRenderer extends IndexCellRenderer {
    /**
     *  [0] vsan number
     *  [1] M, [2..1+M] file name
     */
    public String getLabel(int[] index) {
        return index[0] + ", " +
            SnmpString.toString(index,2,index[1]+2);
    }
}
