/*
 * Labels a port index using the switch MixSwitchRenderer finds from the row's node; if there is no
 * switch, the label is an empty string. If isQuail() holds, a 17- or 2-value index becomes "fc1/"
 * plus its last value. Otherwise index[0] is shown as the interface name plus any FICON address.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.FcPortBase;

public class PortIndexRendererMixSwitch extends MixSwitchRenderer {

	public String getMixSwitchLabel(int[] index, Switch sw) {
		StringBuffer sb = new StringBuffer();
		if (sw != null) {
			if (sw.isQuail()) {
				if(index.length == 17)
					sb.append("fc1/" + index[16]);
				else if (index.length == 2) {
					sb.append("fc1/" + index[1]);
				}
			} else {
				// IfIndex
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
			}
		}
		return sb.toString();
	}
}
