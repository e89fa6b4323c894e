/*
 * A nine-element index is shown as "first element, WWN", with the WWN read by SnmpWWN.toString
 * from element 1. Any other length falls back to SnmpOID.toString of the whole index.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.SnmpOID;

public class VsanIdWWNIndexRenderer extends IndexCellRenderer 
{
	public String getLabel(int[] index)
	{
	 	 if (index.length != 9) // not a VSAN id followed by one WWN
	 		 return SnmpOID.toString(index);
	 	 
	 	 return index[0] + ", " + SnmpWWN.toString(index, 1, true);
	}

}
