/*
 * Labels a row "name, security level". The name is the length-prefixed string at the start of the
 * index. The level is read three elements past the name's length and looked up among the
 * vacmAccessSecurityLevel enums.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class VacmAccessIndexRenderer extends IndexCellRenderer
{

	static MibEnum[] _Levels;
	
	public String getLabel(int[] index) 
	{
		StringBuffer	sb = new StringBuffer(32);
		
		sb.append(SnmpString.toString(index, 1, index[0] + 1));
		
		if (null == _Levels)
			_Levels = MibNode.get("vacmAccessSecurityLevel").getEnums();

		sb.append(", ");
		// Selects by position, not by value: level v picks enum v − 1. With a name length of 4,
		// the level sits at element 7.
		sb.append(_Levels[index[index[0] + 3] - 1].getLabel());
		
		return sb.toString();
	}

	
}
