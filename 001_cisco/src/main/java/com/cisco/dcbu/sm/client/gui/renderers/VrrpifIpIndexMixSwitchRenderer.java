/*
 * Delegates to the shared VRRP interface IP index label, using the given switch to resolve the
 * index.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.VrrpIfIpIndexRenderer;
import com.cisco.dcbu.sm.client.model.Switch;

public class VrrpifIpIndexMixSwitchRenderer extends MixSwitchRenderer {

    public String getMixSwitchLabel(int[] index, Switch sw) {
        return VrrpIfIpIndexRenderer.getDisplayLabel(sw, index);
    }
}
