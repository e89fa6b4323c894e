package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;

/**
 * <pre>
 * Class for index renderer for portguard ifIndex tables.
 * </pre>
 */
public class PortGuardIndexRenderer extends IndexCellRenderer {

	/**
	 * default constructor.
	 */
	public PortGuardIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the index.  The second
	 * index is a format for ifindex.
	 */
	@Override
	public String getLabel(int[] i) {

		StringBuffer sb = new StringBuffer();
		// Only the second element is named as an interface; the first element does not appear in
		// the label.
		sb.append(MibVariableFormat._IfIndexIf.ifIndexToName(i[1]));

		return sb.toString();
	}
}
