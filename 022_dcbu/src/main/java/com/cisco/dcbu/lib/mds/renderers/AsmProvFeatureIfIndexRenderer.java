/*
 * Labels an index made of two interface indexes followed by a string, whose length is held in
 * element 2 and whose characters start at element 3.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class AsmProvFeatureIfIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        sb.append( MibVariableFormat._IfIndexIf.ifIndexToName(index[0]) );
        sb.append(", ");
        sb.append( MibVariableFormat._IfIndexIf.ifIndexToName(index[1]) );
        sb.append(", ");
        // Bounds are 3 and index[2]+3, so a length of 4 gives bounds 3 and 7.
        sb.append( SnmpString.toString(index, 3, index[2]+3) );
        return sb.toString();
    }
}
