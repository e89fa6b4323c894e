package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.sm.client.npv.view.SwitchRenderer;

/**
 * Shows a SwitchBase cell of the Flex Attach tables by the name of the switch.
 */
public class SwitchBaseRenderer extends SwitchRenderer {
}
