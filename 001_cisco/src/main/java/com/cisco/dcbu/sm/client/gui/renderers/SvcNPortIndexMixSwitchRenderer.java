/*
 * Produces the SVC N-port label for a given switch by handing the index and the switch to the
 * shared static label method.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.mds.renderers.SvcNPortIndexRenderer;
import com.cisco.dcbu.sm.client.model.Switch;

public class SvcNPortIndexMixSwitchRenderer extends MixSwitchRenderer {
                                         
  public String getMixSwitchLabel (int[] index,Switch sw) { 
    return SvcNPortIndexRenderer.getDisplayLabel(sw, index);
  }
}
