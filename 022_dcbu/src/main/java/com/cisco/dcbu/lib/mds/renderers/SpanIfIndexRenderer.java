/*
 * Labels a row with the interface name for the second index element, then ", " and the
 * cspanSourcesDirection enum label matching the third element. The first element is not used.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class SpanIfIndexRenderer extends IndexCellRenderer
{

	/**
	 * Resolved once at class load and shared by every instance.
	 */
	public static final MibEnum[] _enums =  MibNode.get("cspanSourcesDirection").getEnums();
	
	public String getLabel(int[] index) 
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append(MibVariableFormat._IfIndexIf.ifIndexToName(index[1]));			
		sb.append(", ");
		for(int i = 0; i < _enums.length; i++) {
			// Stops at the first match; when nothing matches, nothing follows the ", ".
			if (index[2] == _enums[i].getValue()){
				sb.append(_enums[i].getLabel());
				break;
			}	
		}
		
		return sb.toString();
	}
}
