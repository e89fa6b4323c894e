package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.IpsecStringWLengthIfIndexIndexRenderer;
import com.cisco.dcbu.sm.client.model.Switch;

/*
 Subclass of MixSwitchRenderer to post format the if index.
 */
public class IpsecStringWLengthIfIndexMixSwitchRenderer extends MixSwitchRenderer {
	/**
	 * Returns exactly IpsecStringWLengthIfIndexIndexRenderer's label for this switch and index,
	 * adding no text.
	 */
	public String getMixSwitchLabel(int[] index, Switch sw) {
		// Let rendering logic be shared between SM and the Swing indexed column renderer
		return IpsecStringWLengthIfIndexIndexRenderer.getDisplayLabel(sw, index);
	}
}
