package com.cisco.dcbu.sm.client.wizardTask;

/**
 * The multi-line text renderer of the NPV views, for the wizard task tables.
 */
public class TextAreaRenderer extends com.cisco.dcbu.sm.client.npv.view.TextAreaRenderer {
	private static final long serialVersionUID = 1L;
}
