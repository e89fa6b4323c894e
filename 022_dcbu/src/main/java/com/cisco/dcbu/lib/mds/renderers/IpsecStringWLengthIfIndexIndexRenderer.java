/*
 * Labels an index made of a length-prefixed string followed by an ifIndex, showing the interface
 * name first and the string second.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class IpsecStringWLengthIfIndexIndexRenderer extends IndexCellRenderer{
   
    public String getLabel(int[] index) {
        return getDisplayLabel(MibVariableFormat._IfIndexIf, index);
    }

    /**
     * Label of an index for the interfaces of the given switch.
     */
    public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] index) {
        StringBuffer sb = new StringBuffer();
        sb.append(ifIndexIf.ifIndexToName(index[index.length - 1]));
        sb.append(", ");
        // index[0] is the string length, so the characters occupy positions 1 to index[0], while
        // the ifIndex is read from the last item.
        sb.append(SnmpString.toString(index,1, index[0] + 1));
        return sb.toString();
    }
}
