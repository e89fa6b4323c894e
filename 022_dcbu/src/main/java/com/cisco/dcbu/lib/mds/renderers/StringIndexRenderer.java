/*
 * Renders the whole index, from position 0 to its length, as one SNMP string through
 * SnmpString.toString.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class StringIndexRenderer extends IndexCellRenderer 
{

	public String getLabel(int[] index) {
		
		return SnmpString.toString(index, 0, index.length);
	}

}
