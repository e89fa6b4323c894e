package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;

/**
 * <pre>
 * IP route V6 index renderer.
 * </pre>
 */
public class IpRouteV6IndexRenderer extends IndexCellRenderer {

	/**
	 * default constructor.
	 */
	public IpRouteV6IndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the ip route
	 * indexes.
	 */
	public String getLabel(int[] i) {

		StringBuffer sb = new StringBuffer(50);
		boolean isIpV6, isDefault;
		// Item 0 is never read; item 1 holds the address type.
		int pos = 1;
		int len, type;

		// IP version is either 2 for IPV6 or 1 (don't care)
		isIpV6 = i[pos++] == 2;

		// IP addr length is 16 bytes for IPV6, 4 bytes for Ipv4.
		len = isIpV6 ? 16 : 4;

		// is the default route
		isDefault = true;
		// pos jumps past the destination, to 6 for IPv4 or 18 for IPv6, while the loop below
		// checks items 2 to len + 1.
		pos += len;
		for (int k = 0; k < len; k++) {
			if (i[k + 2] != 0) {
				isDefault = false;
				break;
			}
		}
		if (isDefault) {
			sb.append("default");
		} else {
			// Destination IP
			sb.append(isIpV6 ? SnmpIpAddress.toHexString(i, 2, len + 2) : SnmpOID.toString(i, 2, len + 2));
		}
		sb.append(", ");

		// mask
		sb.append(i[pos++]);

		// next hop type.
		type = i[pos++];
		// Next-hop type 0 adds nothing, 16 renders the rest as a string, 2 renders it as hex, and
		// any other type renders it as dotted numbers.
		if (type == 0) {
			// no next hop to display

		} else if (type == 16) {
			sb.append(", ");
			sb.append(SnmpString.toString(i, pos, i.length));
		} else {
			sb.append(", ");
			sb.append(type == 2 ? SnmpIpAddress.toHexString(i, pos, i.length) : SnmpOID.toString(i, pos, i.length));

		}

		return sb.toString();
	}

}
