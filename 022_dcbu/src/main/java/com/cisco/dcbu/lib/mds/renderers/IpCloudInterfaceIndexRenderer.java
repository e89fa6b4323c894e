package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;

public class IpCloudInterfaceIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return getDisplayLabel(MibVariableFormat._IfIndexIf, index);
    }

    /**
     * Label of an index for the interfaces of the given switch.
     */
    public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] index) {
        StringBuffer buf = new StringBuffer();
        buf.append(index[0]); // IO Index
        buf.append(", ");
        // The WWN is read from position 1 onward, and the ifIndex sits at position 9.
        buf.append(SnmpWWN.toString(index,1,true));
        buf.append(", ");
        buf.append(ifIndexIf.ifIndexToName(index[9])); //slot/port
        // An index shorter than 12 items has no address part (type and length), so the label
        // ends after the interface name.
        if(index.length < 12)return buf.toString();
        
        buf.append(", ");
        int addrType = index[10];
        int[] address = new int[index.length - 12];
        System.arraycopy(index, 12, address, 0, address.length);
        byte[] b = new byte[address.length];
        // Each value is masked to its low byte before conversion.
        for(int i = 0; i < b.length; i++) {
           b[i] = (byte)(address[i] & 0xFF);
        }
        buf.append(SnmpIpAddress.toString(b)); // IP Address
        return buf.toString();
    }
}
