/*
 * Skips a length-prefixed engine ID plus one more element, then renders the rest as an SNMP
 * string.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class UsmUserIndexRenderer extends IndexCellRenderer
{
    public String getLabel(int[] index)
	{
        int engineIdLen  = index[0];

		// With engine ID length n, the name starts at n + 2; e.g. n = 5 starts at element 7.
		return SnmpString.toString(index, engineIdLen + 2, index.length);
	}
}
