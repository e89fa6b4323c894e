/*
 * Shows one LED for the SNMP agent's error state. Each poll reads an error flag and an error
 * message. A zero flag paints the LED green; any other value paints it red and puts the message in
 * the tooltip.
 */
package com.cisco.dcbu.dmdb.andiamo.elements.mds9020;

import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Image;

/**
 * LED showing the state of the SNMP agent.
 *
 */
public class SnmpStatusLED extends PhysicalElement {

  private String _toolTipText;

  static final int[][] STATUS_VAR = {
    MibNode.get("prErrorFlag").getOid(),
    MibNode.get("prErrMessage").getOid()
  };
  static Image _warninImage;

  public String getBitmap() { return "led.gif"; }

  public SnmpVarBind[]  getStatusVar() {
    return buildStatusVar(STATUS_VAR);
  }

  public void setStatus(VarBindList varBindList, int offset, 
      PhysicalView view) throws RediscoverException {
    // The message at offset + 1 is used only when the flag is non-zero.
    if (varBindList.intValue(offset) == 0) {
      view.updateImage(_image, _rect.x, _rect.y, Color.green);
      _toolTipText = "SNMP Agent ok";
    } else {
      view.updateImage(_image, _rect.x, _rect.y, Color.red);
      _toolTipText = "SNMP Agent Problem: " +
          varBindList.stringValue(offset + 1);
    }
  }

  public int[] getStatusIndex(int[] index) {
    // The index is fixed at 1 whatever is passed in.
    return new int[]{1};
  }

  public boolean isSelectable() {
    return true;
  }

  public String getToolTipText() {
    return _toolTipText;
  } 
}
