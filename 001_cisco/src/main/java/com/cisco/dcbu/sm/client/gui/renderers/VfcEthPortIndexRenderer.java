/*
 * Labels a port index with the cached Ethernet interface label for the switch, looked up first by
 * the switch's SNMP peer and then by index[0]. The inherited port label is used instead when the
 * switch has no cached map, the port has no entry, or the label is empty.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.sm.client.dialogs.SmCacheUtil;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;

public class VfcEthPortIndexRenderer extends PortIndexRendererMixSwitch {

    public String getMixSwitchLabel(int[] index, Switch sw) {
        SmCacheUtil scu = SmCacheUtil.getInstance();
        HashMap ethIf = scu.getMap("EthernetInterfaceLabels");
        HashMap ethIfal = (HashMap) ethIf.get(sw.getSnmpPeer());
        if (ethIfal != null) {
            if (ethIfal.get(index[0]) != null) {
                String s_port = (String) ethIfal.get(index[0]);
                if (s_port != null && s_port.length() > 0) {
                    return s_port;
                } else {
                    return super.getMixSwitchLabel(index, sw);
                }
            } else {
                return super.getMixSwitchLabel(index, sw);
            }

        } else {
            return super.getMixSwitchLabel(index, sw);
        }
    }
}
