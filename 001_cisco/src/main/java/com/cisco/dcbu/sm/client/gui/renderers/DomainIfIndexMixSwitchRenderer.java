package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.DomainIfIndexRenderer;
import com.cisco.dcbu.sm.client.model.Switch;

/*
 Subclass of MixSwitchRenderer to post format the if index.
 */
public class DomainIfIndexMixSwitchRenderer extends MixSwitchRenderer {
	public String getMixSwitchLabel(int[] index, Switch sw) {
		// The label text comes entirely from DomainIfIndexRenderer, and nothing is added here.
		return DomainIfIndexRenderer.getDisplayLabel(sw, index);
	}
}
