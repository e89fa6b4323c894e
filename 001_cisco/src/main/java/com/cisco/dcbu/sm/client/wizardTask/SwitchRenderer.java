package com.cisco.dcbu.sm.client.wizardTask;

/**
 * The switch renderer of the NPV views, for the wizard task tables.
 */
public class SwitchRenderer extends com.cisco.dcbu.sm.client.npv.view.SwitchRenderer {
}
