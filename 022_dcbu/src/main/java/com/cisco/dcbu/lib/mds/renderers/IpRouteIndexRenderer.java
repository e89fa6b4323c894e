package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpOID;

/**
 * <pre>
 * IP route index renderer.
 * </pre>
 */
public class IpRouteIndexRenderer extends IndexCellRenderer {

	/**
	 * default constructor.
	 */
	public IpRouteIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the ip route
	 * indexes.
	 */
	public String getLabel(int[] i) {

		StringBuffer sb = new StringBuffer(50);

		// Special case "default route" with all 0's for dest
		if ((i[0] == 0) && (i[1] == 0) && (i[2] == 0) && (i[3] == 0)) {
			sb.append("default, ");
		} else {
			sb.append(SnmpOID.toString(i, 0, 4));
			sb.append(", ");
		}
		// The end positions are exclusive, as with 0 to 4 above, so this group covers items 4 to 7
		// and the next covers 9 to 12; item 8 is never shown.
		sb.append(SnmpOID.toString(i, 4, 8));
		sb.append(", ");
		sb.append(SnmpOID.toString(i, 9, 13));

		return sb.toString();
	}

}
