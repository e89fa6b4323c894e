/*
 * Delegates to the shared VRRP IPv6 interface index label, using the given switch to resolve the
 * index.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.VrrpIfIpV6IndexRenderer;
import com.cisco.dcbu.sm.client.model.Switch;

public class VrrpIfIpV6IndexMixSwitchRenderer extends MixSwitchRenderer {

    public String getMixSwitchLabel(int[] index, Switch sw) {
        return VrrpIfIpV6IndexRenderer.getDisplayLabel(sw, index);
    }
}
