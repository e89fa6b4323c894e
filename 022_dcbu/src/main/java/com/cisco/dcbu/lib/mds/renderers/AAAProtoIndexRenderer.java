/*
 * Labels a one-part index with the protocol enum label from the MIB node, treating the index value
 * as one-based so 1 picks element 0.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class AAAProtoIndexRenderer extends IndexCellRenderer {

    public static MibEnum[] _protocols = MibNode.get("cAAAServerProtocol").getEnums();
    
    public String getLabel(int[] index) {
        return _protocols[index[0]-1].getLabel();
    }
}
