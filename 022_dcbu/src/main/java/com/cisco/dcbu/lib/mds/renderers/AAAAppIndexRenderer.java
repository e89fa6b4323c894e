/*
 * Builds a label from a three-part index by looking up each part in the enum list of its own MIB
 * node, read once at class load, and joining the three labels with commas.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class AAAAppIndexRenderer extends IndexCellRenderer {

    public static MibEnum[] _appType = MibNode.get("cAAAApplicationType").getEnums();
    public static MibEnum[] _appSubType = MibNode.get("cAAAApplicationSubType").getEnums();
    public static MibEnum[] _appFunction = MibNode.get("cAAAFunction").getEnums();
    
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        // Index values are one-based, so a value of 1 picks element 0.
        sb.append( _appType[index[0]-1].getLabel() );
        sb.append(", ");
        sb.append( _appSubType[index[1]-1].getLabel() );
        sb.append(", ");
        sb.append( _appFunction[index[2]-1].getLabel() );
        return sb.toString();
    }
}
