/*
 * Labels an OID index of two interface indexes as their names joined by a comma, using the switch
 * that MixSwitchRenderer looks up from the row's node. When the switch has a FICON VSAN and a port
 * has an address other than -1, that FICON address follows the name in parentheses. Entries past
 * index[1] are ignored.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

/*
 Subclass of MixSwitchRenderer to post format the if index.
 */
public class DoubleIfIndexMixSwitchRenderer extends MixSwitchRenderer {
	public String getMixSwitchLabel(int[] index, Switch sw) {

		StringBuffer sb = new StringBuffer();
		
		// IfIndex #1
		sb.append(sw.ifIndexToName(index[0]));
		if (sw.hasFiconVsan()) {
			FcPortBase port = sw.findFCPort(index[0]);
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
		
        return sb.toString();
	}
}
