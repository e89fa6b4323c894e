/*
 * Picks a format from the first index element. When it is 16, the range from 1 to the end goes
 * through SnmpString.toString; any other value sends the same range through SnmpOID.toString.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class RadiusServerIndexRenderer extends IndexCellRenderer 
{
	public String getLabel(int[] index) 
	{
		if (index[0] == 16) 
			return SnmpString.toString(index, 1, index.length);
		
		return SnmpOID.toString(index, 1, index.length);
	}
}
