package com.cisco.dcbu.sm.client.gui.renderers;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/*
 Paint cells that do not contain "ok" on a pink background.
 */
public class FcInterfaceFailureCauseRenderer extends ErrorNotOkPinkRenderer {
	/**
	 * oks lists the values treated as ok and is handed unchanged to ErrorNotOkPinkRenderer.
	 */
	public FcInterfaceFailureCauseRenderer(String oks[]) {
		super(oks);
	}

	public void setText(String str) {
		super.setText(str);

		// center and raise the border of an interface failure cause whose value is zoneMergeFailureIsolation.
		if (str != null && str.indexOf("zoneMergeFailureIsolation") != -1) {
			// Matching is a substring test, so any text containing zoneMergeFailureIsolation gets
			// the centred bevel.
			setHorizontalAlignment(SwingConstants.CENTER);
			setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
	}
}
