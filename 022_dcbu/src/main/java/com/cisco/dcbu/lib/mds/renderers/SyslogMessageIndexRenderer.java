/*
 * Labels a row with the cseSyslogMessageFacility enum label whose value equals the first index
 * element. When no enum matches, it falls back to that element in decimal.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class SyslogMessageIndexRenderer extends IndexCellRenderer 
{
	/**
	 * Filled on the first getLabel call, then shared by all instances.
	 */
	static MibEnum[] _Names;
	
	public String getLabel(int[] index) 
	{
		if (null == _Names) 
		{
			_Names = MibNode.get("cseSyslogMessageFacility").getEnums();
		}
		int	id = index[0];
		
		for (int i = 0; i < _Names.length; i++) 
		{
			if (id == _Names[i].getValue()) 
				return _Names[i].getLabel();
		}
		
		return Integer.toString(index[0]);
	}
}
