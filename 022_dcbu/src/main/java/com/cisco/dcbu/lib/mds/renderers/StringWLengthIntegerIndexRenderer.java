/*
 * Renders a length-prefixed string (length in element 0, characters after it), then ", " and the
 * last index element in decimal.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class StringWLengthIntegerIndexRenderer extends IndexCellRenderer
{
	public String getLabel(int[] index)
	{
		StringBuffer 	buf = new StringBuffer();
		
		buf.append(SnmpString.toString(index, 1, index[0] + 1));
		buf.append(", ");
		buf.append(index[index.length -1]);
		
		return buf.toString();
	}
}
