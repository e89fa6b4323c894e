package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

/**
 * <pre>
 * Class for index renderer for ipFilter ifIndex tables.
 * </pre>
 */
public class IpFilterIfIndexRenderer extends IndexCellRenderer {

	static public final MibEnum[] _enums;
	static {
		// The direction labels are read once when the class loads and are shared by every
		// instance.
		_enums = MibNode.get("cippfIfIpProfileDirection").getEnums();
	}

	/**
	 * default constructor.
	 */
	public IpFilterIfIndexRenderer() {
		super();
	}

	/**
	 * This method will return the string representation of the index.  The first
	 * index is a format for ifindex.  The second index is an enum of
	 * cippfIfIpProfileDirection and should be displayed as a string.
	 */
	@Override
	public String getLabel(int[] i) {
		return getDisplayLabel(MibVariableFormat._IfIndexIf, i);
	}

	/**
	 * Label of an index for the interfaces of the given switch.
	 */
	public static String getDisplayLabel(IfIndexIf ifIndexIf, int[] i) {

		// The separator is appended before the lookup, so an unmatched direction leaves the label
		// ending in ", ".
		StringBuffer sb = new StringBuffer();
		sb.append(ifIndexIf.ifIndexToName(i[0]));
		sb.append(", ");

		/*
		 * Display the direction enum.
		 */
		for (int ii = 0; ii < _enums.length; ii++) {

			/*
			 * If the enum matches then display.
			 */
			if (i[1] == _enums[ii].getValue()) {
				sb.append(_enums[ii].getLabel());
				break;
			}
		}
		return sb.toString();
	}
}
