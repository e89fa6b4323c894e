package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.IpFilterIfIndexRenderer;
import com.cisco.dcbu.sm.client.model.Switch;

/*
 Subclass of MixSwitchRenderer to post format the if index.
 */
public class IpFilterIfIndexMixSwitchRenderer extends MixSwitchRenderer {
	/**
	 * Returns exactly IpFilterIfIndexRenderer's label for this switch and index, adding no text.
	 */
	public String getMixSwitchLabel(int[] index, Switch sw) {
		// Let rendering logic be shared between SM and the Swing indexed column renderer
		return IpFilterIfIndexRenderer.getDisplayLabel(sw, index);
	}
}
