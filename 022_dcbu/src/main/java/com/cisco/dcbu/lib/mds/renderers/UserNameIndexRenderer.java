/*
 * Renders index elements from position 1 to the end as an SNMP string; element 0 is skipped.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class UserNameIndexRenderer extends IndexCellRenderer 
{

	public String getLabel(int[] index) 
	{
		return SnmpString.toString(index, 1, index.length);
	}
}
