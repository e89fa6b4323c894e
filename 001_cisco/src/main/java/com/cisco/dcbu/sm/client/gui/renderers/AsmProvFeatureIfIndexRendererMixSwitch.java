/*
 * Builds the label for an OID index made of two interface indexes followed by a length-prefixed
 * string. MixSwitchRenderer supplies the switch it finds from the row's node. Each interface is
 * shown by name plus any FICON address. index[2] gives the string's length, and the string is read
 * from position 3 on.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

public class AsmProvFeatureIfIndexRendererMixSwitch extends MixSwitchRenderer {
	public String getMixSwitchLabel(int[] index, Switch sw) {

		StringBuffer sb = new StringBuffer();
		
		// IfIndex #1
		sb.append(sw.ifIndexToName(index[0]));
		if (sw.hasFiconVsan()) {
			FcPortBase port = sw.findFCPort(index[0]);
			if (port != null) {
				int ficonAddr = port.getFiconAddress();
				// -1 marks a port without a FICON address, so nothing is appended after the name.
				if (ficonAddr != -1) {
					sb.append(" (");
					sb.append(SnmpFiconPort.toString(ficonAddr));
					sb.append(')');
				}
			}
		}
		sb.append(", ");
		
		// IfIndex #2
		sb.append(sw.ifIndexToName(index[1]));
		if (sw.hasFiconVsan()) {
			FcPortBase port = sw.findFCPort(index[1]);
			if (port != null) {
				int ficonAddr = port.getFiconAddress();
				if (ficonAddr != -1) {
					sb.append(" (");
					sb.append(SnmpFiconPort.toString(ficonAddr));
					sb.append(')');
				}
			}
		}
		sb.append(", ");

		// String
		sb.append(SnmpString.toString(index, 3, index[2]+3));
		
        return sb.toString();
	}
}
