package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.FlexAttachVsanIfRenderer;
import com.cisco.dcbu.sm.client.model.Switch;

/*
 Subclass of MixSwitchRenderer to post format the if index.
 */
public class FlexAttachVsanIfMixSwitchRenderer extends MixSwitchRenderer {
	/**
	 * Returns exactly FlexAttachVsanIfRenderer's label for this switch and index, adding no text
	 * of its own.
	 */
	public String getMixSwitchLabel(int[] index, Switch sw) {
		// Let rendering logic be shared between SM and the Swing indexed column renderer
		return FlexAttachVsanIfRenderer.getDisplayLabel(sw, index);
	}
}
