/*
 * Labels a nine-part route index as element 0 in decimal, two three-element hex groups from
 * elements 1–3 and 4–6, a protocol name for element 7 and the interface name for element 8.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class FcRouteIndexRenderer extends IndexCellRenderer {
    
    /**
     * Shared by every instance; it is filled from the MIB node on the first getLabel call and
     * reused afterwards.
     */
    static MibEnum[] _proto;
    
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer(44);
        
        sb.append(index[0]);
        
        sb.append(", 0x");
        // Bounds 1 and 4 select three elements, and bounds 4 and 7 select the next three.
        sb.append(SnmpString.toHexString(index, 1, 4, false));
        
        sb.append(", 0x");
        sb.append(SnmpString.toHexString(index, 4, 7, false));
    
        sb.append(", ");
        
        // The protocol enums are loaded on first use.
        if (_proto == null) {
            _proto = MibNode.get("fcRouteProto").getEnums();
        }
    
        // Element 7 is one-based; a value past the end of the enum list, e.g. 9 with 8 enums, is
        // printed as the raw number.
        int value = index[7]-1;
        if (value < _proto.length) {
            sb.append(_proto[value].getLabel());
        } else {
            sb.append(index[7]);
        }
        
        sb.append(", ");
        sb.append( MibVariableFormat._IfIndexIf.ifIndexToName(index[8]) );
        
        return sb.toString();
    }
}
