/*
 * Labels an index as element 0 minus 21, two interface names from elements 1 and 2, then a string
 * whose length is in element 3 and whose characters start at element 4.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class AsmProvFeatureNodeIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        // For example, an element 0 of 22 is shown as 1.
        sb.append(index[0]-21);
        sb.append(", ");
        sb.append( MibVariableFormat._IfIndexIf.ifIndexToName(index[1]) );
        sb.append(", ");
        sb.append( MibVariableFormat._IfIndexIf.ifIndexToName(index[2]) );
        sb.append(", ");
        sb.append( SnmpString.toString(index, 4, index[3]+4) );
        return sb.toString();
    }
}
