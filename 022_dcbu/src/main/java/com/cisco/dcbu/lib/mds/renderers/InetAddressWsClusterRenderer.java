/*
 * Labels an index holding a length-prefixed name, then an address type, an address length and the
 * address, with no interface part.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class InetAddressWsClusterRenderer extends IndexCellRenderer{
    
    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer();
        int iCnt;
        sb.append(SnmpString.toString(index,1, index[0]+1));
        sb.append(", ");
        
        
        int type = index[index[0]+1];
        
        // address types 1 and 2 are rendered as IP addresses
        if(type == 1 || type == 2) {
            // The array is sized from the length item at index[0] + 2. The loop also stops at the
            // end of the index, so a shorter index leaves trailing zero bytes in the address.
            byte[] addr = new byte[index[index[0]+2]];
            iCnt = index[0]+3;
            for(int bCount = 0; iCnt < index.length && bCount < addr.length; iCnt++, bCount++ ) {
                addr[bCount] = (byte) (index[iCnt] & 0xff);
            }
            sb.append(SnmpIpAddress.toString(addr));
        }
        else {
            sb.append(SnmpString.toString(index,index[0]+3,index.length));
        }
        return sb.toString();
    }
}
