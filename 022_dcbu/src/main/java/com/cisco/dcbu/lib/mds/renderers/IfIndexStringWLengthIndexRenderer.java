/*
 * Joins the interface name for index[0] with the length-prefixed string that follows it in the
 * index.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class IfIndexStringWLengthIndexRenderer extends IndexCellRenderer{
    
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        sb.append(MibVariableFormat._IfIndexIf.ifIndexToName(index[0]));
        // index[1] holds the string length, so the characters run from position 2 up to index[1] +
        // 2; no separator is placed between the name and the string.
        sb.append(SnmpString.toString(index, 2, index[1] + 2));
        return sb.toString();
    }
}
