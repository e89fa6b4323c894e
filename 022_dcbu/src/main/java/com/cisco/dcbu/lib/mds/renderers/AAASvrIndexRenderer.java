/*
 * Labels a two-part index as the one-based protocol enum label for the first part, followed by a
 * comma and the second part as a plain number.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class AAASvrIndexRenderer extends IndexCellRenderer {

    public static MibEnum[] _protocols = MibNode.get("casProtocol").getEnums();
    
    public String getLabel(int[] index) {
        return _protocols[index[0]-1].getLabel() + ", " + index[1];
    }
}
