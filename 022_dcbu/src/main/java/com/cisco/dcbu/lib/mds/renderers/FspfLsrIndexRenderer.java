package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * <pre>
 * Fspf index renderer.
 * </pre>
 */
public class FspfLsrIndexRenderer extends IndexCellRenderer {

	/**
	 * default constructor.
	 */
	public FspfLsrIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the
	 * fspTopologyLsrTable indexes.
	 */
	@Override
	public String getLabel(int[] i) {

		// The second index prints in both hex and decimal, e.g. 5 and 255 give "5, 0xff (255)".
		StringBuffer sb = new StringBuffer();
		sb.append(i[0]);
		sb.append(", 0x");
		sb.append(Integer.toHexString(i[1]));
		sb.append(" (");
		sb.append(i[1]);
		sb.append(')');
		return sb.toString();
	}

}
