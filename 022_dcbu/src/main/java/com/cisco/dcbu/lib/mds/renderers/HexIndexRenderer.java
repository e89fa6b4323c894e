package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

/**
 * <pre>
 * Cell renderer that formats the whole index as a hex string.
 * </pre>
 */
public class HexIndexRenderer extends IndexCellRenderer {

	/**
	 * default constructor.
	 */
	public HexIndexRenderer() {
		super();
	}

	/**
	 * This method will return the index as a hex string prefixed with "0x".
	 */
	@Override
	public String getLabel(int[] i) {

		StringBuffer sb = new StringBuffer();
		sb.append("0x");
		// The whole index is converted, not a single offset, and the label always starts with
		// "0x".
		sb.append(SnmpString.toHexString(i, 0, i.length, false));
		return sb.toString();
	}

}
