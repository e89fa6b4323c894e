/*
 * Returns the shared VRRP operations index label for the given switch and index.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.VrrpOpIndexRenderer;
import com.cisco.dcbu.sm.client.model.Switch;

public class VrrpOpIndexMixSwitchRenderer extends MixSwitchRenderer {

    public String getMixSwitchLabel(int[] index, Switch sw) {
        return VrrpOpIndexRenderer.getDisplayLabel(sw, index);
    }
}
