/*
 * Turns an SNMP table index into a readable address label: index[0] picks the address type, and
 * elements from position 2 on are formatted to match it.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class CallHomeAddrTypeAddrRenderer extends IndexCellRenderer
{
    public String getLabel(int[] index)
    {
        String address;
        // Only codes 1, 2 and 16 are handled (IPv4, IPv6, DNS); any other code yields a fixed
        // label with no address.
        if (index[0] == 1) {
            address = "ipv4, " + SnmpOID.toString(index, 2, index.length);
        }
        else if (index[0] == 2) {
            address = "ipv6, " + SnmpIpAddress.toHexString(index, 2,
                                                            index.length);
        }
        else if (index[0] == 16) {
            address = "DNS, " + SnmpString.toString(index, 2,
                                                    index.length);
        }
        else {
            address = "Unknown address type";
        }

        return address;
    }
}
