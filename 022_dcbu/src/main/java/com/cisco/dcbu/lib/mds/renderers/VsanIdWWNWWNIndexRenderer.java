/*
 * A 17-element index is shown as "first element, WWN, WWN", with the WWNs read from elements 1 and
 * 9. Any other length falls back to SnmpOID.toString of the whole index.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.snmp.SnmpOID;

public class VsanIdWWNWWNIndexRenderer extends IndexCellRenderer 
{
	public String getLabel(int[] index)
	{
	 	 if (index.length != 17) // not a VSAN id followed by two WWNs
	 		 return SnmpOID.toString(index);
	 	 return index[0] + ", " + SnmpWWN.toString(index, 1, true) + ", " + SnmpWWN.toString(index, 9, true);
	}

}
