/*
 * Builds "local address, local port, remote address, remote port" from the index. Elements 0–3 and
 * 5–8 are addresses, and elements 4 and 9 are ports. An address whose four elements are all zero
 * prints as "localhost"; others go through SnmpOID.toString.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpOID;

public class TcpConnIndexRenderer extends IndexCellRenderer
{
	public String getLabel(int[] index) {
		// 40 is only the starting capacity; the buffer grows as needed.
		StringBuffer sb = new StringBuffer(40);
		
		//LocalAddress
		if (index[0] == 0 && index[1] == 0 && index[2] == 0 &&  index[3] == 0) {
			sb.append("localhost");
		} else {
			sb.append(SnmpOID.toString(index, 0, 4) );
		}
		
		//LocalPort
		sb.append(", " ); 
		sb.append(index[4]);
		sb.append(", ");
		
		//RemoteAddress
		if (index[5] == 0 && index[6] == 0 && index[7] == 0 &&  index[8] == 0) {
			sb.append("localhost");
		} else {
			sb.append(SnmpOID.toString(index, 5, 9) );
		}
		
				
		//RemotePort
		sb.append(", " ); 
		sb.append(index[9]);
	
		
		return sb.toString();
	}
}
