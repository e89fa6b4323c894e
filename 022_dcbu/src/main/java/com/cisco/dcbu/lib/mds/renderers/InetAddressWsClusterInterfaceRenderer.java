/*
 * Labels an index laid out as a length-prefixed name, then an address type, an address length
 * item, the address items and a final ifIndex.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class InetAddressWsClusterInterfaceRenderer extends IndexCellRenderer{
    
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        // index[0] is the name length, so the name covers positions 1 to index[0] and the type
        // sits at index[0] + 1.
        sb.append(SnmpString.toString(index,1, index[0]+1));
        sb.append(", ");
        
        
        int type = index[index[0]+1];
        
        // address types 1 and 2 are rendered as IP addresses
        if(type == 1 || type == 2) {
            // The bytes run from index[0] + 3 up to, but not including, the last item. With
            // index[0] = 3 and 12 items, that is positions 6 to 10, which gives 12 - 7 = 5 bytes.
            byte[] addr = new byte[index.length - (index[0]+4)];
            int iCnt = index[0]+3; 
            for(int bCount = 0; bCount < addr.length; bCount++,iCnt++) {
                addr[bCount] = (byte) (index[iCnt] & 0xff);
            }
            sb.append(SnmpIpAddress.toString(addr));
        }
        else {
            sb.append(SnmpString.toString(index,index[0]+3,index.length-1));
        }
        
        sb.append(", ");
        
        sb.append(MibVariableFormat._IfIndexIf.ifIndexToName(index[index.length-1]));
        return sb.toString();
    }
}
