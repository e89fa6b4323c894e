package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;

public class InterfaceIpAddressIndexRenderer extends IndexCellRenderer {

    @Override
    public String getLabel(int[] index) {
        // index[0] is the ifIndex; the address bytes start after the first three items
        byte[] b = new byte[index.length - 3];
        // Items 1 and 2 are skipped, and a three-item index yields an empty address array.
        for (int i = 3; i < index.length; i++)
            b[i - 3] = (byte) index[i];
       String address = SnmpIpAddress.toString(b);
        return MibVariableFormat._IfIndexIf.ifIndexToName(index[0]) + ", " + address;
    }

}
