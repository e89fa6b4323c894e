/*
 * Builds the label for an OID index made of a node value, two interface indexes and a
 * length-prefixed string, using the switch that MixSwitchRenderer finds for the row's node. The
 * node is shown as index[0] minus 21. Each interface is shown by name, with any FICON address in
 * parentheses. index[3] gives the string's length, and the string is read from position 4 on.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

public class AsmProvFeatureNodeIndexRendererMixSwitch extends MixSwitchRenderer {
	public String getMixSwitchLabel(int[] index, Switch sw) {

		StringBuffer sb = new StringBuffer();
		
		// Node #1
		sb.append(index[0] - 21);
		sb.append(", ");
		
		// IfIndex #1
		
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
		
		// IfIndex #2
		sb.append(sw.ifIndexToName(index[2]));
		if (sw.hasFiconVsan()) {
			FcPortBase port = sw.findFCPort(index[2]);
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
		sb.append(SnmpString.toString(index, 4, index[3]+4));
		
        return sb.toString();
	}
}
