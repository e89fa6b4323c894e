/*
 * Joins SnmpString.toString of the index range 1 to length − 1 with the last element in decimal,
 * separated by ", ". Element 0 is not used.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class ServiceGrpRenderer extends IndexCellRenderer {

	public String getLabel(int[] index) 
	{
		StringBuffer sb = new StringBuffer();
		sb.append (SnmpString.toString(index, 1, index.length - 1));
		sb.append(", ");
		sb.append(index[index.length - 1]);
		
		return sb.toString();
	}	
}
