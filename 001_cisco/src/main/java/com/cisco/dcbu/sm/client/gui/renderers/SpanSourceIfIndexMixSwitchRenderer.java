/*
 * Delegates to the shared SPAN source label, using the given switch to resolve interface names.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.sm.client.model.Switch;

public class SpanSourceIfIndexMixSwitchRenderer extends MixSwitchRenderer {
                                       
  public String getMixSwitchLabel (int[] index,Switch sw) {
    return SpanSourceIf.getDisplayLabel(sw, index);
  }
}
