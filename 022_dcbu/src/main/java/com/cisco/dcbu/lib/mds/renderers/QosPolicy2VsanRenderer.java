/*
 * Builds a "first, direction" label: the first index element in decimal, then the label of the
 * cdsmDataPathDirection enum whose value equals the second element.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class QosPolicy2VsanRenderer extends IndexCellRenderer 
{
	/**
	 * Looked up once when the class loads and shared by every instance.
	 */
	public static final MibEnum[] _enums =  MibNode.get("cdsmDataPathDirection").getEnums();
	
	public String getLabel(int[] index) {
	
		StringBuffer sb = new StringBuffer();
		
		sb.append(index[0]);
		sb.append(", ");
		for(int i = 0; i < _enums.length; i++) {
			// Stops at the first match; when nothing matches, the label ends with ", ".
			if (index[1] == _enums[i].getValue()){
				sb.append(_enums[i].getLabel());
				break;
			}	
		}
		return sb.toString();
	}
}
