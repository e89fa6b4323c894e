/*
 * Labels a four-item index as a decimal, a protocol enum label, a decimal and a direction enum
 * label, separated by commas. Both enum tables are read from the MIB definitions once, in the
 * static initializer, and every instance shares them.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class IpsecTunnelSaIndexRenderer extends IndexCellRenderer{
    
    static MibEnum[] _ceipSecTunSaProtocolEnum;
    static MibEnum[] _ceipSecTunSaDirectionEnum;
    
    static {
        
        _ceipSecTunSaProtocolEnum = MibNode.get("ceipSecTunSaProtocol").getEnums();
        _ceipSecTunSaDirectionEnum = MibNode.get("ceipSecTunSaDirection").getEnums();
        
    }
    
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        sb.append(index[0]);
        sb.append(", ");
        // An unmatched value appends nothing and leaves the separators next to each other. For
        // example, {7, unknown, 3, d} gives "7, , 3, " followed by the direction label.
        for (int ii = 0; ii < _ceipSecTunSaProtocolEnum.length; ii++) {

			if (index[1] == _ceipSecTunSaProtocolEnum[ii].getValue()) {
				sb.append(_ceipSecTunSaProtocolEnum[ii].getLabel());
				break;
			}
        }
        
        sb.append(", ");
        sb.append(index[2]);
        sb.append(", ");
        
        for (int ii = 0; ii < _ceipSecTunSaDirectionEnum.length; ii++) {

			if (index[3] == _ceipSecTunSaDirectionEnum[ii].getValue()) {
				sb.append(_ceipSecTunSaDirectionEnum[ii].getLabel());
				break;
			}
        }
        return sb.toString();
    }
}
